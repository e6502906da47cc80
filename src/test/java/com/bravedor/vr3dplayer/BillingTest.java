/*
 * Drives HomeActivity's remove-ads purchase handling under Robolectric with no store behind it.
 * Results are built by hand with result and purchase, then passed straight to onPurchasesUpdated.
 * The outcome is read back from the remove_ads key in the myPref preferences. A fresh Home started
 * after a stored purchase shows how that key hides the ad UI on the next launch. The static
 * MainActivity.premium flag is reset after each test because Home sets it and it outlives the
 * test.
 */
package com.bravedor.vr3dplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.callbacks.SkuDetailsListener;
import c.a.a.a.d_2;
import c.a.a.a.g_2;
import c.a.a.a.s;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Remove ads: billing setup on an unpaid device, purchase outcomes, and the SKU buy flow. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BillingTest {
    @After
    public void resetPremium() {
        MainActivity.premium = false;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0);
    }

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Builds a g_2 through its nested builder with field a set to the given code; the code is what
     * onPurchasesUpdated sees in the cases below.
     */
    private static g_2 result(int code) {
        g_2.a_2 builder = g_2.a();
        builder.a = code;
        return builder.a();
    }

    /**
     * The JSON holds a product id, a purchase state, an unacknowledged flag and a token, so tests
     * vary only the product and the state.
     */
    private static List<Purchase> purchase(String sku, int state) throws Exception {
        return Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":false,\"purchaseToken\":\"token-1\"}", "signature"));
    }

    @Test
    public void homeStartsUnpaidWithRemoveAdsIconBouncingAndDisabled() {
        HomeActivity home = startHome();
        View icon = home.findViewById(R.id.adRemove);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon bounces from the start but stays disabled until SKU details arrive, as the last
        // test shows.
        assertNotNull(icon.getAnimation());
        assertFalse(icon.isEnabled());
        assertFalse(home.billingClient.a());
        assertFalse(prefs().contains("remove_ads"));
        assertFalse(MainActivity.premium);
    }

    @Test
    public void purchaseOutcomesStorePremiumOnlyForOwnedRemoveAds() throws Exception {
        HomeActivity home = startHome();
        // A remove_ads purchase in state 0, passed with s.k, is stored and announced by a toast.
        // On the next start, Home hides both the remove-ads icon and the adFree area.
        home.onPurchasesUpdated(s.k, purchase("remove_ads", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("remove_ads", false));
        assertEquals("Purchase done. you are now a premium member.", ShadowToast.getTextOfLatestToast());
        HomeActivity next = startHome();
        assertEquals(View.GONE, next.findViewById(R.id.adRemove).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.adFree).getVisibility());

        // Preferences are cleared between cases so that each case's effect on remove_ads is seen
        // alone.
        prefs().edit().clear().commit();
        // Code 7 stores premium even though no purchase list comes with it.
        home.onPurchasesUpdated(result(7), null);
        assertTrue(prefs().getBoolean("remove_ads", false));

        prefs().edit().clear().commit();
        // None of these three cases stores anything: a different code, another product id, or the
        // same product in state 4.
        home.onPurchasesUpdated(result(1), purchase("remove_ads", 0));
        home.onPurchasesUpdated(s.k, purchase("other_sku", 0));
        home.onPurchasesUpdated(s.k, purchase("remove_ads", 4));
        assertFalse(prefs().contains("remove_ads"));
    }

    @Test
    public void skuDetailsEnableIconAndClickReportsBuyFlowWithoutLaunching() throws Exception {
        HomeActivity home = startHome();
        List<g_2> reported = new ArrayList<>();
        // The billing client is swapped for a d_2 whose listener records the first argument it
        // receives, so the click's report can be inspected.
        home.billingClient = new d_2(true, home, (res, purchases) -> reported.add(res));
        // Delivering the remove_ads details through SkuDetailsListener is what enables the icon.
        new SkuDetailsListener(home).a(s.k, Collections.singletonList(
                new SkuDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\"}")));
        assertTrue(home.adLessIcon.isEnabled());

        // Activities started during setup are cleared, so the later null check covers only the
        // click.
        shadowOf(home).clearNextStartedActivities();
        home.adLessIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
        // The click reports exactly one result, with code -1, and neither starts an activity nor
        // stores premium.
        assertEquals(-1, reported.get(0).a);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(prefs().contains("remove_ads"));
    }
}
