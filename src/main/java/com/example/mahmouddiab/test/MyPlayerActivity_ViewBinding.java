/*
 * Sets and clears MyPlayerActivity's videoView field. The lookup in the two-argument constructor
 * throws when video_view is absent from the tree or is not a VideoView.
 */
package com.example.mahmouddiab.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPlayerActivity_ViewBinding implements Unbinder {
  private MyPlayerActivity target;

  @UiThread
  public MyPlayerActivity_ViewBinding(MyPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPlayerActivity_ViewBinding(MyPlayerActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlayerActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
