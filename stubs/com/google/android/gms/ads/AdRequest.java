// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve. It reaches no ad
// service: a banner is a plain empty view that fetches and shows no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
