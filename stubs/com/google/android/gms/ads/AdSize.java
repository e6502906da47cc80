// Stand-in for Google Mobile Ads' AdSize: only the banner size the callers read.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
