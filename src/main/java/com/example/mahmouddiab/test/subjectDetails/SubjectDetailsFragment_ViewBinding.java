/*
 * Connects SubjectDetailsFragment to its layout. The constructor fills recyclerView, loading and
 * refresh from required views of matching ids and types, and routes refresh clicks to
 * onRefreshClicked through a debouncing listener. unbind nulls the three fields, detaches the
 * listener and drops the target, and it throws if called again.
 */
package com.example.mahmouddiab.test.subjectDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

public class SubjectDetailsFragment_ViewBinding implements Unbinder
{
    private SubjectDetailsFragment target;

    private View refreshView;

    @UiThread
    public SubjectDetailsFragment_ViewBinding(final SubjectDetailsFragment target, View source)
    {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        // The refresh view is also kept in refreshView so that unbind can remove its listener
        // later.
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onRefreshClicked'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onRefreshClicked();
            }
        });
    }

    @Override
    @CallSuper public void unbind()
    {
        SubjectDetailsFragment target = this.target;
        // Nulling target right after the check makes any later unbind fail fast instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loading = null;
        target.refresh = null;

        // Detaching the listener stops the view from holding a reference to the fragment.
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
