// Stand-in for Play Billing's BillingResult (shrunk name c.a.a.a.g): a response code and a debug message.
package c.a.a.a;

public final class g_2 {
    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    /** The result's builder. */
    public static class a_2 {
        public int a;
        public String b = "";

        public g_2 a() {
            g_2 result = new g_2();
            result.a = this.a;
            result.b = this.b;
            return result;
        }
    }
}
