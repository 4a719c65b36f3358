// Stand-in for the Play Billing Library, which the registries here do not serve. It reaches no store
// and answers unpaid: its purchase flow reports no purchase unless a test calls setTestPurchase(true).
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
