/*
 * Shows the upgrade screen inside the base activity's content frame and runs a purchase when the
 * buy button is pressed. Each click starts a billing connection. A successful setup launches the
 * billing flow, and a failed setup passes its result straight to onPurchasesUpdated with a null
 * list. onPurchasesUpdated is the single place where outcomes land. The first purchased item
 * writes "plus" = "0" to "pref01" and shows a confirmation toast; every other outcome shows
 * "Compra não realizada".
 */
package com.ik.rg.vademecum;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Sells the upgrade that removes the banners. A confirmed purchase stores "plus" as "0" in
 * "pref01"; MainActivity, Config and MyNotes show banners only while it is "1".
 */
public class Plus extends BaseActivity implements PurchasesUpdatedListener {

    Toolbar mActionBarToolbar;
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen's layout is attached into content_frame, which must already exist, so
        // super.onCreate has to run before this lookup.
        ViewGroup contentFrameLayout =  findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.plus, contentFrameLayout, true);

        mActionBarToolbar = findViewById(R.id.toolbar);
        // setSupportActionBar fills the toolbar title from the activity's own title, so the wanted
        // title is set again after that call.
        mActionBarToolbar.setTitle("");
        setSupportActionBar(mActionBarToolbar);
        mActionBarToolbar.setTitle("Vade Mecum Plus");

        // Built once per screen with this activity as listener, so every flow result reaches
        // onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        Button comprar = findViewById(R.id.comprar);
        // Each click starts a connection and launches the flow from its setup callback, so a later
        // click connects again.
        comprar.setOnClickListener(view -> billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.launchBillingFlow(Plus.this, BillingFlowParams.newBuilder().build());
                } else {
                    // A null list sends a failed setup down the same failure branch as a cancelled
                    // flow.
                    onPurchasesUpdated(billingResult, null);
                }
            }

            // A dropped connection does nothing here; the next click reconnects.
            @Override
            public void onBillingServiceDisconnected() {
            }
        }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK code or a null list skips the loop and ends at the failure toast, as does an
        // empty list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only PURCHASED items count, and the return after the first one makes the
                // confirmation show once and the failure toast never show.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    SharedPreferences mPreferences = getApplicationContext().getSharedPreferences("pref01", Context.MODE_PRIVATE);
                    // "0" means bought; apply writes in the background.
                    mPreferences.edit().putString("plus", "0").apply();
                    Toast.makeText(Plus.this, "Compra confirmada, sem anúncios :)", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        Toast.makeText(Plus.this, "Compra não realizada", Toast.LENGTH_LONG).show();
    }
}
