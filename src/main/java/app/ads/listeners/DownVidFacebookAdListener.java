/*
 * Handles the Audience Network banner on the download-videos screen and falls back to an AdMob
 * banner when it fails. A loaded ad shows facebookAds and hides admain and ads. An error hides ads
 * and contrainer, points the activity's adView field at the admain view from the layout, and
 * starts a load with a default AdRequest. The outcome of that load goes to DownVidAdListener.
 */
package app.ads.listeners;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.bravedor.vr3dplayer.BuildinTasks.DownVidActivity;
import com.bravedor.vr3dplayer.R;

public class DownVidFacebookAdListener implements AdListener {
    public final DownVidActivity activity;

    public DownVidFacebookAdListener(DownVidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
        activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        BaseAdView newAdView = new AdView(activity);
        newAdView.setAdSize(AdSize.BANNER);
        newAdView.setAdUnitId(activity.getString(R.string.banner));
        // The cast needs admain to be an AdView in the layout, or it throws ClassCastException;
        // the field is reassigned on each error.
        activity.adView = (AdView) activity.findViewById(R.id.admain);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        activity.adView.loadAd(adRequest);
        // From here the AdMob result decides which view stays visible, the admain banner or
        // contrainer.
        activity.adView.setAdListener(new DownVidAdListener(activity));
        Log.d("bannerfailed", "adload failed " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.findViewById(R.id.facebookAds).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.admain).setVisibility(View.GONE);
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
