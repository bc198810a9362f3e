// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here: only
// the members this app calls. See InterstitialAd for which unit ids load.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
