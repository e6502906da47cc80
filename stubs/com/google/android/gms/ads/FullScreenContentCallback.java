// Stand-in for Google Mobile Ads' FullScreenContentCallback under the names the callers override:
// c() shown, a() dismissed. Every callback does nothing by default.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void c() {
    }

    public void a() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
