/*
 * Exercises happened, the ad loader, through the main screen. Slot lines in the statistic format
 * are preloaded or shown as admob, audience or unity types. Per-day view ("sack") and click
 * ("softly") counters in preferences decide which slot of a three-slot waterfall is used. The
 * tests also cover the settings sync with the Firebase node settings/candywallpaper: the bundled
 * settings are stored as JSON under tremendous with their version under angry, uploaded on first
 * start, and replaced only by a newer remote version. The node is cleared before and after each
 * test, and the static ad switch is restored afterwards.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.idle;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.prefs;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.setting;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.startMain;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.today;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HappenedTest {
    // Unit ids other than the bundled slots', which the main screen preloads at its start.
    private static final String ADMOB = "ca-app-pub-1111111111111111/9999999999";
    private static final String AUDIENCE = "111_222";
    private static final String UNITY = "1234567#Interstitial";
    /**
     * The node the app syncs its settings with; the first-start test checks that the app builds
     * this path from its own settings.
     */
    private final DatabaseReference node = FirebaseDatabase.getInstance().getReference("settings/candywallpaper");

    /** A slot line: 5 views and 5 clicks a day, shown from the first request on, to all. */
    private static String slot(String network, String unitId) {
        // Fields follow statistic's order: view cap 5, click cap 5, eclectic 0, firstLimit 0,
        // nextLimit 1 and totalLimit 100, then the type and unit id.
        return "5, 5, 0, 0, 1, 100, " + network + ", " + unitId;
    }

    @Before
    public void emptyDatabase() {
        // The node starts empty, so remote() returns only what the app or the test writes during
        // the test.
        node.setValue(null);
    }

    @After
    public void restore() {
        node.setValue(null);
        happened.adsEnabled = true;
    }

    private static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the app neither uploads nor downloads settings, which the offline
        // tests rely on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static rewarding stored() {
        // Reads the stored settings JSON from tremendous back as a rewarding object.
        return new Gson().fromJson(setting("tremendous"), rewarding.class);
    }

    private courthouse remote() {
        // A one-element array lets the anonymous listener hand its result out of the callback.
        courthouse[] value = new courthouse[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(courthouse.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener fires only when the main looper runs, so without this idle the method would
        // return null. It also returns null when the node is empty.
        idle();
        return value[0];
    }

    private static courthouse settings(long version, long visiting, String veni, String slot11) {
        courthouse c = new courthouse();
        // The version the app compares with its stored angry value; only a larger remote value is
        // downloaded.
        c.rishabh = version;
        c.teens = new rewarding();
        // In the tests, visiting 0 switches ads off, veni set to the hemachandra value makes
        // errors show as toasts, and alcoholism11 carries one slot line.
        c.teens.visiting = visiting;
        c.teens.veni = veni;
        c.teens.alcoholism11 = slot11;
        return c;
    }

    @Test
    public void acceptedSlotsLoadAndAreShownOnEveryNetwork() {
        WallpaperPreviewActivity main = startMain();
        // Each row gives a slot key, a network type and a unit id.
        String[][] slots = {{"a", "admob", ADMOB}, {"f", "audience", AUDIENCE}, {"u", "unity", UNITY}};
        for (int i = 0; i < slots.length; i++) {
            // showAd returns true once it makes a request. After idle, the slot's own view counter
            // and the all-slot counter under kingdom each rise by one, so the kingdom count
            // reaches i + 1.
            assertTrue(happened.showAd(main, slots[i][0], slot(slots[i][1], slots[i][2]), "", "", "", ""));
            idle();
            assertEquals(slots[i][1], 1, views(slots[i][0]));
            assertEquals(i + 1, views(setting("kingdom")));
        }
        // A shown Unity placement is spent: the next request loads it again, then shows it.
        happened.showAd(main, "u", slot("unity", UNITY), "", "", "", "");
        assertEquals(1, views("u"));
        idle();
        assertEquals(2, views("u"));
    }

    @Test
    public void rejectedLoadsMarkTheSlotSpentAndTheNextIsTried() {
        WallpaperPreviewActivity main = startMain();
        // The AdMob and audience unit ids fail to load. Each failed slot's view count is set to
        // 9999 so it counts as spent today, and the waterfall moves on to the next slot.
        String[] args = {"r1", slot("admob", "ca-app-pub-bad"), "r2", slot("audience", "bad"), "r3", slot("unity", UNITY)};
        assertTrue(happened.preload(main, args[0], args[1], args[2], args[3], args[4], args[5], false));
        idle();
        assertEquals(9999, views("r1"));
        assertEquals(9999, views("r2"));
        // r3 was loaded by the rerun waterfall, so it shows at once.
        assertTrue(happened.showAd(main, args[0], args[1], args[2], args[3], args[4], args[5]));
        assertEquals(1, views("r3"));

        // A Unity failure (bad game id) is not one happened handles: the slot stays eligible.
        happened.preload(main, "u1", slot("unity", "abc#Interstitial"), "", "", "", "", false);
        idle();
        assertEquals(0, views("u1"));
    }

    @Test
    public void firstStartUploadsTheLocalSettings() {
        startMain();
        // With an empty node, the first start uploads the bundled settings: version 90, visiting
        // 100 and the bundled grease11 line as slot 11.
        courthouse uploaded = remote();
        assertEquals(90, uploaded.rishabh);
        assertEquals(setting("grease11"), uploaded.teens.alcoholism11);
        assertEquals(100, uploaded.teens.visiting);
        assertEquals(setting("tanzania") + setting("textile"), "settings/candywallpaper");
    }

    @Test
    public void onlyANewerRemoteVersionIsDownloaded() {
        for (long older : new long[] {90, 50}) {
            // A remote version of 90 or 50, equal to or older than the bundled 90, is ignored: the
            // stored slot and version stay as bundled.
            node.setValue(settings(older, 100, "release", "remote"));
            startMain();
            assertEquals(setting("grease11"), stored().alcoholism11);
            assertEquals(90, prefs().getLong("angry", 0));
        }
        // Version 91 is newer, so its settings replace the stored JSON and angry becomes 91.
        node.setValue(settings(91, 100, "release", "remote"));
        startMain();
        assertEquals("remote", stored().alcoholism11);
        assertEquals(91, prefs().getLong("angry", 0));
    }

    @Test
    public void settingsAreBuiltOnceAndNothingIsAskedOffline() {
        // Offline, the bundled settings are still written to preferences, and nothing reaches the
        // node.
        networkOff();
        startMain();
        assertEquals(90, prefs().getLong("angry", 0));
        assertEquals(setting("grease11"), stored().alcoholism11);
        assertEquals(setting("grease23"), stored().alcoholism23);
        assertNull(remote());

        // Stored settings are not rebuilt: still offline, the next start keeps version 5 and its
        // kept slot even though the bundled version is 90.
        prefs().edit().putString("tremendous", new Gson().toJson(settings(5, 100, "release", "kept").teens)).putLong("angry", 5).apply();
        startMain();
        assertEquals("kept", stored().alcoholism11);
        assertEquals(5, prefs().getLong("angry", 0));
    }

    @Test
    public void visitingSwitchesAdsAndVeniShowsErrors() {
        networkOff();
        startMain();
        // Stored visiting 0 turns the static switch off at the next start, after which showAd and
        // preload both return false.
        prefs().edit().putString("tremendous", new Gson().toJson(settings(90, 0, "release", "").teens)).apply();
        WallpaperPreviewActivity main = startMain();
        assertFalse(happened.adsEnabled);
        assertFalse(happened.showAd(main, "a", slot("admob", ADMOB), "", "", "", ""));
        assertFalse(happened.preload(main, "a", slot("admob", ADMOB), "", "", "", "", false));

        // Visiting 100 turns ads back on, and with veni at release an unknown ad type shows no
        // toast.
        prefs().edit().putString("tremendous", new Gson().toJson(settings(90, 100, "release", "").teens)).apply();
        main = startMain();
        assertTrue(happened.adsEnabled);
        happened.showAd(main, "o", slot("other", "id"), "", "", "", "");
        assertNull(ShadowToast.getLatestToast());

        // With veni set to the hemachandra value, the same unknown type shows the junior text as a
        // toast.
        prefs().edit().putString("tremendous", new Gson().toJson(settings(90, 100, setting("hemachandra"), "").teens)).apply();
        main = startMain();
        happened.showAd(main, "o", slot("other", "id"), "", "", "", "");
        assertEquals(setting("junior"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waterfallTakesTheFirstSlotUnderItsCaps() {
        WallpaperPreviewActivity main = startMain();
        String second = slot("audience", AUDIENCE);
        // w1 has used its 5 views today, so the request falls through to w2.
        prefs().edit().putLong(today("sack", "w1"), 5).apply();
        happened.showAd(main, "w1", slot("admob", ADMOB), "w2", second, "", "");
        idle();
        assertEquals(1, views("w2"));

        prefs().edit().putLong(today("softly", "c1"), 5).apply();
        // c1 has used its 5 clicks today and the second slot has an empty key and unit id, so c3
        // is shown.
        happened.showAd(main, "c1", slot("admob", ADMOB), "", slot("admob", ""), "c3", second);
        idle();
        assertEquals(1, views("c3"));

        // n1 is out of views, n2 is out of clicks and n3 has an empty or null line. No slot
        // qualifies, so both calls return false and nothing is counted.
        prefs().edit().putLong(today("sack", "n1"), 5).putLong(today("softly", "n2"), 5).apply();
        assertFalse(happened.showAd(main, "n1", slot("admob", ADMOB), "n2", second, "n3", ""));
        assertFalse(happened.preload(main, "n1", slot("admob", ADMOB), "n2", second, "n3", null, true));
        idle();
        assertEquals(0, views("n3"));
    }

    @Test
    public void checkFrequencyShowsAfterFirstThenEveryNthUnderShare() {
        WallpaperPreviewActivity main = startMain();
        // View and click caps are 20, firstLimit is 2 and nextLimit is 3. Requests 1 and 2 show
        // nothing, request 3 shows, and so does every third request after it, which gives the
        // counts 0, 0, 1, 1, 1, 2, 2.
        String line = "20, 20, 0, 2, 3, 100, admob, " + ADMOB;
        long[] expected = {0, 0, 1, 1, 1, 2, 2};
        for (long shown : expected) {
            happened.showAd(main, "cf", line, "", "", "", "");
            idle();
            assertEquals(shown, views("cf"));
        }
        // Every request, whether shown or not, is counted under titans plus the slot key.
        assertEquals(7, prefs().getLong("titanscf", 0));

        // A stored pickpk of 100 keeps the pk slot, whose totalLimit is 100, from showing on any
        // of three requests.
        prefs().edit().putLong("pickpk", 100).apply();
        for (int i = 0; i < 3; i++) {
            happened.showAd(main, "pk", slot("admob", ADMOB), "", "", "", "");
            idle();
        }
        assertEquals(0, views("pk"));
    }

    @Test
    public void oneLoadAndOneShowAtATime() {
        WallpaperPreviewActivity main = startMain();
        // Both preloads start before the looper runs, so the second one arrives while the first is
        // still loading.
        happened.preload(main, "l1", slot("admob", ADMOB), "", "", "", "", false);
        happened.preload(main, "l2", slot("audience", AUDIENCE), "", "", "", "", false);
        idle();
        // The second load was refused, so the first slot's ad is still the ready one.
        happened.showAd(main, "l1", slot("admob", ADMOB), "", "", "", "");
        // A second show before idle is not counted again.
        happened.showAd(main, "l1", slot("admob", ADMOB), "", "", "", "");
        assertEquals(1, views("l1"));
        idle();

        // A Unity unit id without '#', or a type no network has, loads nothing; later loads still run.
        String[] nothing = {slot("unity", "1234567"), slot("other", "id")};
        for (int i = 0; i < nothing.length; i++) {
            // showAd still returns true for these lines, yet nothing is counted, and the AdMob
            // request that follows still loads and shows.
            assertTrue(happened.showAd(main, "m", nothing[i], "", "", "", ""));
            idle();
            assertEquals(0, views("m"));
            happened.showAd(main, "m2", slot("admob", ADMOB), "", "", "", "");
            idle();
            assertEquals(i + 1, views("m2"));
        }
    }
}
