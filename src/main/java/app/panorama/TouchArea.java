package app.panorama;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Where a panorama takes its touches from.
 */
public interface TouchArea {
    /** Hands the area's touches to the listener. */
    void setListener(View.OnTouchListener listener);

    /** The GL surface the panorama is drawn on. */
    class SurfaceArea implements TouchArea {
        public final GLSurfaceView view;
        // touches the panorama leaves unused go on to it, when set
        public final View.OnTouchListener fallback;

        public SurfaceArea(GLSurfaceView view, View.OnTouchListener fallback) {
            this.view = view;
            this.fallback = fallback;
        }

        @Override
        public void setListener(final View.OnTouchListener listener) {
            // This replaces any touch listener already on the view. Setting a second listener
            // drops the first.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The panorama's listener always sees the touch first. The fallback sees it
                    // only when that listener returns false, and a null fallback leaves the touch
                    // unconsumed.
                    return listener.onTouch(v, event) || (fallback != null && fallback.onTouch(v, event));
                }
            });
        }
    }
}
