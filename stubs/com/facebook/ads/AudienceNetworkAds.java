// Stand-in for the Meta Audience Network SDK, an ad service that is not rebuilt here: only the
// members this app calls. See InterstitialAd for which placement ids load.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: the stand-in's ads need no initialization. */
    public static void initialize(Context context) {
    }
}
