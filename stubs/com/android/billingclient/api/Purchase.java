// Stand-in for the Play Billing Library, which the registries here do not serve. It reaches no store
// and answers unpaid: its purchase flow reports no purchase unless a test calls setTestPurchase(true).
package com.android.billingclient.api;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final int purchaseState;

    Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
