/*
 * Shows two parallel string lists as rows, the title at an index beside the value at the same
 * index. The lists are kept as given, so changes to them appear once the adapter is notified.
 */
package com.example.mahmouddiab.test.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mahmouddiab.test.R;

import java.util.ArrayList;

/**
 * A row for each of a course's info titles with its value.
 */
public class CourseInfoAdapter extends RecyclerView.Adapter<CourseInfoAdapter.ViewHolder> {
    private final ArrayList<String> titles;
    private final ArrayList<String> values;

    public CourseInfoAdapter(ArrayList<String> titles, ArrayList<String> values) {
        this.titles = titles;
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.value.setText(values.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone, so values must hold at least as many entries, or
        // binding a row past its end throws.
        return titles.size();
    }

    /**
     * Holds the two text views of a row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.info_title);
            value = itemView.findViewById(R.id.info_value);
        }
    }
}
