// Stand-in for the Google Mobile Ads initializer (MobileAds.initialize), called as b.w.a_2.l: with no
// ad service to start, it reports completion to the listener, later on the main thread.
package b.w;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class a_2 {
    public static void l(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
