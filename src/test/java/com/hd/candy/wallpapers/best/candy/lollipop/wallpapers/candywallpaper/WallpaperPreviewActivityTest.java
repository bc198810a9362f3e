/*
 * Robolectric tests for the main wallpaper screen in native graphics mode, so that images decoded
 * from the raw resources in the brochures array can be compared pixel by pixel. The comparisons
 * cover the preview, WallpaperManager and the shared images. The tests cover gallery selection
 * with decodes finishing out of order, and the home, lock and both targets in the set dialog. They
 * also cover saving to Downloads and sharing through MediaStore under storage permission, the
 * denied Dexter path, the interstitial schedule while browsing, and the preload on return. Most
 * tests start through Screens.startMain, which runs background decodes inline.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.idle;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.setting;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.startMain;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.today;
import static com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both storage permissions, granted or denied together in the save and share tests.
     */
    private final String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Bitmap wallpaper(int position) {
        // Decodes the raw resource named at a position in the brochures array, giving the expected
        // image for that gallery position.
        String name = app.getResources().getStringArray(R.array.brochures)[position];
        return BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier(name, "raw", app.getPackageName()));
    }

    private Bitmap preview(Activity activity) {
        // Reads the bitmap shown in the frequently view, which must hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.frequently)).getDrawable()).getBitmap();
    }

    @Test
    public void launcherShowsEveryWallpaperAndTheFirstInThePreview() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be WallpaperPreviewActivity itself.
        assertEquals(WallpaperPreviewActivity.class.getName(), launch.getComponent().getClassName());
        // Background decodes run inline, so one idle delivers the first preview.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class, launch).setup().get();
        idle();

        Gallery gallery = activity.findViewById(R.id.operating);
        assertEquals(app.getResources().getStringArray(R.array.brochures).length, gallery.getCount());
        // The bundled array holds exactly three wallpapers.
        assertEquals(3, gallery.getCount());
        assertTrue(preview(activity).sameAs(wallpaper(0)));
    }

    @Test
    public void bundledSettingsReachThePreferences() {
        WallpaperPreviewActivity activity = startMain();
        // The screen takes its resource type (raw) and JPEG quality (90) from the bundled
        // settings, and nadal starts as main.
        assertEquals("raw", activity.resourceType);
        assertEquals(90, activity.jpegQuality);
        assertEquals("main", setting("nadal"));
        // The bundled grease11 line parses as an AdMob slot with a unit id.
        statistic slot = new statistic(setting("grease11"));
        assertEquals("admob", slot.adType);
        assertFalse(slot.unitId.isEmpty());
    }

    @Test
    public void selectingAThumbnailShowsItAndCancelsAnEarlierDecode() {
        WallpaperPreviewActivity activity = startMain();
        List<Runnable> decodes = new ArrayList<>();
        // From here decode tasks are only queued, so the test decides the order in which they run.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        Gallery gallery = activity.findViewById(R.id.operating);
        // Selecting position 1 and then position 2 cancels the decode for position 1.
        activity.onItemSelected(gallery, null, 1, 1);
        activity.onItemSelected(gallery, null, 2, 2);
        // The later decode finishes first; the cancelled earlier one must not replace it.
        for (int i = decodes.size() - 1; i >= 0; i--) {
            decodes.get(i).run();
        }
        idle();
        // The preview ends up showing position 2's image.
        assertTrue(preview(activity).sameAs(wallpaper(2)));
    }

    private Dialog openTargets(WallpaperPreviewActivity activity) {
        // The month button opens the target dialog, which the helper returns as the latest dialog
        // shown.
        activity.findViewById(R.id.month).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setHomeUsesTheSelectedWallpaperAndOpensThePrompt() {
        WallpaperPreviewActivity activity = startMain();
        ((Gallery) activity.findViewById(R.id.operating)).setSelection(2);
        Dialog dialog = openTargets(activity);
        // vikramajit sets only the home screen, using the selected position 2.
        dialog.findViewById(R.id.vikramajit).performClick();

        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(wallpaper(2)));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertFalse(dialog.isShowing());
        // gcse and moreover each count one, cocktails takes the fries text that alps then shows,
        // and alps is started.
        assertEquals(1, Screens.prefs().getLong("gcse", 0));
        assertEquals(1, Screens.prefs().getLong("moreover", 0));
        assertEquals(setting("fries"), setting("cocktails"));
        assertEquals(alps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setLockAndBothAndClose() {
        WallpaperPreviewActivity activity = startMain();
        WallpaperManager manager = WallpaperManager.getInstance(app);

        Dialog dialog = openTargets(activity);
        // grafton closes the dialog without setting anything or starting alps.
        dialog.findViewById(R.id.grafton).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        // rotterdam sets only the lock screen, using position 0 because nothing else was selected.
        openTargets(activity).findViewById(R.id.rotterdam).performClick();
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(wallpaper(0)));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // tarpan sets both screens. gcse now reads 2: one for the lock-only set and one for this
        // set, while grafton added none.
        openTargets(activity).findViewById(R.id.tarpan).performClick();
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(wallpaper(0)));
        assertEquals(2, Screens.prefs().getLong("gcse", 0));
    }

    private File savedFile(int position) {
        // The name joins nirbhay without spaces, trays, the brochure name and nirmohi, in the
        // public Downloads folder. With the bundled values, position 1 gives
        // CandyWallpaper_candy_green.jpg.
        String name = setting("nirbhay").replace(" ", "") + setting("trays")
                + app.getResources().getStringArray(R.array.brochures)[position] + setting("nirmohi");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void saveWritesTheJpegWhenPermitted() throws Exception {
        // Granting both permissions up front lets the save run without the Dexter request.
        shadowOf(app).grantPermissions(storage);
        WallpaperPreviewActivity activity = startMain();
        ((Gallery) activity.findViewById(R.id.operating)).setSelection(1);
        activity.findViewById(R.id.saravanan).performClick();

        File file = savedFile(1);
        assertEquals("CandyWallpaper_candy_green.jpg", file.getName());
        byte[] jpeg = Files.readAllBytes(file.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        // The decoder's reported mime type confirms that the saved bytes are a JPEG.
        assertEquals("image/jpeg", options.outMimeType);
        // cocktails becomes the premiere text plus the file name, and alps is started to show it.
        assertEquals(setting("premiere") + file.getName(), setting("cocktails"));
        assertEquals(alps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveDoesNothingWhenDenied() {
        WallpaperPreviewActivity activity = startMain();
        activity.findViewById(R.id.saravanan).performClick();
        // Without permissions, the save first starts DexterActivity to ask for them.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, request).setup();
        idle();
        // Both permissions are answered as denied.
        dexter.get().onRequestPermissionsResult(42, storage, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();

        // No file is written, and no started activity is alps.
        assertFalse(savedFile(0).exists());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(alps.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void shareSendsTheImageThroughAChooser() throws Exception {
        shadowOf(app).grantPermissions(storage);
        WallpaperPreviewActivity activity = startMain();
        // coarse shares the current image, position 0.
        activity.findViewById(R.id.coarse).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // The image is inserted into MediaStore and shared by its content URI.
        assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            // Only the size is compared, because JPEG encoding does not keep the exact pixels.
            assertEquals(wallpaper(0).getWidth(), sent.getWidth());
            assertEquals(wallpaper(0).getHeight(), sent.getHeight());
        }
        assertEquals("image/jpeg", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    /** Has the gallery build count thumbnail views, as scrolling does, then lets ads settle. */
    private static void browse(Gallery gallery, int count) {
        for (int i = 0; i < count; i++) {
            // i % 3 cycles through the three positions, and each getView call counts as one
            // thumbnail view.
            gallery.getAdapter().getView(i % 3, null, gallery);
        }
        idle();
    }

    @Test
    public void browsingAsksForAnInterstitialOnThe33rdViewThenEvery26th() {
        WallpaperPreviewActivity activity = startMain();
        Gallery gallery = activity.findViewById(R.id.operating);
        // mounting names the first interstitial slot.
        String slot = setting("mounting");
        // Startup has already built itemViewCount views, so this brings the total to 32 with no
        // request yet.
        browse(gallery, 32 - activity.itemViewCount);
        assertEquals(0, views(slot));
        // The 33rd view asks for an ad, counted on the first slot.
        browse(gallery, 1);
        assertEquals(1, views(slot));
        // 25 more views (58 in all) ask nothing, and the 59th asks again.
        browse(gallery, 25);
        assertEquals(1, views(slot));
        browse(gallery, 1);
        assertEquals(2, views(slot));

        // With the first two slots spent today, the third (denial) is asked.
        Screens.prefs().edit().putLong(today("sack", slot), 20).putLong(today("sack", setting("threesomes")), 20).apply();
        browse(gallery, 26);
        assertEquals(1, views(setting("denial")));
    }

    @Test
    public void returningToTheScreenPreloadsAnInterstitial() {
        ActivityController<WallpaperPreviewActivity> controller = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup();
        idle();
        // The start leaves an interstitial in happened's static field.
        Object preloaded = happened.interstitialAd;
        assertNotNull(preloaded);
        // Pausing and resuming preloads a new one, a different object from the first.
        controller.pause().resume();
        idle();
        assertNotNull(happened.interstitialAd);
        assertNotSame(preloaded, happened.interstitialAd);
    }
}
