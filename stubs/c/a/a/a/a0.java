// Stand-in for Play Billing's acknowledge-purchase task (shrunk name c.a.a.a.a0). No store service is
// bound here, so there is nothing to acknowledge with: the listener hears "service disconnected" on the
// main thread.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class a0 implements Callable<Void> {
    private final a_2 params;
    private final b_2 listener;

    public a0(d_2 client, a_2 params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        c.e.b.b.i.j.b_2.f("BillingClient", "No billing service to acknowledge purchase token " + params.a);
        new Handler(Looper.getMainLooper()).post(() -> listener.a(s.l));
        return null;
    }
}
