// Stand-in for the 360 renderer library's interaction strategy (shrunk name c.b.a.u.e.a_2): a plain
// stand-in, not the library rebuilt. It keeps whether its motion sensor is on and the screen
// orientation; no sensor is read.
package c.b.a.u.e;

import android.app.Activity;

public class a_2 {
    // interaction mode: 1 motion, 2 touch, 3 motion & touch
    public final int mode;
    public boolean sensorOn;
    // screen orientation the motion input is mapped to
    public int orientation;

    public a_2(int mode) {
        this.mode = mode;
    }

    /** Turns the motion sensor on in the motion modes, for the activity's orientation. */
    public void start(Activity activity) {
        sensorOn = mode == 1 || mode == 3;
        orientation = activity.getResources().getConfiguration().orientation;
    }

    /** Whether the motion sensor is on. */
    public boolean b(Activity activity) {
        return sensorOn;
    }

    /** Turns the motion sensor off. */
    public void e(Activity activity) {
        sensorOn = false;
    }
}
