/*
 * Wires the four view fields of UniversityDetailsActivity to views found by id, either in the
 * window's decor view or in a given root view. unbind sets those fields back to null and can run
 * only once per binding.
 */
package com.example.mahmouddiab.test.universityDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

public class UniversityDetailsActivity_ViewBinding implements Unbinder {
  private UniversityDetailsActivity target;

  @UiThread
  public UniversityDetailsActivity_ViewBinding(UniversityDetailsActivity target) {
    // The decor view is the window's top view, so any view of the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversityDetailsActivity_ViewBinding(UniversityDetailsActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversityDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.collapsing = null;
    target.toolbar = null;
  }
}
