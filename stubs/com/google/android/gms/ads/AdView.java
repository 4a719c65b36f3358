// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve. It reaches no ad
// service: a banner is a plain empty view that fetches and shows no ad.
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
