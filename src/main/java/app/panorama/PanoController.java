package app.panorama;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.callbacks.FingerTracker;
import app.panorama.defaults.DefaultCameraConfig;
import app.panorama.defaults.DefaultLensConfig;
import app.panorama.defaults.DefaultSceneConfig;
import app.panorama.options.OptionsHolder;
import app.panorama.texture.BitmapTexture;

import c.b.a.GLHandler;
import c.b.a.h_2;
import c.b.a.o;
import c.b.a.u.b_2;
import c.b.a.v.a_2;

/**
 * The image viewer's panorama controller, built from a Builder: the builder's type becomes the
 * display mode and its displayMode the interaction mode; the texture asks for its bitmap once the
 * controller is up; a drag on the touch area turns the camera, through the gesture filter, while
 * the interaction mode takes touch (TOUCH or MOTION & TOUCH).
 */
public class PanoController extends o {
    /** Gives the texture its bitmap, put in through the callback (now or later). */
    public interface BitmapProvider {
        void onProvideBitmap(a_2.c_2 callback);
    }

    /** Further options of the panorama (none defined). */
    public interface Options {
    }

    /**
     * What a controller is built from. type, displayMode, bitmapTexture, gestureFilter and touchArea
     * drive it; the rest configure drawing, which the stand-in renderer does not do, so they are
     * only kept.
     */
    public static class Builder {
        public final Activity activity;
        // display mode: 101 normal view, 102 glass view
        public int type;
        public int numberOfFrames;
        public BitmapTexture bitmapTexture;
        // interaction mode: 1 motion, 2 touch, 3 motion & touch
        public int displayMode;
        public OptionsHolder options;
        public boolean fullScreenEnabled;
        public FingerTracker gestureFilter;
        public Settings settings;
        public DefaultCameraConfig cameraConfig;
        public DefaultLensConfig lensConfig;
        public DefaultSceneConfig sceneConfig;
        public TouchArea.SurfaceArea touchArea;

        /** settings may be null: the defaults are put in before building. */
        public Builder(Activity activity, Settings settings) {
            this.activity = activity;
            this.settings = settings;
        }
    }

    /** glHandler runs the renderer's work; null runs it on the activity's main looper. */
    public PanoController(Builder builder, Handler glHandler) {
        j = new GLHandler(glHandler != null ? glHandler : new Handler(builder.activity.getMainLooper()));
        c_4 = new b_2(builder.type);
        b_4 = new c.b.a.u.e.e_2(builder.displayMode, j);
        k = new c.b.a.e_2();
        // builder.touchArea must be set, since it is dereferenced here and below. A null
        // gestureFilter fails only on the first touch taken in interaction mode 2 or 3.
        g = new h_2.b_2(builder.touchArea.view);
        a = new RectF();
        texture = builder.bitmapTexture;
        // Copied into a final local so the listener can capture it. Changing builder.gestureFilter
        // after construction does not reach the listener.
        final FingerTracker gestureFilter = builder.gestureFilter;
        builder.touchArea.setListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is false for any other value of b_4.a, and && then skips the filter
                // entirely. SurfaceArea passes a false result on to its fallback, so touches in
                // motion mode reach the fallback.
                return (b_4.a == 2 || b_4.a == 3) && gestureFilter.onTouch(event, k);
            }
        });
        // texture is assigned above, so it is already set whenever this runnable runs.
        j.b(new Runnable() {
            @Override
            public void run() {
                texture.start();
            }
        });
    }
}
