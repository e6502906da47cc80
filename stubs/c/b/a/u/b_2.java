// Stand-in for the 360 renderer library's display-mode manager (shrunk name c.b.a.u.b_2): a plain
// stand-in, not the library rebuilt. It keeps the display mode; nothing is drawn with GL.
package c.b.a.u;

import android.app.Activity;

public class b_2 {
    // display mode: 101 normal view, 102 glass view
    public int a;

    public b_2(int mode) {
        this.a = mode;
    }

    /** Switches the screen to the display mode. */
    public void c(Activity activity, int mode) {
        a = mode;
    }
}
