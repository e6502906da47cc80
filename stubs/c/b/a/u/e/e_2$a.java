// Stand-in for the 360 renderer library's configuration-change task (shrunk name c.b.a.u.e.e_2$a, a
// top-level class of that name here): a plain stand-in, not the library rebuilt. It maps the
// strategy's motion input to the activity's new orientation.
package c.b.a.u.e;

import android.app.Activity;

public class e_2$a implements Runnable {
    public final e_2 a;
    public final Activity b;

    public e_2$a(e_2 manager, Activity activity) {
        this.a = manager;
        this.b = activity;
    }

    @Override
    public void run() {
        a.b_4.orientation = b.getResources().getConfiguration().orientation;
    }
}
