// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: only the members this
// app calls. Initialization completes for a game id of digits and fails for any other; after
// that any non-empty placement loads a placeholder ad, and showing a loaded placement reports the
// show started and completed, after which it must be loaded again. Callbacks come on the main
// thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Set<String> LOADED = new HashSet<>();
    private static boolean initialized;

    private UnityAds() {
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        if (gameId != null && gameId.matches("\\d+")) {
            initialized = true;
            main().post(listener::onInitializationComplete);
        } else {
            main().post(() -> listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Invalid game id: " + gameId));
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (!initialized) {
            main().post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized"));
        } else if (placementId == null || placementId.isEmpty()) {
            main().post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "No placement id"));
        } else {
            LOADED.add(placementId);
            main().post(() -> listener.onUnityAdsAdLoaded(placementId));
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (LOADED.remove(placementId)) {
            main().post(() -> listener.onUnityAdsShowStart(placementId));
            main().post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
        } else {
            main().post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not loaded: " + placementId));
        }
    }
}
