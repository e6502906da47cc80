// Stand-in for Play Billing's SkuDetails: a SKU's JSON as the store would send it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type ("inapp" or "subs"). */
    public String b() {
        return b.optString("type");
    }

    /** The package name the SKU belongs to, "" when not given. */
    public String c() {
        return b.optString("packageName");
    }
}
