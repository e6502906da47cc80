/*
 * Keeps MainActivity.adInterstitial in step with load results. A failed load sets it to null. A
 * loaded ad is stored there and given a MainInterstitialCallback, so showing that ad later reaches
 * the callback.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.bravedor.vr3dplayer.MainActivity;

public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainInterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.activity.adInterstitial = ad;
        ad.setFullScreenContentCallback(new MainInterstitialCallback(this));
    }
}
