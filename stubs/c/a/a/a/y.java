// Stand-in for Play Billing's SKU-details query timeout (shrunk name c.a.a.a.y): tells the listener the
// service timed out, with no details.
package c.a.a.a;

public final class y implements Runnable {
    private final i listener;

    public y(i listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(s.m, null);
    }
}
