// Stand-in for Google Mobile Ads' LoadAdError, the reason a load failed (here always: no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
