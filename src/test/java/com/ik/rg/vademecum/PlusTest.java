/*
 * Runs the purchase through the Plus screen. The billing client reports a purchase only after
 * setTestPurchase(true); otherwise it reports a cancelled flow. The outcome is read from the
 * latest toast, from "pref01", and from the banner frames of screens built after the purchase. The
 * flag is static, so the @After method turns it off again and the next test starts unpaid.
 */
package com.ik.rg.vademecum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 7 and 8: Plus sells the upgrade, and the screens show banners only until it is bought. */
@RunWith(RobolectricTestRunner.class)
public class PlusTest {

    private final SharedPreferences pref01 =
            RuntimeEnvironment.getApplication().getSharedPreferences("pref01", Context.MODE_PRIVATE);

    @After
    public void unpaid() {
        // The flag is static and outlives the test, so it is reset after each one.
        BillingClient.setTestPurchase(false);
    }

    /**
     * Builds a new screen on every call, so it reads "plus" as stored at that moment.
     */
    private static ViewGroup adView(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return activity.findViewById(R.id.adView);
    }

    private static void buy() {
        Plus plus = Robolectric.buildActivity(Plus.class).setup().get();
        // Also checks that the Plus screen set its own title.
        assertEquals("Vade Mecum Plus", ((Toolbar) plus.findViewById(R.id.toolbar)).getTitle());
        plus.findViewById(R.id.comprar).performClick();
        // Idling lets anything the click posted finish before the toast and preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidPurchaseStoresNothingAndBannersStay() {
        buy();
        assertEquals("Compra não realizada", ShadowToast.getTextOfLatestToast());
        // A failed purchase writes no "plus" key at all.
        assertFalse(pref01.contains("plus"));
        // MainActivity still adds exactly one banner view.
        assertEquals(1, adView(MainActivity.class).getChildCount());
    }

    @Test
    public void confirmedPurchaseRemovesEveryBanner() {
        BillingClient.setTestPurchase(true);
        buy();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Compra confirmada"));
        // The default "1" makes a missing key fail this check as well as a stored "1".
        assertFalse("1".equals(pref01.getString("plus", "1")));
        for (Class<? extends Activity> screen : List.of(MainActivity.class, Config.class, MyNotes.class)) {
            ViewGroup adView = adView(screen);
            // Each of the three screens hides its banner frame and adds no banner view.
            assertEquals(screen.getSimpleName(), View.GONE, adView.getVisibility());
            assertEquals(0, adView.getChildCount());
        }
    }
}
