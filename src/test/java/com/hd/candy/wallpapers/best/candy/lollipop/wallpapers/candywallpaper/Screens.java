package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: starts the screens as the app does and reads the counters happened keeps. */
final class Screens {
    private Screens() {
    }

    /** Starts the main screen; background decodes run at once, their results on the next idle. */
    static WallpaperPreviewActivity startMain() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    /** Today's counter key, as happened builds it ("sack" views, "softly" clicks). */
    static String today(String counter, String key) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + key;
    }

    static long views(String key) {
        return prefs().getLong(today("sack", key), 0);
    }
}
