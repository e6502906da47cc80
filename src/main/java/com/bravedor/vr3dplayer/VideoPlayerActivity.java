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

import b.b.c.j;

import app.vr.input.e_2;
import app.vr.input.f_2;
import c.f.a.a.p.l;

import java.util.List;

public class VideoPlayerActivity extends j {

  public c.f.a.a.p.a_2 videoConfig;
  public l controls;
  public ImageView bufferIndicator;
  public e_2 surfaceRenderer;



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setContentView(R.layout.activity_video_player);
    if ((videoConfig = (c.f.a.a.p.a_2) getIntent().getSerializableExtra("configBundle"))== null){
      throw new RuntimeException("config can't be null");
    }
    findViewById(R.id.img_full_screen).setVisibility(View.GONE);
    bufferIndicator = (ImageView) findViewById(R.id.activity_imgBuffer);
    f_2.n(bufferIndicator, true);
    controls = new l(
            (RelativeLayout) findViewById(R.id.player_toolbar_control),
            (RelativeLayout) findViewById(R.id.player_toolbar_progress),
            this, false);
    ((TextView)findViewById(R.id.video_title)).setText(Uri.parse(videoConfig.c).getLastPathSegment());
    GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.surface_view);
    surfaceRenderer = new e_2(this);
    surfaceRenderer.g = videoConfig.c;
    surfaceRenderer.d = glSurfaceView;
    surfaceRenderer.b();
    if (videoConfig.d) {
      List<c.f.a.a.k.c.a_2> listeners = surfaceRenderer.h;
      if (listeners != null) {
        listeners.clear();
      }
    }
    glSurfaceView.setOnTouchListener(new PlayerTouchListener(VideoPlayerActivity.this));
    controls.q = true;
    controls.l = new PlaybackControl(VideoPlayerActivity.this);

    surfaceRenderer.e.e = controls;
    surfaceRenderer.b.g = new PlaybackCallback(VideoPlayerActivity.this);

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    getWindow().setAttributes(layoutParams);


  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    surfaceRenderer.e();
  }

  @Override
  public void onResume() {
    super.onResume();
    surfaceRenderer.d();
  }

  @Override
  public void onPause() {
    super.onPause();
    surfaceRenderer.c();
  }
}
