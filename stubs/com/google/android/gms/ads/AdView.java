// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve. It reaches no ad
// service: a banner is a plain empty view that fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad service is reached: the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
