// Stand-in for Play Billing's ProxyBillingActivity, the screen that would show the store's buy intent.
// There is no store here, so it has nothing to show and finishes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
