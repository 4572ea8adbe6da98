/*
 * start passes an embed address as the "url" extra. onCreate cuts the video id out of it and
 * initialises the player view with the developer key, and this activity gets the result as the
 * player's listener. A successful initialisation loads the saved id unless the player restored its
 * own state; a failure shows the reason in a long Toast.
 */
package com.example.mahmouddiab.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays a course's YouTube video, given by its embed URL.
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

    @BindView(R.id.youtube_view)
    YouTubePlayerView youTubePlayerView;

    private String videoId;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, YoutubePlayerActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        ButterKnife.bind(this);

        // the id stands between the last "/" and the first "?" or the end, as CourseDetailsActivity
        // takes it
        String url = getIntent().getStringExtra("url");
        videoId = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") < 0 ? url.length() : url.indexOf("?"));
        youTubePlayerView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already holds its video and position, and loadVideo would start the
        // video over.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show();
    }
}
