// Stand-in for the 360 renderer library's bitmap texture (shrunk name c.b.a.v.a_2): a plain
// stand-in, not the library rebuilt. It keeps the bitmap it is handed; nothing is uploaded to GL.
package c.b.a.v;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public abstract class a_2 {
    /** What the texture hands its bitmap source. */
    public interface c_2 {
    }

    /** The callback a bitmap is put in through. */
    public static class b_2 implements c_2 {
        public SoftReference<Bitmap> a;

        /** Drops the bitmap held so far. */
        public void a() {
            a = null;
        }
    }

    // the callback of the current request; null before start and after release
    public b_2 callback;

    /** Asks for the bitmap. */
    public void start() {
        callback = new b_2();
        request(callback);
    }

    protected abstract void request(c_2 callback);

    /** The bitmap held, or null. */
    public Bitmap bitmap() {
        return callback == null || callback.a == null ? null : callback.a.get();
    }

    public void release() {
        if (callback != null) {
            callback.a();
            callback = null;
        }
    }
}
