// Stand-in for Play Billing's AcknowledgePurchaseParams (shrunk name c.a.a.a.a): the purchase token to acknowledge.
package c.a.a.a;

public final class a_2 {
    public String a;

    public a_2(String purchaseToken) {
        this.a = purchaseToken;
    }
}
