// Stand-in for Play Billing's internal logger and bundle reader (shrunk name c.e.b.b.i.j.b): writes to
// the Android log and reads a response code and debug message from a service's response bundle.
package c.e.b.b.i.j;

import android.os.Bundle;
import android.util.Log;

public final class b_2 {
    /** Info log. */
    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    /** Warning log. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    /** The bundle's "RESPONSE_CODE", 0 when absent; 6 (error) for a missing bundle. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        // Non-int codes give 0 here; Play Billing gives 6.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The bundle's "DEBUG_MESSAGE", "" when absent. */
    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
