// Stand-in for the 360 renderer library's screen wrapper (shrunk name c.b.a.h_2): a plain stand-in,
// not the library rebuilt. It only holds the surface; nothing is drawn with GL.
package c.b.a;

import android.opengl.GLSurfaceView;

public abstract class h_2 {
    /** The wrapper around a GLSurfaceView. */
    public static class b_2 extends h_2 {
        public final GLSurfaceView a;

        public b_2(GLSurfaceView view) {
            this.a = view;
        }
    }
}
