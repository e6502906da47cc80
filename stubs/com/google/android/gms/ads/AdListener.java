// Stand-in for Google Mobile Ads' AdListener (banner events) under the names the callers override:
// e() loaded, g() opened, K() clicked, b() closed. Every callback does nothing by default.
package com.google.android.gms.ads;

public class AdListener {
    public void e() {
    }

    public void g() {
    }

    public void K() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
