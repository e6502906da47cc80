/*
 * Drives the online-images screen's layout from the AdMob banner's load outcome by switching views
 * on the OnlineImgActivity it was built with. Success hides contrainer and ads, and failure hides
 * the admain banner and makes contrainer visible.
 */
package app.ads.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineImgActivity;
import com.bravedor.vr3dplayer.R;

public class OnlineImgAdListener extends AdListener {
    public final OnlineImgActivity activity;

    public OnlineImgAdListener(OnlineImgActivity activity) {
        this.activity = activity;
    }

    // Banner loaded: hide the placeholder views.
    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.contrainer).setVisibility(View.GONE);
        activity.findViewById(R.id.ads).setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Failure undoes the success case for contrainer, so the space of the hidden admain banner
        // is handed back to that view.
        activity.findViewById(R.id.admain).setVisibility(View.GONE);
        activity.findViewById(R.id.contrainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }
}
