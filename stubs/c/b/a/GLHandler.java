// Stand-in for the 360 renderer library's GL handler: a plain stand-in, not the library rebuilt.
// There is no GL thread; posted work runs on the handler it is given.
package c.b.a;

import android.os.Handler;

public class GLHandler {
    // destroyed: work posted from now on is dropped
    public boolean a;
    private final Handler handler;

    public GLHandler(Handler handler) {
        this.handler = handler;
    }

    /** Posts the work, unless destroyed. */
    public void b(Runnable runnable) {
        if (!a) {
            handler.post(runnable);
        }
    }
}
