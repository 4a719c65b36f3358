// Stand-in for the Google Mobile Ads SDK. Maven Central serves the SDK, but the ad servers it needs
// are out of reach here. It reaches no ad service: a banner is a plain empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** No ad is fetched, so the banner size is never read: the width asked for is not kept. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
