// Stand-in for Google Mobile Ads' AdError, the reason a full-screen ad could not be shown.
package com.google.android.gms.ads;

public class AdError {
}
