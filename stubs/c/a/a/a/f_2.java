// Stand-in for Play Billing's BillingFlowParams (shrunk name c.a.a.a.f): a account id, b SKU to replace,
// c old purchase token, d profile id, e proration mode, f the SKUs to buy, g the "vr" flag.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class f_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public f_2(ArrayList<SkuDetails> skuDetails) {
        this.f = skuDetails;
    }
}
