/*
 * Connects a TrendingFragment to views in its inflated layout, and later undoes that link. The
 * constructor looks up the list, progress bar and refresh text by id, and fails if any view is
 * missing or has the wrong type. It also sends debounced clicks on the refresh view to the
 * fragment's onRefreshClicked. unbind clears those fields and the listener, and it works only
 * once, because a second call finds target null and throws.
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

public class TrendingFragment_ViewBinding implements Unbinder {
  private TrendingFragment target;

  private View refreshView;

  @UiThread
  public TrendingFragment_ViewBinding(final TrendingFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onRefreshClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    // The refresh view is kept here so unbind can still detach its click listener after the
    // fragment's own field has been nulled.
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
    TrendingFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.refresh = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
