/*
 * Checks the invoices screen, which has eight entries, each made of a title, a shared line text
 * and an image. Clicking an image opens a store link built from the snack setting plus that
 * entry's package setting. When the greenfield store app resolves the surveyors link, the click
 * opens that app directly instead. The back and close buttons must finish the screen, and leaving
 * it writes the chairman mark to nadal. The main screen is started first so that the settings read
 * here exist.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.prefs;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.setting;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    /**
     * The five arrays are parallel: index i gives entry i's title view, its text key, its line
     * view, its image view and its package key.
     */
    private static final int[] TITLES = {R.id.breeds, R.id.fund, R.id.ogden, R.id.audrey, R.id.ferrari, R.id.nandin, R.id.glowing, R.id.packaging};
    private static final String[] TITLE_KEYS = {"sparkling", "congo", "impacts", "nicht", "socio", "arivalagan", "mermaid", "lowe"};
    private static final int[] LINES = {R.id.spirited, R.id.deepesh, R.id.lomash, R.id.doncaster, R.id.medicaid, R.id.belonged, R.id.payments, R.id.tubing};
    private static final int[] IMAGES = {R.id.trina, R.id.luke, R.id.guide, R.id.comet, R.id.scrolls, R.id.perceive, R.id.lister, R.id.blizzard};
    private static final String[] PACKAGES = {"decide", "injection", "myrtle", "luna", "reflection", "ulagappan", "suryabhan", "axis"};

    @Test
    public void showsTheEntriesAndOpensEachPackage() {
        startMain();
        invoices screen = Robolectric.buildActivity(invoices.class).setup().get();
        // Opening the screen sets nadal to the chairman value.
        assertEquals(setting("chairman"), setting("nadal"));
        assertEquals(setting("armored"), ((TextView) screen.findViewById(R.id.antibiotic)).getText().toString());
        for (int i = 0; i < 8; i++) {
            assertEquals(setting(TITLE_KEYS[i]), ((TextView) screen.findViewById(TITLES[i])).getText().toString());
            assertEquals(setting("procedural"), ((TextView) screen.findViewById(LINES[i])).getText().toString());
            // With no store app able to resolve the link, each image click falls back to the snack
            // link for that entry's package.
            screen.findViewById(IMAGES[i]).performClick();
            assertEquals(setting("snack") + setting(PACKAGES[i]), shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // With the store app installed, the link opens in it.
        ResolveInfo store = new ResolveInfo();
        // Registering the greenfield package for the surveyors link makes the first image open
        // that app with the same data, and only one activity is started.
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("greenfield");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("surveyors") + setting("decide")));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(link, store);
        screen.findViewById(R.id.trina).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("greenfield"), opened.getComponent().getPackageName());
        assertEquals(link.getData(), opened.getData());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backAndExitsCloseAndLeavingWritesTheMark() {
        startMain();
        invoices back = Robolectric.buildActivity(invoices.class).setup().get();
        // The malignant button finishes the screen.
        back.findViewById(R.id.malignant).performClick();
        assertTrue(back.isFinishing());

        ActivityController<invoices> exits = Robolectric.buildActivity(invoices.class).setup();
        exits.get().findViewById(R.id.close).performClick();
        assertTrue(exits.get().isFinishing());
        // Writing mukul just before destruction shows that leaving replaces whatever nadal holds
        // with chairman.
        prefs().edit().putString("nadal", setting("mukul")).apply();
        exits.pause().stop().destroy();
        assertEquals(setting("chairman"), setting("nadal"));
    }
}
