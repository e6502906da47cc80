// Stand-in for Play Billing's purchases-updated broadcast receiver (shrunk name c.a.a.a.v): passes the
// result carried by a PURCHASES_UPDATED broadcast on to the listener. b tells whether it is registered;
// c_4 is its manager, whose b is this receiver.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class v extends BroadcastReceiver {
    public final h_2 a;
    public boolean b;
    public final u c_4;

    public v(u manager, h_2 listener) {
        this.c_4 = manager;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        g_2.a_2 builder = g_2.a();
        builder.a = c.e.b.b.i.j.b_2.a(extras, "BillingBroadcastManager");
        builder.b = c.e.b.b.i.j.b_2.e(extras, "BillingBroadcastManager");
        // Always null purchases; Play Billing reads them from extras.
        a.onPurchasesUpdated(builder.a(), null);
    }
}
