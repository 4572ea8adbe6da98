/*
 * Binds YoutubePlayerActivity's player view field to the view with id youtube_view. unbind clears
 * that field and may run only once.
 */
package com.example.mahmouddiab.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity_ViewBinding implements Unbinder {
  private YoutubePlayerActivity target;

  @UiThread
  public YoutubePlayerActivity_ViewBinding(YoutubePlayerActivity target) {
    // Looks the view up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubePlayerActivity_ViewBinding(YoutubePlayerActivity target, View source) {
    this.target = target;

    // Fails if youtube_view is absent or is not a YouTubePlayerView.
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerActivity target = this.target;
    // Calling unbind a second time throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
