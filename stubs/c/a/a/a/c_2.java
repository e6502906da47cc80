// Stand-in for Play Billing's BillingClient (shrunk name c.a.a.a.c): the abstract client the app holds.
package c.a.a.a;

public abstract class c_2 {
    /** Whether the client is connected to a billing service and can run requests. */
    public abstract boolean a();
}
