// Stand-in for the Meta Audience Network SDK, an ad service that is not rebuilt here: only the
// members this app calls. See InterstitialAd for which placement ids load.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
