/*
 * Drives the alps screen in Robolectric. Before each start, a helper seeds the launch count,
 * today's all-slot view counter and the review count in preferences, and the tests then check
 * which texts, buttons and mode the screen picks. They also check where its special button leads
 * and when it finishes on returning or leaving. Each test first starts the main screen, which
 * fills the preferences that setting() reads. Afterwards the ad switch is turned back on, because
 * happened.adsEnabled is static state that every test shares.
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

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlpsTest {
    /**
     * The main screen must run first: the bundled settings that every setting() call compares
     * against only appear in preferences once it has started.
     */
    @Before
    public void startApp() {
        startMain();
    }

    /**
     * One test turns the static ad switch off, so it is restored here; otherwise later tests would
     * run with ads off.
     */
    @After
    public void adsOn() {
        happened.adsEnabled = true;
    }

    /** Starts alps as its launch number, with today's all-slot views and the review count. */
    private static ActivityController<alps> start(long launch, long views, long pack) {
        // The stored count is launch - 1 because each start adds one. For example, start(4, 3, 0)
        // stores 3, so the screen counts itself as launch 4, just as the third plain start in the
        // first test leaves the count at 3.
        prefs().edit().putLong("set_or_save_count", launch - 1).putLong("pack", pack)
                .putLong(today("sack", setting("kingdom")), views).apply();
        // setup() runs create, start and resume, so the screen has already read the seeded
        // preferences when the controller is returned.
        return Robolectric.buildActivity(alps.class).setup();
    }

    private static String text(alps activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(alps activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void textsAndModeFollowLaunchCountViewsAndReview() {
        // A text stored under cocktails appears unchanged in the tendency view of the first
        // launch.
        prefs().edit().putString("cocktails", "Your new wallpaper is set.").apply();
        // Launch 1 is the review mode: the assumes text in kane, with the kick view visible.
        alps first = Robolectric.buildActivity(alps.class).setup().get();
        assertEquals("Your new wallpaper is set.", text(first, R.id.tendency));
        assertEquals(setting("teacher"), text(first, R.id.materially));
        assertEquals(setting("assumes"), text(first, R.id.kane));
        assertEquals(View.VISIBLE, visibility(first, R.id.kick));
        // The launch count is kept: the next two starts are cleanup and open.
        assertEquals(setting("night"), text(Robolectric.buildActivity(alps.class).setup().get(), R.id.kane));
        assertEquals(setting("trambak"), text(Robolectric.buildActivity(alps.class).setup().get(), R.id.kane));
        assertEquals(3, prefs().getLong("set_or_save_count", 0));
        // With fewer than four views today, the three modes cycle by launch number, so launch 4 is
        // the review mode again, like launch 1.
        assertEquals(setting("assumes"), text(start(4, 3, 0).get(), R.id.kane));
        // Four views today, or a review recorded: cleanup and open alternate.
        assertEquals(setting("night"), text(start(5, 4, 0).get(), R.id.kane));
        assertEquals(setting("trambak"), text(start(4, 0, 1).get(), R.id.kane));

        // With ads off, launch 2, normally cleanup, falls back to the review mode and hides the
        // milwaukee button.
        happened.adsEnabled = false;
        alps forced = start(2, 0, 0).get();
        assertEquals(setting("assumes"), text(forced, R.id.kane));
        assertEquals(View.GONE, visibility(forced, R.id.milwaukee));
    }

    @Test
    public void specialButtonInCleanupAndOpenModes() {
        alps cleanup = start(2, 0, 0).get();
        // In cleanup mode the click sets the nadal mark to the valuable value and opens a view
        // link made of the pirate prefix plus the abhimand value.
        cleanup.findViewById(R.id.victim).performClick();
        assertEquals(setting("valuable"), setting("nadal"));
        Intent link = shadowOf(cleanup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(setting("pirate") + setting("abhimand"), link.getDataString());

        // With abhimand set to "1234567", the link prefix becomes the iraqis setting instead of
        // pirate.
        prefs().edit().putString("abhimand", "1234567").apply();
        alps digits = start(2, 0, 0).get();
        digits.findViewById(R.id.victim).performClick();
        assertEquals(setting("iraqis") + "1234567", shadowOf(digits).getNextStartedActivity().getDataString());

        // Launch 3 is open mode: here the button starts the invoices screen rather than a link.
        alps open = start(3, 0, 0).get();
        open.findViewById(R.id.victim).performClick();
        assertEquals(invoices.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewFailsWithoutPlayStoreAndOpensTheStorePage() {
        // The review click cannot complete in Robolectric. After idle, the screen records pack as
        // 1, shows one toast and opens the store page (snack plus the package name) exactly once.
        alps review = start(1, 0, 0).get();
        review.findViewById(R.id.victim).performClick();
        idle();
        assertEquals(setting("valuable"), setting("nadal"));
        assertEquals(1, prefs().getLong("pack", 0));
        assertEquals(1, ShadowToast.shownToastCount());
        Intent store = shadowOf(review).getNextStartedActivity();
        assertEquals(setting("snack") + review.getPackageName(), store.getDataString());
        assertNull(shadowOf(review).getNextStartedActivity());

        // After the review attempt only a BACK button remains visible, and clicking it finishes
        // the screen.
        assertEquals("BACK", text(review, R.id.milwaukee));
        assertEquals(View.VISIBLE, visibility(review, R.id.milwaukee));
        assertEquals(View.GONE, visibility(review, R.id.kick));
        assertEquals(View.GONE, visibility(review, R.id.kane));
        assertEquals(View.GONE, visibility(review, R.id.victim));
        review.findViewById(R.id.milwaukee).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void normalButtonShowsAnAdOrCloses() {
        // Idling after the start lets the preload finish, so the click shows an ad on the
        // pakistani slot and the screen stays open.
        alps withAd = start(2, 0, 0).get();
        idle();
        withAd.findViewById(R.id.milwaukee).performClick();
        idle();
        assertFalse(withAd.isFinishing());
        assertEquals(1, views(setting("pakistani")));

        // With 20 views already counted today on every slot, none may show, so the click closes
        // the screen instead.
        for (String slot : new String[] {"pakistani", "swansea", "tajikistan"}) {
            prefs().edit().putLong(today("sack", setting(slot)), 20).apply();
        }
        alps noAd = start(2, 0, 0).get();
        noAd.findViewById(R.id.milwaukee).performClick();
        assertTrue(noAd.isFinishing());

        // The honour button closes the screen without asking for an ad.
        alps back = start(2, 0, 0).get();
        back.findViewById(R.id.honour).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void comingBackClosesAfterAnAdOrLinkAndLeavingRestoresTheMark() {
        // A pause and resume with no mark written keeps the screen open.
        ActivityController<alps> stays = start(2, 0, 0);
        stays.pause().resume();
        assertFalse(stays.get().isFinishing());

        // Each of these nadal values, written before the pause, makes the screen finish when it
        // resumes.
        for (String mark : new String[] {"gandharaj", "valuable", "chairman"}) {
            ActivityController<alps> closes = start(2, 0, 0);
            prefs().edit().putString("nadal", setting(mark)).apply();
            closes.pause().resume();
            assertTrue(mark, closes.get().isFinishing());
        }

        // Destroying the screen writes the mukul value to nadal, whatever value was stored before.
        prefs().edit().putString("nadal", setting("chairman")).apply();
        stays.pause().stop().destroy();
        assertEquals(setting("mukul"), setting("nadal"));
    }
}
