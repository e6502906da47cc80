/*
 * Runs the app's screens under Robolectric with no ad server and checks how they behave once every
 * ad load has failed. Screens are started through start, which also idles the main looper, so the
 * failure callbacks queued during setup run before any assertion. Interstitials are supplied by
 * calling the load callbacks by hand with an InterstitialAd. Their dismissal or show-failure paths
 * are then driven through the matching callbacks or the looper. The static MainActivity.premium
 * flag outlives a single test, so it is reset after each one.
 */
package com.bravedor.vr3dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.ads.listeners.MainInterstitialCallback;
import app.ads.listeners.MainInterstitialLoader;
import app.callbacks.FinishInterstitialCallback;
import app.callbacks.FinishInterstitialLoadCallback;
import app.callbacks.MainInterstitialLoadCallback;

import com.bravedor.vr3dplayer.BuildinTasks.BuildinActivity;
import com.bravedor.vr3dplayer.BuildinTasks.BuiltInScreensTest;
import com.bravedor.vr3dplayer.BuildinTasks.DownImgActivity;
import com.bravedor.vr3dplayer.BuildinTasks.DownVidActivity;
import com.bravedor.vr3dplayer.BuildinTasks.OnlineVidActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Ads with no ad server: every banner and interstitial load reports no fill. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = BuiltInScreensTest.PublicDirs.class)
public class AdsTest {
    // Granted up front so the screens' storage-permission requests do not mix with the started screens.
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void resetPremium() {
        MainActivity.premium = false;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the screen through create, start and resume. The idle then runs what those
        // steps posted, such as the ad load results.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Facebook banner fails -> AdMob fallback in admain fails -> admain hidden, contrainer shown.
    private static void assertBannerFallback(Activity activity) {
        // The same view ids are checked on every screen, so this helper serves Home, Finish, the
        // Custom screen and the downloaded-images list.
        assertEquals(View.GONE, activity.findViewById(R.id.admain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contrainer).getVisibility());
    }

    private static void assertPicker(Activity activity, int requestCode) {
        // getNextStartedActivityForResult removes the intent it returns, so each check consumes
        // one picker launch, and a later call sees only newer ones.
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 1 is the video picker, and any other code here (100 in these tests) is the
        // image picker. Each is aimed at the matching media store collection.
        assertEquals(requestCode == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
    }

    @Test
    public void homeFallsBackAndShowsAnInterstitialBeforeATile() {
        HomeActivity home = start(HomeActivity.class, null);
        assertBannerFallback(home);
        // No fill means no interstitial was kept, so the video tile opens its picker at once.
        assertNull(home.adInterstitial);
        home.findViewById(R.id.video).performClick();
        assertPicker(home, 1);

        // An AdMob interstitial handed to the load callback is shown first; its dismissal opens the picker.
        new MainInterstitialLoadCallback(home).onAdLoaded(new InterstitialAd());
        home.findViewById(R.id.image).performClick();
        // While the ad shows, nothing is started. The dismissal arrives through the main looper,
        // so only after the idle does the image picker open and the held ad get cleared.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertPicker(home, 100);
        assertNull(home.adInterstitial);

        // An ad that fails to show is dropped, and the picker opens all the same.
        MainInterstitialLoadCallback loaded = new MainInterstitialLoadCallback(home);
        loaded.onAdLoaded(new InterstitialAd());
        // pendingAdTarget is set by hand to what the video tile would store. The qualified name is
        // needed because the imported MainInterstitialCallback is the other listener class, the
        // one used for the Custom screen.
        home.pendingAdTarget = "video";
        new app.callbacks.MainInterstitialCallback(loaded).onAdFailedToShowFullScreenContent(new AdError());
        assertPicker(home, 1);
        assertNull(home.adInterstitial);
    }

    @Test
    public void finishFallsBackAndNoFinishes() {
        HomeActivity home = start(HomeActivity.class, null);
        // Back on Home starts the finish screen, and that intent is then used to start it for
        // real.
        home.onBackPressed();
        FinishActivity finish = start(FinishActivity.class, shadowOf(home).getNextStartedActivity());
        assertBannerFallback(finish);
        // The no button finishes the screen directly, since no ad was loaded.
        finish.findViewById(R.id.no).performClick();
        assertTrue(finish.isFinishing());

        // An ad that fails to show is dropped, and the screen finishes all the same.
        FinishActivity failed = start(FinishActivity.class, null);
        FinishInterstitialLoadCallback loaded = new FinishInterstitialLoadCallback(failed);
        loaded.onAdLoaded(new InterstitialAd());
        new FinishInterstitialCallback(loaded).onAdFailedToShowFullScreenContent(new AdError());
        assertTrue(failed.isFinishing());
        assertNull(failed.adMobInterstitial);
    }

    @Test
    public void builtInScreensFallBackAndShowAnInterstitialBeforeATile() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.custom).performClick();
        // The Custom tile starts BuildinActivity; its banner, and that of the downloaded-images
        // list it opens, fall back as Home's does.
        BuildinActivity buildin = start(BuildinActivity.class, shadowOf(home).getNextStartedActivity());
        assertBannerFallback(buildin);
        buildin.findViewById(R.id.downImages).performClick();
        assertBannerFallback(start(DownImgActivity.class, shadowOf(buildin).getNextStartedActivity()));

        // The same order as on Home: the tile's screen is not started until the looper runs the
        // dismissal, and the ad reference is cleared afterwards.
        new MainInterstitialLoader(buildin).onAdLoaded(new InterstitialAd());
        buildin.findViewById(R.id.videos).performClick();
        assertNull(shadowOf(buildin).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnlineVidActivity.class.getName(),
                shadowOf(buildin).getNextStartedActivity().getComponent().getClassName());
        assertNull(buildin.adMobInterstitial);

        // An ad that fails to show is dropped, and the screen opens all the same.
        MainInterstitialLoader loaded = new MainInterstitialLoader(buildin);
        loaded.onAdLoaded(new InterstitialAd());
        // pendingTarget names the tile to open once the ad is gone, and a failed show still opens
        // it.
        buildin.pendingTarget = "DownVideos";
        new MainInterstitialCallback(loaded).onAdFailedToShowFullScreenContent(new AdError());
        assertEquals(DownVidActivity.class.getName(),
                shadowOf(buildin).getNextStartedActivity().getComponent().getClassName());
        assertNull(buildin.adMobInterstitial);
    }

    @Test
    public void premiumHidesTheAdAreas() {
        // commit writes synchronously, so Home sees the flag when it reads preferences during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putBoolean("remove_ads", true).commit();
        HomeActivity home = start(HomeActivity.class, null);
        assertNull(home.facebookBannerAd);
        // Home read the stored flag into MainActivity.premium, which the other screens check.
        home.findViewById(R.id.custom).performClick();
        BuildinActivity buildin = start(BuildinActivity.class, shadowOf(home).getNextStartedActivity());
        assertNull(buildin.facebookBannerAd);
        // Finish is started directly, not from Home's intent, and still sees premium because the
        // static flag is already set.
        FinishActivity finish = start(FinishActivity.class, null);
        assertNull(finish.facebookBanner);
        // The same adFree area is hidden on each screen, including the downloaded-images list.
        for (Activity activity : new Activity[] {home, buildin, finish, start(DownImgActivity.class, null)}) {
            assertEquals(View.GONE, activity.findViewById(R.id.adFree).getVisibility());
        }
    }
}
