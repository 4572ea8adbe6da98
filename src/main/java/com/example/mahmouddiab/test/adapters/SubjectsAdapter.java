package com.example.mahmouddiab.test.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mahmouddiab.test.R;
import com.example.mahmouddiab.test.SubjectsDetailsActivity;
import com.example.mahmouddiab.test.models.SubjectDetailModel;
import com.example.mahmouddiab.test.models.SubjectModel;

/**
 * A row per subject category with its course count; a tap opens the category's screen.
 */
public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.ViewHolder> {
    private final Context context;
    private final SubjectModel subjectModel;

    public SubjectsAdapter(Context context, SubjectModel subjectModel) {
        this.context = context;
        this.subjectModel = subjectModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_university, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(subjectModel.getCategory().get(position));
        holder.count.setText(subjectModel.getCount().get(position));
    }

    @Override
    public int getItemCount() {
        return subjectModel.getCategory().size();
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
                    SubjectsDetailsActivity.start(context, new SubjectDetailModel(subjectModel.getCategory().get(position),
                            subjectModel.getCategoryUrl().get(position), subjectModel.getCategoryModels().get(position)));
                }
            });
        }
    }
}
