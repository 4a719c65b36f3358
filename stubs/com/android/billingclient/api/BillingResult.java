// Stand-in for the Play Billing Library, which the registries here do not serve. It reaches no store
// and answers unpaid: its purchase flow reports no purchase unless a test calls setTestPurchase(true).
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
