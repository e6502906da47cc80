package com.bravedor.vr3dplayer;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import app.callbacks.AnimationUpdater;
import app.callbacks.SelectionListener;
import app.callbacks.SelectorState;

import c.b.a.e_2;
import c.b.a.h_2;
import c.b.a.n;
import c.b.a.o;
import c.b.a.u.b_2;
import c.b.a.u.e.a_2;

/**
 * Base activity hosting the VR view together with the display mode, camera and
 * interaction mode controls.
 */
public abstract class SupportActivity extends Activity {

  // Names of the different view modes.
  public static final SparseArray<String> viewModeNames = new SparseArray<String>();

  // Names of the different interaction modes.
  public static final SparseArray<String> interactionModeNames = new SparseArray<String>();

  // Animator used for camera transitions.
  public ValueAnimator transitionAnimator;

  static {
    // 101 and 102 are the display mode values written by the normal and cardboard buttons.
    // SparseArray keeps keys sorted, so the interaction names are listed in key order 1, 2, 3.
    viewModeNames.put(101, "NORMAL VIEW");
    viewModeNames.put(102, "GLASS VIEW");
    interactionModeNames.put(1, "MOTION");
    interactionModeNames.put(2, "TOUCH");
    interactionModeNames.put(3, "MOTION & TOUCH");
  }

  /**
   * Created in onCreate through createController(). Every lifecycle method below dereferences it,
   * so the subclass must not return null.
   */
  public o controller;
  // Buttons for switching view modes.
  public ImageView normalView, cardboardView,planetView,cameraNormalView;

  /**
   * Sets up the UI and the controller.
   */
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Hide the title bar and make the activity fullscreen.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_support);

    // Must exist before the buttons and the selector are wired, because the selector's initial
    // value and every handler read it.
    controller = createController();

    // Initializes normal view mode switch button.
    normalView = ((ImageView) findViewById(R.id.normalView));
    normalView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The normal and cardboard buttons swap visibility, so only the button for the mode not
        // currently active is shown.
        normalView.setVisibility(View.GONE);
        cardboardView.setVisibility(View.VISIBLE);
        try {
          // Change the display mode of the VR renderer.
          b_2 displayModeManager = controller.c_4;
          // Skipped when the stored value is already 101, so repeated taps cause no extra mode
          // change.
          if (101 != displayModeManager.a) {
            displayModeManager.a = 101;
            displayModeManager.c(SupportActivity.this, 101);
          }
        }catch (Exception e){
          e.printStackTrace();
        }


      }
    });

    // Initializes cardboard view mode switch button.
    cardboardView = ((ImageView) findViewById(R.id.cardboardView));
    cardboardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cardboardView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
        try {
          // Change the display mode of the VR renderer.
          b_2 displayModeManager = controller.c_4;
          // Same guard as the normal button, here for 102.
          if (102 != displayModeManager.a) {
            displayModeManager.a = 102;
            displayModeManager.c(SupportActivity.this, 102);
          }
        }catch (Exception e){
          e.printStackTrace();
        }

      }
    });


    // Initializes planet view mode switch button.
    planetView = ((ImageView) findViewById(R.id.planetView));
    planetView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        planetView.setVisibility(View.GONE);
        cameraNormalView.setVisibility(View.VISIBLE);
        try {
          // Animate the camera into the planet view.
          e_2 vrLibrary = controller.k;
          // Each holder starts from the camera's current value. A tap during a running transition
          // therefore continues from where the camera is instead of jumping.
          PropertyValuesHolder near = PropertyValuesHolder.ofFloat("near", vrLibrary.a.h, -.5f);
          PropertyValuesHolder zoom = PropertyValuesHolder.ofFloat("eyeZ", vrLibrary.a.d, 18.0f);
          PropertyValuesHolder pitch = PropertyValuesHolder.ofFloat("pitch", vrLibrary.a(), 90);
          PropertyValuesHolder yaw = PropertyValuesHolder.ofFloat("yaw", vrLibrary.c(), 90);
          PropertyValuesHolder roll = PropertyValuesHolder.ofFloat("roll", vrLibrary.b(), 0);
          animateTransition(SupportActivity.this, vrLibrary, new PropertyValuesHolder[]{near, zoom, pitch, yaw, roll});
        }catch (Exception e){
          e.printStackTrace();
        }

      }
    });

    // Initializes normal camera switch button.
    cameraNormalView = ((ImageView) findViewById(R.id.cameraNormal));
    cameraNormalView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        planetView.setVisibility(View.VISIBLE);
        cameraNormalView.setVisibility(View.GONE);
        try {
          // Animate the camera back to its normal position.
          e_2 vrLibrary = controller.k;
          // Returning from the planet view animates near, eyeZ, pitch, yaw and roll back to 0.
          PropertyValuesHolder near = PropertyValuesHolder.ofFloat("near", vrLibrary.a.h, 0.0f);
          PropertyValuesHolder zoom = PropertyValuesHolder.ofFloat("eyeZ", vrLibrary.a.d, 0.0f);
          PropertyValuesHolder pitch = PropertyValuesHolder.ofFloat("pitch", vrLibrary.a(), 0.0f);
          PropertyValuesHolder yaw = PropertyValuesHolder.ofFloat("yaw", vrLibrary.c(), 0.0f);
          PropertyValuesHolder roll = PropertyValuesHolder.ofFloat("roll", vrLibrary.b(), 0);
          animateTransition(SupportActivity.this, vrLibrary, new PropertyValuesHolder[]{near, zoom, pitch, yaw, roll});
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });


    // Initializes the selector widget for different interaction modes.
    SelectorState interactionMode = new SelectorState(this);
    interactionMode.labels = interactionModeNames;
    // Reads the current interaction mode so the spinner opens on the active entry.
    interactionMode.selected = controller.b_4.a;
    interactionMode.callback = new SelectorState.SelectionCallback() {
      @Override
      public void onSelection(int value, String label) {
        // Change the interaction mode of the VR renderer.
        c.b.a.u.e.e_2 interactiveModeManager = controller.b_4;
        // Only a value different from the current one triggers a mode change. Reselecting the same
        // entry does nothing.
        if (value != interactiveModeManager.a) {
          interactiveModeManager.a = value;
          interactiveModeManager.c(SupportActivity.this, value);
        }
      }
    };
    setupSelector(R.id.spinner_interactive, interactionMode);
  }


  /**
   * Sets up the selector widget and the associated listeners.
   */
  private void setupSelector(int widgetId, final SelectorState state) {
    final SparseArray<String> labels = state.labels;
    // Without labels the spinner is left as the layout defines it, with no adapter or listener.
    if (labels == null) {
      // No labels were set, do not create this selector.
      return;
    }

    Spinner selectorWidget = (Spinner) findViewById(widgetId);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(state.activity, R.layout.spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Entries are added in ascending key order, so the adapter position equals the SparseArray
    // index, not the key.
    for (int i = 0; i < labels.size(); i++) {
      adapter.add(labels.valueAt(i));
    }
    selectorWidget.setAdapter(adapter);
    // Example: selected 3 gives index 2, the third entry "MOTION & TOUCH".
    int position = labels.indexOfKey(state.selected);
    // An unknown selected value falls back to the first entry instead of passing -1 on.
    if (position == -1) {
      position = 0;
    }
    selectorWidget.setSelection(position);
    selectorWidget.setOnItemSelectedListener(new SelectionListener(state));
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    c.b.a.u.e.e_2 interactiveModeManager = controller.b_4;
    interactiveModeManager.d.b(new c.b.a.u.e.e_2.a(interactiveModeManager, this));
  }

  /**
   * This method should be implemented by the inheriting classes to create their version of
   * the controller.
   */
  public abstract o createController();

  @Override
  public void onResume() {
    super.onResume();
    controller.b_4.j(this);
    h_2 screenWrapper = controller.g;
    if (screenWrapper != null) {
      ((h_2.b_2) screenWrapper).a.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    controller.b_4.e = false;
    if (((a_2) controller.b_4.b_4).b(this)) {
      ((a_2) controller.b_4.b_4).e(this);
    }
    h_2 screenWrapper = controller.g;
    if (screenWrapper != null) {
      ((h_2.b_2) screenWrapper).a.onPause();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    controller.j.b(new n(controller));
    controller.j.a = true;
  }

  /**
   * Starts animating the camera from its current state to the given target values.
   *
   * @param activity Current activity.
   * @param vrLibrary Vr library of the view being manipulated.
   * @param values Target values.
   */
  public static void animateTransition(SupportActivity activity, e_2 vrLibrary, PropertyValuesHolder[] values) {
    // Cancelling the running animator first keeps two transitions from updating the camera at the
    // same time.
    if (activity.transitionAnimator != null) {
      activity.transitionAnimator.cancel();
    }
    activity.transitionAnimator = ValueAnimator.ofPropertyValuesHolder(values)
        .setDuration(2000);
    activity.transitionAnimator.addUpdateListener(new AnimationUpdater(activity, vrLibrary));
    activity.transitionAnimator.start();
  }

}
