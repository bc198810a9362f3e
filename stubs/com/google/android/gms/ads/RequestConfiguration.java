// Stand-in for the Google Mobile Ads (AdMob) SDK, an ad service that is not rebuilt here: only
// the members this app calls. See InterstitialAd for which unit ids load.
package com.google.android.gms.ads;

import java.util.List;

/** Nothing here reads the test device ids, so the configuration holds none. */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
