/*
 * Receives the AdMob interstitial load result for BuildinActivity and records it in the activity's
 * adMobInterstitial field. A failure writes null, so an ad from an earlier load is not kept.
 */
package app.ads.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bravedor.vr3dplayer.BuildinTasks.BuildinActivity;

/**
 * Load callback for the main screen's interstitial; adMobInterstitial holds an ad only after a
 * successful load.
 */
public class MainInterstitialLoader extends InterstitialAdLoadCallback {
    public final BuildinActivity activity;

    public MainInterstitialLoader(BuildinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.adMobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.adMobInterstitial = interstitialAd;

        // Each loaded ad gets a callback built from this loader, which reaches the activity
        // through it. When the ad is dismissed or fails to show, the callback clears the field,
        // preloads the next ad and may open the screen named by pendingTarget.
        activity.adMobInterstitial.setFullScreenContentCallback(new MainInterstitialCallback(this));
    }
}
