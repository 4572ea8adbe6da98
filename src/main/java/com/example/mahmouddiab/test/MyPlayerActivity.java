/*
 * start packs the video address as the "url" extra and launches the activity. onCreate reads that
 * extra back, attaches a MediaController for play, pause and seek, and starts playback at once.
 */
package com.example.mahmouddiab.test;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Plays a course's mp4 with media controls.
 */
public class MyPlayerActivity extends AppCompatActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * Callers pass the full media address; the key "url" must match the one read in onCreate.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, MyPlayerActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_player);
        ButterKnife.bind(this);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
