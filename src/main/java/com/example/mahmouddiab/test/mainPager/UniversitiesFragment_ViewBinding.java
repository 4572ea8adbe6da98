/*
 * Connects a UniversitiesFragment to views in its inflated layout, and later undoes that link. The
 * list, progress bar and refresh text are required by id and type, so a missing or mistyped view
 * fails binding. Clicks on the refresh view are debounced and forwarded to onRefreshClicked.
 * unbind nulls the three fields, detaches the listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.example.mahmouddiab.test.mainPager;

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

public class UniversitiesFragment_ViewBinding implements Unbinder {
  private UniversitiesFragment target;

  private View refreshView;

  @UiThread
  public UniversitiesFragment_ViewBinding(final UniversitiesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onRefreshClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    // The refresh view is held separately so its listener can be removed in unbind after the
    // fragment's field is cleared.
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.refresh = null;

    // Removing the listener stops a late click from calling into a fragment whose views are
    // already null.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
