// Stand-in for Play Billing's Purchase: the purchase's JSON as the store would send it (productId,
// purchaseState, acknowledged, purchaseToken, ...). The store service that would send one is absent here.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }
}
