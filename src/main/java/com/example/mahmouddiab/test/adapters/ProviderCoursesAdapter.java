/*
 * Adds no behaviour of its own: the constructor hands all three arguments to CustomAdapter, which
 * also adds its scroll listener to the given RecyclerView.
 */
package com.example.mahmouddiab.test.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.mahmouddiab.test.models.TrendingCoursesModel;

/**
 * The course rows of UniversityDetailsActivity, as CustomAdapter shows them.
 */
public class ProviderCoursesAdapter extends CustomAdapter {
    public ProviderCoursesAdapter(Context context, TrendingCoursesModel trendingCoursesModel, RecyclerView recyclerView) {
        super(context, trendingCoursesModel, recyclerView);
    }
}
