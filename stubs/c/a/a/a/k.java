// Stand-in for Play Billing's buy-intent task for replacing a SKU (shrunk name c.a.a.a.k). No store
// service is bound here, so there is no buy intent: the response bundle says "service disconnected".
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class k implements Callable<Bundle> {
    private final SkuDetails sku;

    public k(d_2 client, f_2 params, SkuDetails sku) {
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        c.e.b.b.i.j.b_2.f("BillingClient", "No billing service to buy " + sku.a());
        return d_2.responseBundle(s.l);
    }
}
