// Stand-in for the Google Mobile Ads SDK. Maven Central serves the SDK, but the ad servers it needs
// are out of reach here. It reaches no ad service: a banner is a plain empty view that shows no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
