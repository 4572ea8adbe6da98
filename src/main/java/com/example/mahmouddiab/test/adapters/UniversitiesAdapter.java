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

/**
 * A row per university with its course count; a tap lists that university's courses.
 */
public class UniversitiesAdapter extends RecyclerView.Adapter<UniversitiesAdapter.ViewHolder> {
    private final Context context;
    private final UniversitiesModel universitiesModel;
    boolean isProvider;

    public UniversitiesAdapter(Context context, UniversitiesModel universitiesModel) {
        this.context = context;
        this.universitiesModel = universitiesModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_university, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(universitiesModel.getUniversities().get(position));
        holder.count.setText(universitiesModel.getCoursesCount().get(position));
    }

    @Override
    public int getItemCount() {
        return universitiesModel.getUniversities().size();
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
                    int position = getAdapterPosition();
                    UniversityDetailsActivity.start(context, universitiesModel.getUniversitiesUrl().get(position),
                            universitiesModel.getUniversities().get(position), isProvider, null);
                }
            });
        }
    }
}
