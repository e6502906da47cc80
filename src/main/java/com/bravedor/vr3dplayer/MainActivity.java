/*
 * Serves as the app's home screen. It asks for storage permissions and reads a stored flag that
 * says whether the user has paid to remove ads; for users who have not paid, it connects to
 * billing and loads a banner and an interstitial. Tapping the video, image or custom tile either
 * opens that destination at once (premium) or first shows an interstitial and records the choice
 * in pendingAdTarget, which the dismiss callback reads to open the same destination afterwards.
 * Picker results come back through onActivityResult under request codes 1 and 100 and go on to the
 * video player or image viewer. Purchase updates store the premium flag in the "myPref"
 * preferences, and the next onCreate reads it.
 */
package com.bravedor.vr3dplayer;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.a.a.a.a0;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e0;
import c.a.a.a.g_2;
import c.a.a.a.h_2;
import c.a.a.a.s;
import c.a.a.a.u;
import c.a.a.a.v;
import c.e.b.b.i.j.b_2;
import app.callbacks.BillingPurchaseListener;
import app.callbacks.MainAdsListener;
import app.callbacks.BillingSetupListener;
import app.callbacks.OscillatingInterpolator;
import app.callbacks.MainInterstitialLoadCallback;
import app.vr.input.player.PlayerConfig;

import com.android.billingclient.api.Purchase;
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
import com.bravedor.vr3dplayer.BuildinTasks.BuildinActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract, so only a concrete subclass can be started; onCreate passes this activity
 * twice into the d_2 constructor when billing is set up.
 */
public abstract class MainActivity extends AppCompatActivity implements h_2 {
    public LinearLayout videoLayout, imageLayout, customLayout, howToUseLayout;
    /**
     * Filled once by the static initializer, which maps view-mode codes 101 and 102 to display
     * labels.
     */
    public static final SparseArray<String> viewModeNames = new SparseArray<>();
    /**
     * Filled by the static initializer with the labels for control codes 1 to 3.
     */
    public static final SparseArray<String> controlModeNames = new SparseArray();
    /**
     * Set only in onCreate from the stored preference, and every tile click branches on it;
     * purchaseCom writes only the preference, so this field changes at the next onCreate.
     */
    public static boolean premium;
    /**
     * One string serves as the product id added to productIds, the preference key read in onCreate
     * and written in purchaseCom, and the sku matched in onPurchasesUpdated, so all three uses
     * stay in step.
     */
    public static String removeAdsKey;
    /**
     * Holds "video", "picture" or "custom", set just before an interstitial is shown; the dismiss
     * callback opens the matching destination, and any other value, including null, leads to the
     * custom screen.
     */
    public String pendingAdTarget;
    /**
     * Request code sent with the storage permission request in onCreate.
     */
    public int permissionRequestCode = 1;

    /**
     * Checked and requested as a pair: if either one is not granted, onCreate requests both.
     */
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Replaced by each call to loadInterstitialAd and set to null on dismiss just before the next
     * load; it stays unset for premium users because loadInterstitialAd runs only in the
     * non-premium branch.
     */
    public com.facebook.ads.InterstitialAd fbAdInterstitial;
    /**
     * The click handlers show this whenever it is non-null and the Facebook interstitial is not
     * loaded; the fallback load in the Facebook onError callback hands this activity to
     * MainInterstitialLoadCallback.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adInterstitial;
    public AdView bannerAdView;
    public com.facebook.ads.AdView facebookBannerAd;

    /**
     * Hidden together with adLessIcon when the premium flag is set.
     */
    public ConstraintLayout adFreeLayout;//advertisement view
    /**
     * Created only in the non-premium branch of onCreate, and onPurchasesUpdated casts it back to
     * d_2.
     */
    public c_2 billingClient;
    /**
     * Each instance starts with a fresh list, and onCreate adds removeAdsKey to it once.
     */
    public List productIds = new ArrayList();
    public ImageView adLessIcon;//to get 'removeAD'

    /**
     * Runs once when the class loads, so the label maps and the product key exist before any
     * instance is created.
     */
    static
    {
        viewModeNames.put(101, "NORMAL VIEW");
        viewModeNames.put(102, "GLASS VIEW");
        controlModeNames.put(1, "MOTION");
        controlModeNames.put(2, "TOUCH");
        controlModeNames.put(3, "MOTION & TOUCH");
        removeAdsKey = "remove_ads";

    }


    /**
     * Wraps the uri's string form in a PlayerConfig with clearItems set and passes it as the
     * "configBundle" extra; FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start
     * the player.
     */
    public static void launchVideoPlayer(Context context, Uri uri)
    {
        PlayerConfig videoConfiguration = new PlayerConfig();
        videoConfiguration.path = String.valueOf(uri);
        videoConfiguration.clearItems = true;
        Intent videoPlayerIntent = new Intent(context, VideoPlayerActivity.class);
        videoPlayerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        videoPlayerIntent.putExtra("configBundle", videoConfiguration);
        context.startActivity(videoPlayerIntent);
    }


    public ImageView menu;
    public String selectedPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {

                case 1://for videos
                    try {
                    Uri selectedImageVideo = data.getData();
                    // MediaStore.Images.Media.DATA names the shared data column that the video
                    // table also has, so the query returns the file path of the picked video.
                    String[] sbsVideo = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageVideo, sbsVideo, null, null, null);
                    String sbsPath = null;
                    // If the cursor has no rows, sbsPath stays null, and the branch below only
                    // logs instead of starting the player.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(sbsVideo[0]);
                        sbsPath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                    selectedPath = sbsPath;

                    if (selectedPath == null) {
                        Log.e("sbs path = null!", "" + selectedPath);
                    } else {
                        // The plain file path is parsed as a Uri and turned back into a string
                        // inside launchVideoPlayer, so for example "/storage/clip.mp4" reaches the
                        // player unchanged.
                        Uri uriFile = Uri.parse(selectedPath);
                        launchVideoPlayer(MainActivity.this, uriFile);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                    break;

                case 100://for image
                try
                {
                // The picked content uri is passed through its string form and handed to
                // BitmapHandler as the intent data.
                Uri imageUri = Uri.parse(String.valueOf(data.getData()));
                Intent imageViewIntent = new Intent(this, BitmapHandler.class);
                imageViewIntent.setData(imageUri);
                startActivity(imageViewIntent);}
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            }

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        boolean permissionsAllowed = true;

        // Always true below API 23, where permissions are granted at install, so the request is
        // then skipped.
        boolean storageWriteable = hasPermissions(this, storagePermissions);

        if (!storageWriteable) {
            permissionsAllowed = false;
        }


        if (!permissionsAllowed) {
            ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode);
        }


        adFreeLayout = (ConstraintLayout) findViewById(R.id.adFree);
        adLessIcon = (ImageView) findViewById(R.id.adRemove);
        // The bounce animation on the remove-ads icon uses an OscillatingInterpolator built from
        // 0.2 and 20.0; the icon starts disabled.
        Animation removeAdsAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        double val = 0.2;
        double amp = 20.0;
        OscillatingInterpolator interpolator = new OscillatingInterpolator(val, amp);
        removeAdsAnimation.setInterpolator(interpolator);
        adLessIcon.startAnimation(removeAdsAnimation);

        adLessIcon.setEnabled(false);
        productIds.add(removeAdsKey);

        // Defaults to false, so a first launch or a cleared preference counts as non-premium.
        premium = getSharedPreferences("myPref", MODE_PRIVATE).getBoolean(removeAdsKey, false);

        // Premium users skip billing, the banner and the interstitial; MobileAds.initialize below
        // still runs for everyone.
        if (premium)
        {
            adLessIcon.setVisibility(View.GONE);
            adFreeLayout.setVisibility(View.GONE);
        }
        else
        {
            d_2 billingImpl = new d_2(true, this, this);
            billingClient = billingImpl;
            BillingSetupListener listener = new BillingSetupListener(MainActivity.this);

            // connects to the billing service; the listener is notified unless the bind succeeded
            connect:
            {
                // Every path that does not bind reaches listener.a with this value; a successful
                // bind leaves the block through break connect and skips that call.
                g_2 setupResult;
                if (billingImpl.a()) {
                    b_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                    setupResult = s.k;
                } else {
                    // Per the log messages, state 1 means a connection is already in progress and
                    // state 3 means the client was closed; any other value goes on to start a new
                    // connection.
                    int connectionState = billingImpl.a;
                    if (connectionState == 1) {
                        b_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
                        setupResult = s.d;
                    } else if (connectionState == 3) {
                        b_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                        setupResult = s.l;
                    } else {
                        // Marks the client as connecting before binding, so a second call in the
                        // meantime takes the already-connecting branch; every failure below sets
                        // it back to 0.
                        billingImpl.a = 1;
                        u broadcastManager = billingImpl.d;
                        v receiverRegistration = broadcastManager.b;
                        Context receiverContext = broadcastManager.a;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The purchases-updated receiver is registered at most once per
                        // registration object, guarded by its flag b.
                        if (!receiverRegistration.b) {
                            receiverContext.registerReceiver(receiverRegistration.c_4.b, filter);
                            receiverRegistration.b = true;
                        }
                        b_2.c("BillingClient", "Starting in-app billing setup.");
                        // The connection object receives the listener and must exist before
                        // bindService, which uses it as the ServiceConnection.
                        billingImpl.g = billingImpl.new a_2(listener, null);
                        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        serviceIntent.setPackage("com.android.vending");
                        // Only the first resolved service is used, and it is accepted only if it
                        // belongs to the Play Store package and has a class name.
                        List<ResolveInfo> services = billingImpl.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                        if (services != null && !services.isEmpty()) {
                            ServiceInfo serviceInfo = services.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String serviceName = serviceInfo.name;
                                String message;
                                if ("com.android.vending".equals(packageName) && serviceName != null) {
                                    ComponentName component = new ComponentName(packageName, serviceName);
                                    Intent bindIntent = new Intent(serviceIntent);
                                    bindIntent.setComponent(component);
                                    bindIntent.putExtra("playBillingLibraryVersion", billingImpl.b);
                                    // On success the setup result arrives later through the
                                    // connection object created above, not through the listener.a
                                    // call in this block.
                                    if (billingImpl.e.bindService(bindIntent, billingImpl.g, 1)) {
                                        b_2.c("BillingClient", "Service was bonded successfully.");
                                        break connect;
                                    }
                                    message = "Connection to Billing service is blocked.";
                                } else {
                                    message = "The device doesn't have valid Play Store.";
                                }
                                b_2.f("BillingClient", message);
                            }
                        }
                        // Reached when no service resolves, its serviceInfo is null, the package
                        // does not match, or the bind is refused.
                        billingImpl.a = 0;
                        b_2.c("BillingClient", "Billing service unavailable on device.");
                        setupResult = s.c_4;
                    }
                }
                listener.a(setupResult);
            }


            // Audience Network is initialized before the banner is built; the banner is then added
            // to the facebookAds container and loaded with MainAdsListener.
            AudienceNetworkAds.initialize(this);
            facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.facebookAds);
            adContainer.addView(facebookBannerAd);
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig()
                    .withAdListener(new MainAdsListener(MainActivity.this))
                    .build());


            loadInterstitialAd();

        }


        // Initializes AdMob for every user; the completion callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });


        videoLayout = (LinearLayout) findViewById(R.id.video);
        // Premium users go straight to the video picker with code 1; for others the Facebook
        // interstitial wins if loaded, the AdMob one comes next, and the picker opens directly
        // only when neither is available.
        videoLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (premium) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else
                {
                    try
                    {
                        // Any exception while checking or showing an ad is printed below, and that
                        // tap then opens nothing.
                        if (fbAdInterstitial.isAdLoaded()) {
                            pendingAdTarget = "video";
                            fbAdInterstitial.show();
                        } else if (adInterstitial != null) {
                            pendingAdTarget = "video";
                            adInterstitial.show(MainActivity.this);
                        } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                        }
                    }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                }
            }
        });


        imageLayout = (LinearLayout) findViewById(R.id.image);
        // Same order as the video tile, but it records "picture" and uses the image picker with
        // request code 100.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (premium) {
                    Intent pickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickerIntent, 100);
                } else
                {
                    try
                    {
                        if (fbAdInterstitial.isAdLoaded()) {
                            pendingAdTarget = "picture";
                            fbAdInterstitial.show();
                        } else if (adInterstitial != null) {
                            pendingAdTarget = "picture";
                            adInterstitial.show(MainActivity.this);
                        } else {
                            Intent pickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickerIntent, 100);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }
        });

        customLayout = (LinearLayout) findViewById(R.id.custom);
        // Same order again, recording "custom" and opening BuildinActivity through the application
        // context.
        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (premium) {
                    Intent intent = new Intent(getApplicationContext(), BuildinActivity.class);
                    startActivity(intent);
                } else {
                    try
                    {
                        if (fbAdInterstitial.isAdLoaded()) {
                            pendingAdTarget = "custom";
                            fbAdInterstitial.show();
                        } else if (adInterstitial != null) {
                            pendingAdTarget = "custom";
                            adInterstitial.show(MainActivity.this);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), BuildinActivity.class);
                            startActivity(intent);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

            }
        });

        howToUseLayout = (LinearLayout) findViewById(R.id.howtousee);
        // Opens the cancelable info dialog, the same one shown by the popup menu's "How to Use"
        // item.
        howToUseLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.info_dialog);
                dialog.setCancelable(true);

                dialog.show();
            }
        });

        menu = (ImageView)findViewById(R.id.menu);
        // Hands the tapped view to showPopup as the anchor for the popup menu.
        menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPopup(v) ;
            }
        });
    }


   /**
    * Returns false at the first permission that is not granted; a null or empty list, or an API
    * level below 23, gives true.
    */
   private static boolean hasPermissions (Context context, String...permissions){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions!= null)
       {
           for (String permission : permissions)
           {
               if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                   return false;
               }
           }
       }
       return true;

   }


    /**
     * Reads the response code from field a. If it is nonzero or the list is null, only code 7
     * acts, by calling purchaseCom, and code 1 or any other code does nothing; code 0 with a list
     * walks every purchase.
     */
    public void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases)
    {
        int responseCode = billingResult.a;

        if (responseCode != 0|| purchases == null)
        {
            if (responseCode != 1)
            {
                if(responseCode == 7)
                {
                    purchaseCom();
                    return;
                }
            }
        } else {
            for (Purchase purchase : purchases) {
                String sku = purchase.c.optString("productId");
                // The raw state defaults to 1 and is then mapped: 4 becomes 2 and anything else
                // becomes 1. For example, a raw 1 gives 1 and goes on, while a raw 4 gives 2 and
                // is skipped.
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                if (purchaseState != 4) {
                    purchaseState = 1;
                } else {
                    purchaseState = 2;
                }

                if (sku.equals(removeAdsKey) && purchaseState == 1) {
                    // Acknowledges only when "acknowledged" is present and false; a missing field
                    // counts as true and skips this step.
                    if (!(purchase.c.optBoolean("acknowledged", true))) {
                        // Takes the "token" field and falls back to "purchaseToken"; an empty
                        // result is caught by the empty-token branch below.
                        String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        c.a.a.a.a_2 params = new c.a.a.a.a_2(null);
                        params.a = token;
                        final BillingPurchaseListener listener = new BillingPurchaseListener(this);
                        d_2 billingImpl = (d_2) billingClient;
                        g_2 acknowledgeResult;
                        // Not connected, an empty token, a false flag k, or a null return from c
                        // each report a result to BillingPurchaseListener at once; otherwise the
                        // listener is passed to the a0 task and the e0 callback.
                        if (!billingImpl.a()) {
                            acknowledgeResult = s.l;
                            listener.a(acknowledgeResult);
                        } else if (TextUtils.isEmpty(params.a)) {
                            b_2.f("BillingClient", "Please provide a valid purchase token.");
                            acknowledgeResult = s.i;
                            listener.a(acknowledgeResult);
                        } else if (!billingImpl.k) {
                            acknowledgeResult = s.b;
                            listener.a(acknowledgeResult);
                        } else if (billingImpl.c(new a0(billingImpl, params, listener), 30000L, new e0(listener)) == null) {
                            acknowledgeResult = billingImpl.e();
                            listener.a(acknowledgeResult);
                        }
                    }

                    // Runs whether or not acknowledgement was needed or succeeded, so the premium
                    // flag is stored for any matching purchase.
                    purchaseCom();
                    Toast.makeText(this, "Purchase done. you are now a premium member.", Toast.LENGTH_SHORT).show();

                }

            }
        }
    }



    /**
     * commit writes synchronously, so the flag is on disk before this returns; it does not change
     * the static premium field or hide any views.
     */
    void purchaseCom()
    {
        String productId = removeAdsKey;
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(productId, true);
        editor.commit();

    }


    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), FinishActivity.class);
        startActivity(intent);
    }


    /**
     * Items are matched by their title text, so renaming a menu title changes the branch it takes;
     * any title other than the two checked opens the document link in a browser.
     */
    public void showPopup(View v)
    {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.side_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                if(item.getTitle().equals("How to Use"))
                {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.info_dialog);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                else if(item.getTitle().equals("Rate Us"))
                {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.ratingbar);
                    RatingBar rb = (RatingBar)dialog.findViewById(R.id.ratingBar);
                    // Starts at 3.5. A rating of 3.5 or lower, such as 3.0, only shows a toast,
                    // while a higher one, such as 4.0, opens the store page; the dialog closes
                    // either way.
                    rb.setRating(3.5f);
                    rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float rating,
                                                    boolean fromUser) {
                            if(rating<= 3.5)
                            {
                                Toast.makeText(MainActivity.this, "Thank you for your feedback", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Intent Launch = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                startActivity(Launch);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                else
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/document/d/placeholder/edit?usp=sharing"));
                    startActivity(browserIntent);
                }

                return true;
            }
        });
    }




    /**
     * Builds a fresh interstitial on each call, attaches the listener and starts loading; onCreate
     * calls it for non-premium users, and each dismiss calls it again.
     */
    public final void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        fbAdInterstitial = new InterstitialAd(this, getString(R.string.interstitialFaceBook));
        InterstitialAdListener adListener = new InterstitialAdListener() {

           @Override
           public void onInterstitialDisplayed(Ad ad) {
               Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
           }

           @Override
           public void onInterstitialDismissed(Ad ad) {
               // Interstitial dismissed callback
               fbAdInterstitial = null;
               try {
                   loadInterstitialAd();
               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
               Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
               // Compares by reference, which matches because the click handlers assign the same
               // string literals and Java interns literals.
               if (pendingAdTarget == "video")
               {
                   Intent interstitialVideo = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                   startActivityForResult(interstitialVideo, 1);
               }
               else if (pendingAdTarget == "picture")
               {
                   Intent interstitialImage = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                   startActivityForResult(interstitialImage, 100);
               } else
               {
                   Intent interstitialCustom = new Intent(getApplicationContext(), BuildinActivity.class);
                   startActivity(interstitialCustom);
               }
           }

           @Override
           public void onError(Ad ad, AdError adError) {
               // Ad error callback if facebook fails then, admob will,loaded from here
               AdRequest adRequest = new AdRequest.Builder().build();

               com.google.android.gms.ads.interstitial.InterstitialAd.load(MainActivity.this, getString(R.string.interstitial_ad_unit), adRequest, (new MainInterstitialLoadCallback(MainActivity.this)));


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

        // The load runs asynchronously; the listener then gets onAdLoaded or onError.
        fbAdInterstitial.loadAd(
                fbAdInterstitial.buildLoadAdConfig().withAdListener(adListener).build());

    }

}
