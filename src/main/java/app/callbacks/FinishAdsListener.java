/*
 * Facebook ads listener for FinishActivity. A loaded ad shows the facebookAds view and hides the
 * admain and ads views. An error hides ads and contrainer, then falls back to an AdMob banner in
 * the admain view. That banner's FinishAdListener keeps admain or shows contrainer, depending on
 * how its own load ends. Impression and click events do nothing.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.bravedor.vr3dplayer.FinishActivity;
import com.bravedor.vr3dplayer.R;


public class FinishAdsListener implements AdListener {
    public final FinishActivity activity;

    public FinishAdsListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.activity.findViewById(R.id.facebookAds).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.admain).setVisibility(View.GONE);
        this.activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Hiding contrainer here means it becomes visible again only if the AdMob banner fails
        // too, through FinishAdListener.
        this.activity.findViewById(R.id.ads).setVisibility(View.GONE);
        this.activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        // Fall back to the AdMob banner.
        BaseAdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner));
        // bannerAdView is stored on the activity, and the request goes to the admain view that is
        // already in the layout.
        activity.bannerAdView = (AdView) activity.findViewById(R.id.admain);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = requestBuilder.build();
        activity.bannerAdView.loadAd(request);
        activity.bannerAdView.setAdListener(new FinishAdListener(activity));
        Log.d("bannerfailed", "adload failed " + error.getErrorMessage());
    }
}
