/*
 * Binds CourseDetailsActivity's annotated fields to views found under a source view and attaches
 * its two click handlers as ButterKnife listeners. The constructor does all lookups in one pass.
 * unbind() then nulls every field and detaches both listeners, and it may run only once per
 * binding.
 */
package com.example.mahmouddiab.test.courseDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mahmouddiab.test.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call detectable.
   */
  private CourseDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view later.
   */
  private View fabView;

  private View goToClassView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // description string names the field in the message.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImg'", ImageView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.uniNameTv = Utils.findRequiredViewAsType(source, R.id.uniName, "field 'uniNameTv'", TextView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTv'", TextView.class);
    target.ratesTv = Utils.findRequiredViewAsType(source, R.id.rates, "field 'ratesTv'", TextView.class);
    target.courseDetailsTv = Utils.findRequiredViewAsType(source, R.id.courseDetails, "field 'courseDetailsTv'", TextView.class);
    target.taughtByTv = Utils.findRequiredViewAsType(source, R.id.taught_by, "field 'taughtByTv'", TextView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", MaterialRatingBar.class);
    // The view is fetched once and then cast. The same object serves as the field, the listener
    // host and the saved reference for unbind.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.go_to_class, "field 'button' and method 'onGoToClassClicked'");
    target.button = Utils.castView(view, R.id.go_to_class, "field 'button'", Button.class);
    goToClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToClassClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
    target.container = null;
    target.loading = null;
    target.uniNameTv = null;
    target.courseNameTv = null;
    target.ratesTv = null;
    target.courseDetailsTv = null;
    target.taughtByTv = null;
    target.stars = null;
    target.fab = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.button = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views.
    fabView.setOnClickListener(null);
    fabView = null;
    goToClassView.setOnClickListener(null);
    goToClassView = null;
  }
}
