// Stand-in for Play Billing's table of fixed results (shrunk name c.a.a.a.s), with the Play Billing
// response codes: 0 ok, -1 service disconnected, -2 feature not supported, -3 service timeout,
// 3 billing unavailable, 5 developer error.
package c.a.a.a;

public final class s {
    public static final g_2 b = r(-2, "Client does not support acknowledging purchases.");
    public static final g_2 c_4 = r(3, "Billing service unavailable on device.");
    public static final g_2 d = r(5, "Client is already in the process of connecting to the billing service.");
    public static final g_2 g = r(5, "SKU type can't be empty.");
    public static final g_2 h = r(-2, "Client does not support extra params.");
    public static final g_2 i = r(5, "Invalid purchase token.");
    public static final g_2 k = r(0, "");
    public static final g_2 l = r(-1, "Service connection is disconnected.");
    public static final g_2 m = r(-3, "Timeout communicating with service.");
    public static final g_2 n = r(-2, "Client does not support subscriptions.");
    public static final g_2 o = r(-2, "Client does not support subscriptions update.");

    private static g_2 r(int code, String message) {
        g_2.a_2 builder = g_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
