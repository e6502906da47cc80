package app.panorama.texture;

import app.panorama.PanoController;

import c.b.a.v.a_2;

/**
 * A panorama texture from a bitmap: when the controller starts it, it asks its provider for the
 * bitmap, handing it the callback to put it in through.
 */
public class BitmapTexture extends a_2 {
    public final PanoController.BitmapProvider provider;

    /**
     * provider must be non-null by the time the controller starts this texture.
     */
    public BitmapTexture(PanoController.BitmapProvider provider) {
        this.provider = provider;
    }

    @Override
    protected void request(c_2 callback) {
        // The provider may keep the callback and put the bitmap in later.
        provider.onProvideBitmap(callback);
    }
}
