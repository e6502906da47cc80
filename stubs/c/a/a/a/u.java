// Stand-in for Play Billing's BillingBroadcastManager (shrunk name c.a.a.a.u): the context and the
// receiver for purchases-updated broadcasts.
package c.a.a.a;

import android.content.Context;

public class u {
    public final Context a;
    public final v b;

    public u(Context context, h_2 listener) {
        this.a = context;
        this.b = new v(this, listener);
    }
}
