/*
 * Builds a list of the files in the public Movies/Panorama Videos folder and shows it in a
 * vertical RecyclerView. onCreate wires the back button, shows a Facebook banner unless
 * MainActivity.premium is set, and asks for storage permissions if they are missing. onResume
 * rebuilds the list from disk each time the activity comes to the foreground, but only once the
 * static hasPermissions check passes. Until then it shows a toast.
 */
package com.bravedor.vr3dplayer.BuildinTasks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.VideoListAdapter;
import app.ads.listeners.DownVidFacebookAdListener;
import app.callbacks.MediaItem;

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bravedor.vr3dplayer.MainActivity;
import com.bravedor.vr3dplayer.R;

import java.io.File;
import java.util.ArrayList;

public class DownVidActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public AdView adView;
    public ConstraintLayout adFreeLayout;
    public com.facebook.ads.AdView facebookAdView;

    /**
     * Passed with the permission request; onResume checks the grant again on its own rather than
     * relying on this code.
     */
    public int requestCode = 1;
    /**
     * Both read and write storage are checked together, so hasPermissions fails if either one is
     * missing.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_down_vid);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        adFreeLayout = findViewById(R.id.adFree);
        // Read once at creation: premium users get the adFree layout hidden and no Facebook banner
        // is created or loaded.
        if(MainActivity.premium){
            adFreeLayout.setVisibility(View.GONE);
        }
        else{
            // The Audience Network SDK is initialized before the banner view is built and loaded.
            AudienceNetworkAds.initialize(this);

            // A 50dp-high banner whose placement id comes from the bannerFacebook string resource.
            facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.bannerFacebook), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.facebookAds);
            // The banner is attached to the facebookAds container before loadAd, so it has a place
            // in the layout when the ad arrives.
            adContainer.addView(facebookAdView);

            DownVidFacebookAdListener facebookAdListener = new DownVidFacebookAdListener(DownVidActivity.this);
            // The listener is attached through the load config, so it receives the callbacks for
            // this load.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(facebookAdListener).build();

            facebookAdView.loadAd(loadAdConfig);
        }

        // Mobile Ads is initialized for premium and non-premium users alike.
        MobileAds.initialize(DownVidActivity.this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(!MainActivity.premium) {
                }
            }
        });

        // On API levels below 23 hasPermissions returns true, so no request is made there.
        if (!hasPermissions(DownVidActivity.this, permissions)) {
            ActivityCompat.requestPermissions(DownVidActivity.this, permissions, requestCode);
        }

        // Vertical and not reversed, so the first file listed sits at the top.
        recyclerView = findViewById(R.id.vidRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(DownVidActivity.this, RecyclerView.VERTICAL, false));
        // Tells the RecyclerView that its own size does not change with the adapter contents.
        recyclerView.setHasFixedSize(true);
    }


    /**
     * The list is rebuilt on every resume, so files added while the user was away appear on
     * return.
     */
    @Override public void onResume() {
        super.onResume();
        boolean hasPermission = hasPermissions(DownVidActivity.this, permissions);
        if(hasPermission){
            // A fresh list each time; the previous adapter's data is not reused.
            ArrayList<MediaItem> modelList = new ArrayList<>();

            // listFiles is taken before the existence check. When the folder is missing or can't be
            // listed, the loop is skipped and the adapter gets an empty list.
            File f = new File(Environment.getExternalStoragePublicDirectory("/Movies/Panorama Videos/").getAbsolutePath());
            File[] files = f.listFiles();

            if(f.exists() && files != null){
                for(int i=0; i<files.length; i++){
                    File file = files[i];

                    MediaItem model = new MediaItem();
                    model.title = file.getName();
                    model.uri = Uri.fromFile(file);
                    // The description holds the full path, while the title holds only the file
                    // name.
                    model.description = file.getPath();

                    modelList.add(model);
                }
            }

            // A new adapter replaces any earlier one on each resume.
            recyclerView.setAdapter(new VideoListAdapter(DownVidActivity.this, modelList));
        }
        else{
            // Shown again on every resume while either permission is missing. Any adapter already
            // set is left in place.
            Toast.makeText(DownVidActivity.this, "Storage Permission Denied!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, when the array is null or empty, or on API levels below 23, where permissions are
     * granted at install time.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
