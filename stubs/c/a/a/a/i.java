// Stand-in for Play Billing's SkuDetailsResponseListener (shrunk name c.a.a.a.i).
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i {
    void a(g_2 result, List<SkuDetails> skuDetails);
}
