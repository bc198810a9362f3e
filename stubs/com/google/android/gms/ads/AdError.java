// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here: only
// the members this app calls. See InterstitialAd for which unit ids load.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
