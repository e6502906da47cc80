/*
 * Lists the files found in the public "Pictures/Panorama Images" folder in a vertical
 * RecyclerView, with a back button and, for non-premium users, a Facebook banner. onCreate asks
 * for storage read and write permission if it is not yet granted, and it prepares the empty list.
 * onResume fills the list by rebuilding the adapter from a fresh folder scan, or shows a toast
 * when permission is still missing. Because of this, a permission grant takes effect the next time
 * the activity resumes.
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

import app.ads.listeners.DownImgFacebookAdListener;
import app.callbacks.MediaItem;
import app.ui.adapter.ImageListAdapter;

import androidx.appcompat.app.AppCompatActivity;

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

public class DownImgActivity extends AppCompatActivity {


    public com.facebook.ads.AdView facebookBannerAd;
    public AdView bannerAdView;
    public ConstraintLayout adFreeLayout;

    public RecyclerView imageRecycler;
    /**
     * Request code passed to requestPermissions; no result callback is overridden here, and
     * onResume rechecks permission instead.
     */
    public int permissionRequestCode = 1;
    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_img);


        View backButton = findViewById(R.id.onBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        adFreeLayout = findViewById(R.id.adFree);
        OnInitializationCompleteListener initializationListener =
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                };
        // AdMob is initialised whether or not the user is premium.
        MobileAds.initialize(this, initializationListener);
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
            facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(new DownImgFacebookAdListener(this)).build());

        }




        // The permission request is asynchronous; the list is filled in onResume, not here.
        if (!hasStoragePermissions(this, permissions))
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);


        imageRecycler = (RecyclerView) findViewById(R.id.imgRecycler);
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        imageRecycler.setHasFixedSize(true);

    }

    /**
     * Returns false as soon as any listed permission is not granted, and true otherwise. Below API
     * 23, or with a null array, it returns true without checking, since runtime grants start at
     * API 23. An empty array also gives true.
     */
    public static boolean hasStoragePermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasStoragePermissions(this, permissions)) {
            // A new adapter is built from a fresh folder scan on each resume, so files added or
            // removed in the meantime show up.
            imageRecycler.setAdapter(new ImageListAdapter(getDownloadedImages(), this));
        } else {
            Toast.makeText(this, "Storage Permission Denied!", Toast.LENGTH_SHORT).show();}
    }


    private ArrayList<MediaItem> getDownloadedImages() {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        // Builds one MediaItem per folder entry, titled with the file name and pointing to a file
        // Uri; a missing or unreadable folder gives an empty list. Entries are not filtered by
        // type, so subfolders are listed too.
        File file = Environment.getExternalStoragePublicDirectory("/Pictures/Panorama Images");
        if (file.exists()) {
            // listFiles() returns null when the path cannot be listed.
            File[] files = file.listFiles();
            if (files != null) {
                for (File imageFile : files) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.title = imageFile.getName();
                    mediaItem.uri = Uri.fromFile(imageFile);
                    arrayList.add(mediaItem);
                }
            }
        }
        return arrayList;
    }
}
