// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here: only
// the members this app calls. See InterstitialAd for which unit ids load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Reports initialization complete on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** The stand-in's ads take no request configuration. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
