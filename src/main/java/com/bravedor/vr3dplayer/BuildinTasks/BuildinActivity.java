/*
 * Shows a menu of four entries (online images, online videos, downloaded images, downloaded
 * videos), each opening its own activity, plus a back button that finishes this screen. For users
 * not flagged premium in MainActivity, it loads a Facebook banner and a Facebook interstitial. A
 * tap on an entry records its destination in pendingTarget and shows a loaded interstitial first,
 * and the dismiss callback then opens that destination and loads a fresh interstitial. When the
 * Facebook interstitial fails to load, an AdMob interstitial is requested instead, and the click
 * handlers use it as the second choice. Premium users see no ads and go straight to each activity.
 */
package com.bravedor.vr3dplayer.BuildinTasks;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.listeners.MainActivityFacebookAdListener;
import app.ads.listeners.MainInterstitialLoader;

import androidx.appcompat.app.AppCompatActivity;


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
import com.bravedor.vr3dplayer.MainActivity;
import com.bravedor.vr3dplayer.R;

public class BuildinActivity extends AppCompatActivity {
    public LinearLayout imagesButton, videosButton, downImagesButton, downVideosButton;
    public ImageView backButton;

    //constraintlayout ad free
    public ConstraintLayout adFreeLayout;

    public com.facebook.ads.AdView facebookBannerAd;
    /**
     * Facebook interstitial used by the click handlers; loadInterstitialAd replaces it with a new
     * instance on every load.
     */
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    /**
     * AdMob interstitial used when no Facebook ad is loaded; this class only reads it, and while
     * it is null a tap opens the destination directly.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    /**
     * Destination chosen before an ad is shown, one of the four keys set in the click handlers;
     * onInterstitialDismissed reads it to decide which activity to start, and it keeps its last
     * value afterwards.
     */
    public String pendingTarget;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buildin);



        adFreeLayout = findViewById(R.id.adFree);

        // Premium hides the whole ad container and skips Facebook initialisation and the
        // interstitial load, so interstitialAd stays null; every click handler checks premium
        // first and so never reads it in that case.
        if(MainActivity.premium)
        {
            adFreeLayout.setVisibility(View.GONE);
        }
        else {

            //facebook ads
            AudienceNetworkAds.initialize(this);

            // Instantiate an AdView view
            facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.facebookAds);

            // Add the ad view to your activity layout
            adContainer.addView(facebookBannerAd);

            // Request an ad
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new MainActivityFacebookAdListener(this)).build());

            // Starts the first interstitial load now so that one may be ready by the time the user
            // taps an entry.
            loadInterstitialAd();

        }

        OnInitializationCompleteListener initializationListener =
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                };
        // AdMob is initialised for premium users as well; the completion callback ignores the
        // status.
        MobileAds.initialize(BuildinActivity.this, initializationListener);



        backButton=(ImageView)findViewById(R.id.onBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        imagesButton = (LinearLayout) findViewById(R.id.images);
        imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order of choice: a loaded Facebook interstitial, then an AdMob interstitial if
                // one exists, then opening the screen at once. When an ad is shown, the activity
                // is not started here; pendingTarget is set first so that the dismissal callback
                // can open it.
                if (MainActivity.premium)
                    startActivity(new Intent(getApplicationContext(), OnlineImgActivity.class));
                else {
                    // Any exception thrown in the ad checks is printed and swallowed, so that tap
                    // then opens nothing.
                    try {
                        if(interstitialAd.isAdLoaded())
                        {
                            pendingTarget = "OnlineImages";
                            interstitialAd.show();

                        }
                        else {

                            //Admob Ads
                            if(adMobInterstitial!=null)
                            {
                                pendingTarget = "OnlineImages";
                                adMobInterstitial.show(BuildinActivity.this);
                            }
                            else
                                startActivity(new Intent(getApplicationContext(), OnlineImgActivity.class));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });

        videosButton = (LinearLayout) findViewById(R.id.videos);
        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same ad-then-open sequence as the images entry, with the key "OnlineVideos" and
                // OnlineVidActivity.
                if (MainActivity.premium)
                    startActivity(new Intent(getApplicationContext(), OnlineVidActivity.class));
                else {
                    try {
                        if(interstitialAd.isAdLoaded())
                        {
                            pendingTarget = "OnlineVideos";
                            interstitialAd.show();
                        }
                        else {

                            //Admob Ads
                            if(adMobInterstitial!=null)
                            {
                                pendingTarget = "OnlineVideos";
                                adMobInterstitial.show(BuildinActivity.this);
                            }
                            else
                                startActivity(new Intent(getApplicationContext(), OnlineVidActivity.class));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });


        downImagesButton = (LinearLayout) findViewById(R.id.downImages);
        downImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same ad-then-open sequence as the images entry, with the key "DownImages" and
                // DownImgActivity.
                if (MainActivity.premium)
                    startActivity(new Intent(getApplicationContext(), DownImgActivity.class));
                else {
                    try {
                        if(interstitialAd.isAdLoaded())
                        {
                            pendingTarget = "DownImages";
                            interstitialAd.show();
                        }
                        else {

                            //Admob Ads
                            if(adMobInterstitial!=null)
                            {
                                pendingTarget = "DownImages";
                                adMobInterstitial.show(BuildinActivity.this);
                            }
                            else
                                startActivity(new Intent(getApplicationContext(), DownImgActivity.class));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });

        downVideosButton = (LinearLayout) findViewById(R.id.downVideos);
        downVideosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same ad-then-open sequence as the images entry, with the key "DownVideos" and
                // DownVidActivity.
                if (MainActivity.premium)
                    startActivity(new Intent(getApplicationContext(), DownVidActivity.class));
                else {
                    try {
                        if(interstitialAd.isAdLoaded())
                        {
                            pendingTarget = "DownVideos";
                            interstitialAd.show();
                        }
                        else {

                            //Admob Ads
                            if(adMobInterstitial!=null)
                            {
                                pendingTarget = "DownVideos";
                                adMobInterstitial.show(BuildinActivity.this);
                            }
                            else
                                startActivity(new Intent(getApplicationContext(), DownVidActivity.class));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });


    }


    //Facebook Ads
    public final void loadInterstitialAd(){
    // Builds a new Facebook interstitial with the listener below and starts loading it. It is
    // called from onCreate and again after each dismissal, so a fresh ad is fetched for the next
    // tap.
    interstitialAd = new InterstitialAd(this, getString(R.string.interstitialFaceBook));

    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial ad displayed callback
            Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            interstitialAd = null;
            // Reloading assigns a new ad to the field before navigation; if it throws, the error
            // is only printed and the field stays null.
            try {
                loadInterstitialAd();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");

            // Compares pendingTarget with the four keys set by the click handlers and starts the
            // matching activity; when nothing matches, for example when the value is still null,
            // no activity is opened.
            if(pendingTarget == "OnlineImages") startActivity(new Intent(getApplicationContext(), OnlineImgActivity.class));
            else if(pendingTarget == "OnlineVideos") startActivity(new Intent(getApplicationContext(), OnlineVidActivity.class));
            else if(pendingTarget == "DownImages") startActivity(new Intent(getApplicationContext(), DownImgActivity.class));
            else if(pendingTarget == "DownVideos") startActivity(new Intent(getApplicationContext(), DownVidActivity.class));

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            //Facebook failed, fall back to an Admob interstitial
            AdRequest adRequest = new AdRequest.Builder().build();
            // On a Facebook load error, an AdMob interstitial is requested with its own unit id;
            // MainInterstitialLoader is given this activity to receive the result.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(BuildinActivity.this,getString(R.string.interstitial_ad_unit), adRequest, new MainInterstitialLoader(BuildinActivity.this));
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

    // Loading is asynchronous, so isAdLoaded in the click handlers stays false until this request
    // completes.
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
}

}
