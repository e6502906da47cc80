// Stand-in for Play Billing's BillingClientStateListener (shrunk name c.a.a.a.e): told how setup ended.
package c.a.a.a;

public interface e_2 {
    void a(g_2 result);
}
