// Stand-in for Play Billing's acknowledge timeout (shrunk name c.a.a.a.e0): tells the listener the service timed out.
package c.a.a.a;

public final class e0 implements Runnable {
    private final b_2 listener;

    public e0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.m);
    }
}
