/*
 * Confirmation screen with ads for non-premium users: a Facebook banner plus a preloaded Facebook
 * interstitial, with an AdMob interstitial requested if the Facebook one fails to load. The No
 * button shows whichever interstitial is ready, and the screen closes once the Facebook one is
 * dismissed. Yes closes the whole task. Rate opens a star dialog that either thanks the user or
 * sends them to the store page. MainActivity.premium is checked to skip all ad work.
 */
package com.bravedor.vr3dplayer;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.FinishAdsListener;
import app.callbacks.FinishInterstitialLoadCallback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FinishActivity extends AppCompatActivity {

    public Button yesButton, noButton,rateButton;
    public AdView bannerAdView;
    public ConstraintLayout adFreeLayout;
    public com.facebook.ads.AdView facebookBanner;
    /**
     * Not assigned in this class; the No button shows it only when it is non-null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial ;
    /**
     * Recreated by each loadInterstitialAd call; premium sessions never create it.
     */
    public InterstitialAd facebookInterstitial;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        adFreeLayout = findViewById(R.id.adFree);
        // Premium users see no ads: the ad container is hidden and neither the banner nor the
        // interstitial is created.
        if(MainActivity.premium)
            adFreeLayout.setVisibility(View.GONE);
        else {
            AudienceNetworkAds.initialize(FinishActivity.this);
            facebookBanner = new com.facebook.ads.AdView(FinishActivity.this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            // Add the ad view to your activity layout
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.facebookAds);
            adContainer.addView(facebookBanner);

            // Request an ad
            FinishAdsListener finishAdsListener = new FinishAdsListener(FinishActivity.this);
            // The banner's load events are reported to FinishAdsListener, which is given this
            // activity.
            facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(finishAdsListener).build());

            //Interstitial ad
            loadInterstitialAd();
        }

        //Admob initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(MainActivity.premium)
                    return;
            }
        });

        rateButton = findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog d = new Dialog(FinishActivity.this);
                d.setContentView(R.layout.ratingbar);
                final RatingBar ratingBar = (RatingBar) d.findViewById(R.id.ratingBar);
                // Set before the listener is attached, so the starting 3.5 does not fire
                // onRatingChanged.
                ratingBar.setRating(3.5f);
                d.show();
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                        // Ratings up to 3.5 only show a toast, while anything above 3.5 opens this
                        // app's Play Store page. The dialog is dismissed after the first change
                        // either way.
                        if (rating <= 3.5) {
                            Toast.makeText(FinishActivity.this, "Thank you for your feedback", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(intent);
                        }
                        d.dismiss();
                    }
                });
            }
        });

        noButton=(Button)findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(MainActivity.premium)
                    FinishActivity.this.finish();
                else {
                    // Prefers the Facebook interstitial, then the AdMob one, and only finishes
                    // directly when neither is available. For the Facebook ad,
                    // onInterstitialDismissed does the finishing. Any exception, such as a null
                    // facebookInterstitial, is printed and leaves the screen open.
                    try {
                        if (facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else if (adMobInterstitial != null){
                            adMobInterstitial.show(FinishActivity.this);
                        }
                        else{
                            FinishActivity.this.finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        yesButton=(Button)findViewById(R.id.yes);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes this activity and every activity beneath it in the same task.
                FinishActivity.this.finishAffinity();
            }
        });
    }

    /**
     * Builds a fresh Facebook interstitial for the placement in R.string.interstitialFaceBook and
     * starts loading it; the listener below ties its outcome back into this activity.
     */
    public final void loadInterstitialAd() {
        // Create the interstitial unit with a placement ID.
        facebookInterstitial = new InterstitialAd(FinishActivity.this, getString(R.string.interstitialFaceBook));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                facebookInterstitial = null;
                try {
                    // Reloads right away so a new interstitial is in flight; the try keeps a
                    // reload failure from skipping finish() below.
                    loadInterstitialAd();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");

                FinishActivity.this.finish();


            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A Facebook load failure falls back to requesting an AdMob interstitial.
                loadAdmobInterstitial();
                // Ad error callback
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Requests an AdMob interstitial with a default AdRequest; the result goes to
     * FinishInterstitialLoadCallback, not to this method.
     */
    private void loadAdmobInterstitial() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, getString(R.string.interstitial_ad_unit), adRequest, new FinishInterstitialLoadCallback(FinishActivity.this));
    }
}
