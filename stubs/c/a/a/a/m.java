// Stand-in for Play Billing's plain buy-intent task (shrunk name c.a.a.a.m). No store service is bound
// here, so there is no buy intent: the response bundle says "service disconnected".
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class m implements Callable<Bundle> {
    private final SkuDetails sku;
    private final String type;

    public m(d_2 client, SkuDetails sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        c.e.b.b.i.j.b_2.f("BillingClient", "No billing service to buy " + type + " " + sku.a());
        return d_2.responseBundle(s.l);
    }
}
