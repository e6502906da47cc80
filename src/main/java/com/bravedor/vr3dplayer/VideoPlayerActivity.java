/*
 * Plays the video whose path comes in the serialized PlayerConfig passed under the "configBundle"
 * intent extra, fullscreen in landscape with the screen kept on. It shows a buffering indicator
 * and a controls overlay, and it titles the screen with the last path segment of the path. It
 * hands the path and the GLSurfaceView to a PlayerRenderer and initialises it. Touch, control and
 * playback callbacks each receive this activity, and the renderer follows the activity lifecycle:
 * resumed, paused and released along with it.
 */
package com.bravedor.vr3dplayer;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.PlaybackCallback;
import app.callbacks.PlaybackControl;
import app.callbacks.PlayerTouchListener;

import androidx.appcompat.app.AppCompatActivity;

import app.vr.input.AppUtils;
import app.vr.input.PlayerRenderer;
import app.vr.input.controls.ControlsOverlay;
import app.vr.input.player.PlayerConfig;
import app.vr.input.scene.items.PlaybackItem;

import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity {

  public PlayerConfig videoConfig;
  public ControlsOverlay controls;
  public ImageView bufferIndicator;
  public PlayerRenderer surfaceRenderer;



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setContentView(R.layout.activity_video_player);
    // Without this extra there is nothing to play, so the activity throws instead of showing an
    // empty player.
    if ((videoConfig = (PlayerConfig) getIntent().getSerializableExtra("configBundle"))== null){
      throw new RuntimeException("config can't be null");
    }
    findViewById(R.id.img_full_screen).setVisibility(View.GONE);
    bufferIndicator = (ImageView) findViewById(R.id.activity_imgBuffer);
    AppUtils.setLoadingIndicator(bufferIndicator, true);
    controls = new ControlsOverlay(
            (RelativeLayout) findViewById(R.id.player_toolbar_control),
            (RelativeLayout) findViewById(R.id.player_toolbar_progress),
            this, false);
    ((TextView)findViewById(R.id.video_title)).setText(Uri.parse(videoConfig.path).getLastPathSegment());
    GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.surface_view);
    surfaceRenderer = new PlayerRenderer(this);
    surfaceRenderer.source = videoConfig.path;
    surfaceRenderer.glView = glSurfaceView;
    surfaceRenderer.init();
    // With clearItems set, any items the renderer holds after init are emptied; a null list is
    // left as it is.
    if (videoConfig.clearItems) {
      List<PlaybackItem> items = surfaceRenderer.items;
      if (items != null) {
        items.clear();
      }
    }
    glSurfaceView.setOnTouchListener(new PlayerTouchListener(VideoPlayerActivity.this));
    controls.showOnStart = true;
    controls.listener = new PlaybackControl(VideoPlayerActivity.this);

    // The renderer's controls host and player listener are connected after init, so these links
    // exist only from this point on.
    surfaceRenderer.controlsHost.overlay = controls;
    surfaceRenderer.player.listener = new PlaybackCallback(VideoPlayerActivity.this);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    getWindow().setAttributes(layoutParams);


  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // The renderer is released with the activity; the resume and pause calls below keep it in step
    // with the activity's visible state.
    surfaceRenderer.release();
  }

  @Override
  public void onResume() {
    super.onResume();
    surfaceRenderer.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    surfaceRenderer.pause();
  }
}
