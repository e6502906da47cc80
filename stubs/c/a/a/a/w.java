// Stand-in for Play Billing's SKU-details query task (shrunk name c.a.a.a.w). No store service is bound
// here, so nothing can be queried: the listener hears "service disconnected" and no details, on the main
// thread.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

public final class w implements Callable<Void> {
    private final String type;
    private final List<String> skus;
    private final i listener;

    // The fourth argument is unused; the caller passes null.
    public w(d_2 client, String type, List<String> skus, Object unused, i listener) {
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        c.e.b.b.i.j.b_2.f("BillingClient", "No billing service to query " + type + " SKUs " + skus);
        new Handler(Looper.getMainLooper()).post(() -> listener.a(s.l, null));
        return null;
    }
}
