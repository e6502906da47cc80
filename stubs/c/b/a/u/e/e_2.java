// Stand-in for the 360 renderer library's interaction-mode manager (shrunk name c.b.a.u.e.e_2): a
// plain stand-in, not the library rebuilt. It keeps the interaction mode and its strategy.
package c.b.a.u.e;

import android.app.Activity;

import c.b.a.GLHandler;

public class e_2 {
    // interaction mode: 1 motion, 2 touch, 3 motion & touch
    public int a;
    // GL handler
    public final GLHandler d;
    // resumed
    public boolean e;
    // strategy of mode a
    public a_2 b_4;

    public e_2(int mode, GLHandler glHandler) {
        this.a = mode;
        this.d = glHandler;
        this.b_4 = new a_2(mode);
    }

    /** Switches to the mode: the old strategy stops, the new one starts while resumed. */
    public void c(Activity activity, int mode) {
        b_4.e(activity);
        a = mode;
        b_4 = new a_2(mode);
        if (e) {
            b_4.start(activity);
        }
    }

    /** Resumes: the strategy starts again. */
    public void j(Activity activity) {
        e = true;
        b_4.start(activity);
    }

    /**
     * The configuration-change task (shrunk name e_2$a): maps the strategy's motion input to the
     * activity's new orientation.
     */
    public static class a implements Runnable {
        public final e_2 a;
        public final Activity b;

        public a(e_2 manager, Activity activity) {
            this.a = manager;
            this.b = activity;
        }

        @Override
        public void run() {
            a.b_4.orientation = b.getResources().getConfiguration().orientation;
        }
    }
}
