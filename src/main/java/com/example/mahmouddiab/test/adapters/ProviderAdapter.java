package com.example.mahmouddiab.test.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.mahmouddiab.test.models.UniversitiesModel;

/**
 * UniversitiesAdapter's rows for categories; a tap opens UniversityDetailsActivity with the given
 * isProvider.
 */
public class ProviderAdapter extends UniversitiesAdapter {
    public ProviderAdapter(Context context, UniversitiesModel universitiesModel, RecyclerView recyclerView, boolean isProvider) {
        super(context, universitiesModel);
        this.isProvider = isProvider;
    }
}
