/*
 * Builds the panorama controller for one still image, taken from the launching intent's data URI.
 * A BitmapTexture wraps a provider callback. When that callback is asked for a bitmap, Picasso
 * decodes the URI into a target bound to the callback. The builder is then completed with default
 * configs and a touch area on the gl_view surface. A helper also turns a resource id into an
 * android.resource URI.
 */
package com.bravedor.vr3dplayer;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import app.callbacks.BitmapPlayerTarget;
import app.callbacks.FingerTracker;
import app.image.loader.ImageProvider;
import app.panorama.PanoController;
import app.panorama.Settings;
import app.panorama.TouchArea;
import app.panorama.defaults.DefaultCameraConfig;
import app.panorama.defaults.DefaultLensConfig;
import app.panorama.defaults.DefaultSceneConfig;
import app.panorama.options.OptionsHolder;
import app.panorama.texture.BitmapTexture;
import app.panorama.util.Preconditions;

import c.b.a.v.a_2;

import com.squareup.picasso.Picasso;

public class BitmapHandler extends SupportActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Replaced on every bitmap request, so only the newest load's target stays referenced from
     * here.
     */
    public ImageProvider provider;
    @Override
    public PanoController createController() {
        // build the controller
        PanoController.Builder builder = new PanoController.Builder(this, null);
        builder.type = 101;
        builder.numberOfFrames = 2;
        PanoController.BitmapProvider bitmapProvider = new PanoController.BitmapProvider() {
            @Override
            public void onProvideBitmap(a_2.c_2 callback) {
                // load the picked image; provider keeps the target, which Picasso holds only weakly
                provider = new ImageProvider(new BitmapPlayerTarget(BitmapHandler.this, callback));
                // getIntent().getData() is the image to show; Picasso loads it asynchronously and
                // hands the result to the target, not to this method.
                Picasso.get().load(getIntent().getData()).into(provider.target);
            }
        };
        Preconditions.checkNotNull(bitmapProvider, "bitmap Provider can't be null!");
        builder.bitmapTexture = new BitmapTexture(bitmapProvider);
        builder.displayMode = 1;
        PanoController.Options options = new PanoController.Options() {};
        builder.options = new OptionsHolder(options);
        builder.fullScreenEnabled = true;
        builder.gestureFilter = new FingerTracker();
        // The content view must already be set, or findViewById returns null here.
        GLSurfaceView glView = (GLSurfaceView) findViewById(R.id.gl_view);
        TouchArea.SurfaceArea touchArea = new TouchArea.SurfaceArea(glView, null);
        Preconditions.checkNotNull(builder.bitmapTexture, "You must call video/bitmap function before build");
        // fall back to the defaults for anything not configured above
        if (builder.settings == null) {
            builder.settings = new Settings.Defaults();
        }
        if (builder.cameraConfig == null) {
            builder.cameraConfig = new DefaultCameraConfig();
        }
        if (builder.lensConfig == null) {
            builder.lensConfig = new DefaultLensConfig();
        }
        if (builder.sceneConfig == null) {
            builder.sceneConfig = new DefaultSceneConfig();
        }
        builder.touchArea = touchArea;
        return new PanoController(builder, null);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final Uri getResourceUri(int id)
    {
        Resources resources = getResources();

        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + '/' + resources.getResourceTypeName(id) +
                '/' + resources.getResourceEntryName(id) );
    }
}
