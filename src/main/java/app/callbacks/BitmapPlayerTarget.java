/*
 * Picasso target that passes a loaded bitmap to the player. It logs the bitmap size, sets
 * controller.a to 0,0,width,height, and calls a() on the callback entry. It then keeps the bitmap
 * in the entry's field a through a SoftReference and hides the progress view. The failure and
 * prepare callbacks are empty.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import c.b.a.v.a_2;
import com.squareup.picasso.Target;

import com.bravedor.vr3dplayer.BitmapHandler;
import com.bravedor.vr3dplayer.R;

import java.lang.ref.SoftReference;

public class BitmapPlayerTarget implements Target {
    public final BitmapHandler player;
    public final a_2.c_2 callback;

    public BitmapPlayerTarget(BitmapHandler player, a_2.c_2 callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        try {
            Log.d("BitmapPlayer", "loaded image, size:" + bitmap.getWidth() + "," + bitmap.getHeight());
            // Resize the texture area to the loaded bitmap, then hand the bitmap over.
            this.player.controller.a.set(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
            // The cast needs an a_2.b_2 callback. A different subtype throws ClassCastException,
            // the catch below prints it, and the progress view stays shown.
            a_2.b_2 entry = (a_2.b_2) this.callback;
            entry.a();
            entry.a = new SoftReference<>(bitmap);
            this.player.findViewById(R.id.progress).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
