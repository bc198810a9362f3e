// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: only the members this
// app calls. See UnityAds for what initializes, loads and shows.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
