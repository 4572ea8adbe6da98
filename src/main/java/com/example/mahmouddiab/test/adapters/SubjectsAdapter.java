/*
 * Reuses UniversitiesAdapter's rows, with a subject model's category and count lists as names and
 * counts, and replaces the tap action.
 */
package com.example.mahmouddiab.test.adapters;

import android.content.Context;

import com.example.mahmouddiab.test.SubjectsDetailsActivity;
import com.example.mahmouddiab.test.models.SubjectDetailModel;
import com.example.mahmouddiab.test.models.SubjectModel;

/**
 * A row per subject category with its course count; a tap opens the category's screen.
 */
public class SubjectsAdapter extends UniversitiesAdapter {
    private final SubjectModel subjectModel;

    public SubjectsAdapter(Context context, SubjectModel subjectModel) {
        super(context, subjectModel.getCategory(), subjectModel.getCount());
        this.subjectModel = subjectModel;
    }

    @Override
    void onRowClicked(int position) {
        // The category name, its address and its model at the tapped position go together into one
        // SubjectDetailModel, so those three lists must line up by index.
        SubjectsDetailsActivity.start(context, new SubjectDetailModel(subjectModel.getCategory().get(position),
                subjectModel.getCategoryUrl().get(position), subjectModel.getCategoryModels().get(position)));
    }
}
