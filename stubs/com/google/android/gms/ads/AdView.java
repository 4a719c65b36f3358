// Stand-in for the Google Mobile Ads SDK. Maven Central serves the SDK, but the ad servers it needs
// are out of reach here. It reaches no ad service: a banner is a plain empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /** No ad service is reached, so the unit, the size and the request go nowhere: the banner stays empty. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
