/*
 * Handles the answer to the in-app product query. When the result's field a is 0 and the list is
 * non-empty, it enables MainActivity's adLessIcon and gives it a click listener that starts a
 * purchase. On click, the handler checks the SKU list, fills an f_2 parameter object with
 * defaults, tests the billingClient's flags and builds an extras Bundle. It then runs a request
 * through impl.c and waits up to five seconds for the reply Bundle. A zero response code launches
 * ProxyBillingActivity with the returned BUY_INTENT. The flag, response and exception failures
 * pass a result to impl.b.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import c.a.a.a.d_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.bravedor.vr3dplayer.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SkuDetailsListener implements c.a.a.a.i {
    public final MainActivity activity;

    public SkuDetailsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g_2 result, List<SkuDetails> skuDetails) {
        // && evaluates isEmpty only when a is 0. This matters because BillingSetupListener's
        // failure path passes a null list.
        if (result.a == 0 && !skuDetails.isEmpty()) {
            for (final SkuDetails sku : skuDetails) {
                if (sku.a() == MainActivity.removeAdsKey) {
                    Objects.requireNonNull(activity);
                }
                // Each pass re-enables the icon and replaces its click listener, so after the loop
                // a click buys the last SKU in the list.
                activity.adLessIcon.setEnabled(true);

                activity.adLessIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh one-item list is built on each click. With a single entry, only
                        // the null check can fail, and the type and c() checks below run only for
                        // two or more SKUs.
                        ArrayList<SkuDetails> list = new ArrayList<>();
                        list.add(sku);

                        if (list.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        for (SkuDetails details : list) {
                            if (details == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        if (list.size() > 1) {
                            SkuDetails first = list.get(0);
                            String type = first.b();
                            for (SkuDetails details : list) {
                                if (!type.equals(details.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            // If the first SKU's c() is non-empty, every SKU must match it. If it
                            // is empty, every SKU must also have an empty c().
                            String oldSkuPackage = first.c();
                            if (!TextUtils.isEmpty(oldSkuPackage)) {
                                for (SkuDetails details : list) {
                                    if (!oldSkuPackage.equals(details.c())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            } else {
                                for (SkuDetails details : list) {
                                    if (!TextUtils.isEmpty(details.c())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                        }
                        // These defaults steer the branches below. b stays null, so no SKU is
                        // replaced, and a, d, e and g are unset, so noExtraParams is true.
                        c.a.a.a.f_2 params = new c.a.a.a.f_2(null);
                        params.a = null;
                        params.d = null;
                        params.b = null;
                        params.c = null;
                        params.e = 0;
                        params.f = list;
                        params.g = false;
                        d_2 impl = (d_2) activity.billingClient;
                        c.a.a.a.g_2 result;
                        // When impl.a() is false the purchase stops and impl.b receives s.l. Each
                        // check below works the same way with its own result.
                        if (!impl.a()) {
                            result = c.a.a.a.s.l;
                            impl.b(result);
                            return;
                        }
                        ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                        selectedSkus.addAll(params.f);
                        // The first SKU supplies the type and the details for the request. Further
                        // SKUs go only into additionalSkus.
                        SkuDetails skuDetails = selectedSkus.get(0);
                        String type2 = skuDetails.b();
                        // A "subs" SKU needs impl.h to be true. Any other type skips this check.
                        if (type2.equals("subs") && !impl.h) {
                            c.e.b.b.i.j.b_2.f("BillingClient", "Current client doesn't support subscriptions.");
                            result = c.a.a.a.s.n;
                            impl.b(result);
                            return;
                        }
                        // params.b is null from the defaults, so replacesSku is false and the
                        // impl.i check is skipped.
                        boolean replacesSku = params.b != null;
                        if (replacesSku && !impl.i) {
                            c.e.b.b.i.j.b_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                            result = c.a.a.a.s.o;
                            impl.b(result);
                            return;
                        }
                        boolean noExtraParams = !params.g && params.a == null && params.d == null && params.e == 0;
                        // allHavePackageName ends true only if the iterator runs out without
                        // meeting an empty c(). The first empty one breaks out with false, and an
                        // empty list gives true.
                        Iterator<SkuDetails> it = params.f.iterator();
                        boolean allHavePackageName = false;
                        while (true) {
                            if (!it.hasNext()) {
                                allHavePackageName = true;
                                break;
                            }
                            if (it.next().c().isEmpty()) {
                                break;
                            }
                        }
                        // impl.j is required unless the defaults hold and some SKU has an empty
                        // c(). Example: default params and one SKU whose c() is "" give
                        // noExtraParams true and allHavePackageName false, so the check passes
                        // whatever impl.j is. The same SKU with a non-empty c() fails here when
                        // impl.j is false.
                        if (!(noExtraParams && !allHavePackageName) && !impl.j) {
                            c.e.b.b.i.j.b_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = c.a.a.a.s.h;
                            impl.b(result);
                            return;
                        }
                        // Joins the SKUs' toString() forms with ", ". Two SKUs give "X, Y" with no
                        // trailing separator. The text is used only in log messages.
                        String skusText = "";
                        for (int i = 0; i < selectedSkus.size(); i++) {
                            StringBuilder itemBuilder = new StringBuilder(skusText);
                            itemBuilder.append(selectedSkus.get(i));
                            skusText = itemBuilder.toString();
                            if (i < selectedSkus.size() - 1) {
                                skusText = skusText.concat(", ");
                            }
                        }
                        // The initial capacity of 41 is the length of the two fixed phrases, 28
                        // plus 13 characters. The builder grows if needed.
                        StringBuilder intentMessage = new StringBuilder(skusText.length() + 41 + type2.length());
                        intentMessage.append("Constructing buy intent for ");
                        intentMessage.append(skusText);
                        intentMessage.append(", item type: ");
                        intentMessage.append(type2);
                        c.e.b.b.i.j.b_2.c("BillingClient", intentMessage.toString());
                        // One of three request objects is chosen. With impl.j set it is an l that
                        // carries the extras Bundle. Otherwise it is a k when a SKU is replaced,
                        // and an m in any other case.
                        Future future = null;
                        if (impl.j) {
                            boolean pendingPurchasesSupported = impl.k;
                            boolean pendingPurchasesEnabled = impl.n;
                            String libraryVersion = impl.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            if (params.e != 0) {
                                bundle.putInt("prorationMode", params.e);
                            }
                            if (!TextUtils.isEmpty(params.a)) {
                                bundle.putString("accountId", params.a);
                            }
                            if (!TextUtils.isEmpty(params.d)) {
                                bundle.putString("obfuscatedProfileId", params.d);
                            }
                            if (params.g) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(params.b)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.b)));
                            }
                            if (!TextUtils.isEmpty(params.c)) {
                                bundle.putString("oldSkuPurchaseToken", params.c);
                            }
                            // enablePendingPurchases is added only when both impl.k and impl.n are
                            // true.
                            if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                bundle.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
                            }
                            if (!TextUtils.isEmpty(skuDetails.c())) {
                                bundle.putString("skuPackageName", skuDetails.c());
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // For two or more SKUs, the a() values of all but the first go into
                            // additionalSkus. For SKUs [p, q, r] that gives [q.a(), r.a()].
                            if (selectedSkus.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(selectedSkus.size() - 1);
                                for (int i = 1; i < selectedSkus.size(); i++) {
                                    additionalSkus.add(selectedSkus.get(i).a());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                            }
                            // The int argument is 9 when impl.k is true. Otherwise it is 7 if
                            // params.g is set and 6 if not, so with the defaults it is 9 or 6.
                            future = impl.c(new c.a.a.a.l(impl, impl.k ? 9 : params.g ? 7 : 6, skuDetails, type2, params, bundle), 5000L, null);
                        } else if (replacesSku) {
                            future = impl.c(new c.a.a.a.k(impl, params, skuDetails), 5000L, null);
                        } else {
                            future = impl.c(new c.a.a.a.m(impl, skuDetails, type2), 5000L, null);
                        }
                        try {
                            // This call blocks the click's thread for at most 5000 ms, and a later
                            // reply throws TimeoutException. A null future from impl.c throws
                            // NullPointerException here, which the general catch handles.
                            Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCodeFromBundle = c.e.b.b.i.j.b_2.a(responseBundle, "BillingClient");
                            String debugMessageFromBundle = c.e.b.b.i.j.b_2.e(responseBundle, "BillingClient");
                            // A code of 0 starts ProxyBillingActivity with impl.p as
                            // result_receiver and the reply's BUY_INTENT. impl.b is not called on
                            // this path.
                            if (responseCodeFromBundle == 0) {
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", impl.p);
                                intent.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                                return;
                            }
                            // The capacity of 52 fits the 41-character prefix plus the longest
                            // int, 11 characters with its minus sign.
                            StringBuilder errorMessage = new StringBuilder(52);
                            errorMessage.append("Unable to buy item, Error response code: ");
                            errorMessage.append(responseCodeFromBundle);
                            c.e.b.b.i.j.b_2.f("BillingClient", errorMessage.toString());
                            // The nonzero code and the reply's debug message are built into the
                            // result that is passed to impl.b.
                            c.a.a.a.g_2.a_2 resultBuilder = c.a.a.a.g_2.a();
                            resultBuilder.a = responseCodeFromBundle;
                            resultBuilder.b = debugMessageFromBundle;
                            impl.b(resultBuilder.a());
                        } catch (CancellationException | TimeoutException e) {
                            // The capacity of 68 is the 50-character prefix plus the 18-character
                            // suffix, before the SKU text is counted.
                            StringBuilder timeoutMessage = new StringBuilder(skusText.length() + 68);
                            timeoutMessage.append("Time out while launching billing flow: ; for sku: ");
                            timeoutMessage.append(skusText);
                            timeoutMessage.append("; try to reconnect");
                            c.e.b.b.i.j.b_2.f("BillingClient", timeoutMessage.toString());
                            impl.b(c.a.a.a.s.m);
                        } catch (Exception e) {
                            // The capacity of 69 comes from a 51-character prefix plus the same
                            // 18-character suffix.
                            StringBuilder exceptionMessage = new StringBuilder(skusText.length() + 69);
                            exceptionMessage.append("Exception while launching billing flow: ; for sku: ");
                            exceptionMessage.append(skusText);
                            exceptionMessage.append("; try to reconnect");
                            c.e.b.b.i.j.b_2.f("BillingClient", exceptionMessage.toString());
                            impl.b(c.a.a.a.s.l);
                        }
                    }
                });
            }
        }
    }
}
