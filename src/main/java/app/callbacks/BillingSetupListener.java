/*
 * Runs when billing setup finishes. For a result whose field a is 0, it asks MainActivity's
 * billingClient for details of the activity's productIds with the type "inapp", and the answer
 * goes to a SkuDetailsListener. If billingClient.a() returns false, it shows a "Billing Client is
 * not ready" toast instead. A nonzero setup result is ignored.
 */
package app.callbacks;

import android.text.TextUtils;
import android.widget.Toast;

import c.a.a.a.d_2;
import c.a.a.a.y;

import com.bravedor.vr3dplayer.MainActivity;

import java.util.ArrayList;

public class BillingSetupListener implements c.a.a.a.e_2 {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g_2 result) {
        if (result.a == 0) {
            if (activity.billingClient.a()) {
                // Copies productIds into a new list, so the query works on its own list and later
                // changes to the activity's collection do not reach it.
                ArrayList<String> skuList = new ArrayList<>(activity.productIds);
                SkuDetailsListener listener = new SkuDetailsListener(activity);
                d_2 impl = (d_2) activity.billingClient;
                c.a.a.a.g_2 failure;
                if (!impl.a()) {
                    failure = c.a.a.a.s.l;
                } else if (TextUtils.isEmpty("inapp")) {
                    c.e.b.b.i.j.b_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    failure = c.a.a.a.s.g;
                } else {
                    // Query the SKU details; the listener is called from the query task.
                    if (impl.c(new c.a.a.a.w(impl, "inapp", skuList, null, listener), 30000L, new y(listener)) != null) {
                        return;
                    }
                    // When c returns null, the failure result is taken from impl.e().
                    failure = impl.e();
                }
                // Each failure branch reports through the same listener with a null list, so
                // SkuDetailsListener handles both success and failure.
                listener.a(failure, null);
                return;
            }
            Toast.makeText(activity, "Billing Client is not ready", Toast.LENGTH_SHORT).show();
        }
    }
}
