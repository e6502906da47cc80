// Stand-in for Play Billing's buy-intent task with extra params (shrunk name c.a.a.a.l). No store
// service is bound here, so there is no buy intent: the response bundle says "service disconnected".
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class l implements Callable<Bundle> {
    private final int apiVersion;
    private final SkuDetails sku;

    public l(d_2 client, int apiVersion, SkuDetails sku, String type, f_2 params, Bundle extraParams) {
        this.apiVersion = apiVersion;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        c.e.b.b.i.j.b_2.f("BillingClient", "No billing service (API " + apiVersion + ") to buy " + sku.a());
        return d_2.responseBundle(s.l);
    }
}
