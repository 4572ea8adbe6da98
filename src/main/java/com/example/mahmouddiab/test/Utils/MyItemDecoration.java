/*
 * Reserves the same pixel margin on all four sides of each list row.
 */
package com.example.mahmouddiab.test.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces every row of a list by the given dimension on each side.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MyItemDecoration(Context context, @DimenRes int dimension) {
        // The dimension is converted once to whole pixels. Adjacent rows each add their own
        // margin, so with a 10px dimension two rows sit 20px apart and the outer edges get 10px.
        space = context.getResources().getDimensionPixelSize(dimension);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
