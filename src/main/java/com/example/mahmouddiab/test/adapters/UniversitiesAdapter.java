/*
 * Binds two parallel string lists, names and counts, into item_university rows. A row tap calls
 * onRowClicked with the row's adapter position, and subclasses can override that method. The
 * public constructor reads the lists from a UniversitiesModel and keeps the model for its address
 * list; the package constructor takes the lists directly and leaves the model unset.
 */
package com.example.mahmouddiab.test.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.models.UniversitiesModel;
import com.example.mahmouddiab.test.universityDetails.UniversityDetailsActivity;

import java.util.List;

/**
 * A row per university with its course count; a tap lists that university's courses. Subclasses
 * show other named rows with a count, and open something else on a tap.
 */
public class UniversitiesAdapter extends RecyclerView.Adapter<UniversitiesAdapter.ViewHolder> {
    final Context context;
    private final List<String> names;
    private final List<String> counts;
    private UniversitiesModel universitiesModel;
    /**
     * Set by subclasses such as ProviderAdapter and passed on to UniversityDetailsActivity; it
     * stays false otherwise.
     */
    boolean isProvider;

    public UniversitiesAdapter(Context context, UniversitiesModel universitiesModel) {
        this(context, universitiesModel.getUniversities(), universitiesModel.getCoursesCount());
        this.universitiesModel = universitiesModel;
    }

    /**
     * With this constructor universitiesModel stays null, so a subclass that uses it must override
     * onRowClicked.
     */
    UniversitiesAdapter(Context context, List<String> names, List<String> counts) {
        this.context = context;
        this.names = names;
        this.counts = counts;
    }

    void onRowClicked(int position) {
        // The address comes from the model's list at the same position as the name, so both lists
        // must line up; the last argument passed is null.
        UniversityDetailsActivity.start(context, universitiesModel.getUniversitiesUrl().get(position),
                names.get(position), isProvider, null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_university, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        holder.count.setText(counts.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClicked(getAdapterPosition());
                }
            });
        }
    }
}
