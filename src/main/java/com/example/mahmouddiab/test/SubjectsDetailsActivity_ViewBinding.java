/*
 * Binds SubjectsDetailsActivity's toolbar, tab layout and title from its view tree and sets them
 * to null on unbind. The one-argument constructor searches the window's decor view, and each
 * required lookup throws an exception naming the field when the id is missing or of another type.
 */
package com.example.mahmouddiab.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubjectsDetailsActivity_ViewBinding implements Unbinder {
  private SubjectsDetailsActivity target;

  @UiThread
  public SubjectsDetailsActivity_ViewBinding(SubjectsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectsDetailsActivity_ViewBinding(SubjectsDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tabLayout field is bound to the view with id sliding_tabs, not to an id of its own name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectsDetailsActivity target = this.target;
    // Only the first unbind succeeds; a second one finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.title = null;
  }
}
