// Stand-in for the 360 renderer library's destroy task (shrunk name c.b.a.n): a plain stand-in, not
// the library rebuilt. Releases the controller's texture; there is no GL state to free.
package c.b.a;

public class n implements Runnable {
    public final o a;

    public n(o controller) {
        this.a = controller;
    }

    @Override
    public void run() {
        if (a.texture != null) {
            a.texture.release();
            a.texture = null;
        }
    }
}
