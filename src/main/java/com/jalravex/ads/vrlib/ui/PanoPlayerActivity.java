/*
 * Reads a serialized PlayerConfig from the configBundle extra, falling back to a default one. Its
 * flags show or hide the full-screen button, loading indicator and repeat button. The config path
 * is both the player source and, through its last segment, the title. A ControlsOverlay built on
 * the two toolbar layouts is attached to the renderer's controlsHost, and touch and playback
 * listeners are bound to this activity.
 */
package com.jalravex.ads.vrlib.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.vr.input.AppUtils;
import app.vr.input.PlayerRenderer;
import app.vr.input.scene.items.PlaybackItem;
import app.vr.input.player.ControlsListener;
import app.vr.input.controls.ControlsOverlay;
import app.vr.input.player.PlaybackListener;
import app.vr.input.player.PlayerConfig;
import app.vr.input.player.PlayerTouchListener;

import com.bravedor.vr3dplayer.R;

import java.util.List;

/**
 * Full-screen landscape player that plays the configured path through a PlayerRenderer and passes pause,
 * resume and destroy on to it.
 */
public class PanoPlayerActivity extends Activity {

    public ImageView bufferImage;
    public ControlsOverlay controls;
    public PlayerConfig playerConfig;
    public PlayerRenderer player;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Force-not-fullscreen is cleared first so it cannot override the fullscreen flag added
        // next; keep-screen-on stops the display sleeping during playback.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.player_activity_layout);

        //Player config
        playerConfig = (PlayerConfig) getIntent().getSerializableExtra("configBundle");

        // An intent without the configBundle extra gets a default PlayerConfig.
        if(playerConfig==null)
            playerConfig = new PlayerConfig();

        //Show/hide full screen panorama button
        findViewById(R.id.img_full_screen).setVisibility(playerConfig.isFullscreenButtonVisible ? View.VISIBLE : View.GONE);

        //Loading indicator
        bufferImage = (ImageView) findViewById(R.id.activity_imgBuffer);
        AppUtils.setLoadingIndicator(bufferImage,playerConfig.isLoadingIndicatorEnabled);
        RelativeLayout relativePlaybackControl= (RelativeLayout) findViewById(R.id.player_toolbar_control);
        RelativeLayout relativeProgressControl= (RelativeLayout) findViewById(R.id.player_toolbar_progress);

        controls =new ControlsOverlay(relativePlaybackControl,relativeProgressControl,PanoPlayerActivity.this,playerConfig.isRepeatButtonVisible);

        // path must be non-null, since Uri.parse rejects null; for example
        // /storage/movies/trip.mp4 gives the title trip.mp4.
        Uri uri = Uri.parse(playerConfig.path);
        ((TextView)findViewById(R.id.video_title)).setText(uri.getLastPathSegment());

        GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.surface_view);
        player = new PlayerRenderer(this);
        player.source = playerConfig.path;
        player.glView = glSurfaceView;
        player.init();

        // Runs after init(), so it empties whatever item list the renderer holds at that point; a
        // null list is skipped.
        if(playerConfig.clearItems) {
            List<PlaybackItem> items = player.items;
            if(items != null) {
                items.clear(); //remove all associated playback item
            }
        }

        //Player touch listener
        glSurfaceView.setOnTouchListener(new PlayerTouchListener(this));

        // Controls overlay
        controls.showOnStart = true;
        // The overlay is configured (showOnStart, listener) before it is handed to the renderer's
        // controlsHost.
        controls.listener = new ControlsListener(PanoPlayerActivity.this);
        player.controlsHost.overlay = controls;

        //Listener player callbacks
        player.player.listener = new PlaybackListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release() follows super.onDestroy(); pause and resume likewise run after their super
        // calls.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        //When the activity is paused, call generalized player pause
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //When the activity is resumed, call generalized player resume
        player.resume();
    }
}
