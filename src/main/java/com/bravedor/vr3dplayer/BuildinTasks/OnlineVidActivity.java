package com.bravedor.vr3dplayer.BuildinTasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import app.ui.adapter.FrameListAdapter;
import app.ads.listeners.OnlineVidFailureListener;
import app.ads.listeners.OnlineVidLoadListener;
import app.ads.listeners.OnlineVidFacebookAdListener;
import app.callbacks.MediaItem;

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.material.snackbar.Snackbar;
import com.bravedor.vr3dplayer.MainActivity;
import com.bravedor.vr3dplayer.R;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Lists entries of the Firestore videos collection through a vertical RecyclerView, with a
 * progress bar while loading. onCreate installs the back handler, loads a Facebook banner unless
 * MainActivity.premium is set, and initializes Mobile Ads. It then starts a single asynchronous
 * read of the collection, whose complete and failure listeners receive this activity and run on
 * the main thread. Last, it checks whether Wi-Fi or mobile data is connected, and if neither is,
 * it shows a Snackbar and hides the progress bar.
 */
public class OnlineVidActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Never assigned in this class, and public alongside items and progressBar.
     */
    public FrameListAdapter adapter;
    public FirebaseFirestore database;

    public AdView adView;
    public ConstraintLayout adFreeLayout;
    public com.facebook.ads.AdView facebookAdView;

    /**
     * Empty on creation; the shown code never fills it.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();

    public ProgressBar progressBar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_vid);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        adFreeLayout = findViewById(R.id.adFree);
        // A premium flag hides the adFree layout, and no banner is created then.
        if(MainActivity.premium){
            adFreeLayout.setVisibility(View.GONE);
        }
        else{
            AudienceNetworkAds.initialize(this);

            facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.facebookAds);
            // The banner view is placed into the container before the ad request goes out.
            adContainer.addView(facebookAdView);

            OnlineVidFacebookAdListener facebookAdListener = new OnlineVidFacebookAdListener(OnlineVidActivity.this);
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(facebookAdListener).build();

            facebookAdView.loadAd(loadAdConfig);
        }

        // Called on every creation, independent of the premium check above.
        MobileAds.initialize(OnlineVidActivity.this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(!MainActivity.premium) {
                }
            }
        });

        database = FirebaseFirestore.getInstance();

        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(OnlineVidActivity.this, RecyclerView.VERTICAL, false));

        // Clears only when something is already present, which a newly created instance never has.
        if(items.size() > 0){
            items.clear();
        }

        // A single read of the collection; no snapshot listener is registered, so server updates
        // after it are not delivered.
        Task<QuerySnapshot> task = database.collection("videos").get();
        OnlineVidLoadListener loadListener = new OnlineVidLoadListener(OnlineVidActivity.this);
        // listeners run on the main thread executor
        Executor executor = TaskExecutors.MAIN_THREAD;
        // The complete listener is called for both outcomes, and the failure listener is called in
        // addition when the read fails.
        task.addOnCompleteListener(executor, loadListener);
        task.addOnFailureListener(executor, new OnlineVidFailureListener(OnlineVidActivity.this));

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means no network of that type exists on the device; the condition
        // below guards against it.
        NetworkInfo network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean connected = false;
        // Connected means Wi-Fi or mobile reports connected; any other transport leaves this
        // false.
        if ((network != null && network.isConnected()) || (mobileNetwork != null && mobileNetwork.isConnected())) {
            connected = true;
        }
        // The read has already started, so this branch only informs the user and hides the
        // spinner. It does not stop the request.
        if(!connected){
            Snackbar.make(findViewById(R.id.progress), "Check Your Internet Connection", Snackbar.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
        }
    }

}
