// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name c.a.a.a.h).
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void onPurchasesUpdated(g_2 result, List<Purchase> purchases);
}
