/*
 * Shows a gallery of wallpaper thumbnails with a full-size preview, and lets the user set the
 * selected image as wallpaper, save it as a JPEG in Downloads, or share it. onCreate reads
 * settings from the "filterimproper" preferences and builds two position-indexed lists of resource
 * ids; the adapter draws from the thumbnail list, while each selection starts a BitmapLoadTask
 * that decodes the matching raw resource into the preview. The three buttons go through onClick,
 * which decodes the selected raw resource again and then applies, saves or shares it. Gallery view
 * counts and resume counts also drive calls into happened.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperPreviewActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    Activity activeActivity;
    String empty;
    /**
     * Incremented by every onResume and reset in onCreate, so the first resume after creation sees
     * 1 and skips the preload.
     */
    long resumeCount;
    AppCompatActivity hostActivity;
    String threesomes;
    SharedPreferences.Editor editor;
    String qualityDefault;
    SharedPreferences prefs;
    String gandharajValue;
    String fileNamePrefix;
    /**
     * Counts adapter getView calls since the last ad or resume; ThumbnailAdapter compares it with
     * a threshold and resets it to 0 after each ad.
     */
    int itemViewCount;
    String mounting;
    String mukulValue;
    String resourceType;
    private Bitmap currentBitmap;
    /**
     * Gallery positions index both this list and rawResourceIds; a name that does not resolve is
     * dropped from its own list only, which shifts the later positions of that list.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> rawResourceIds;
    private Gallery gallery;
    private ImageView previewView;
    private BitmapLoadTask loadTask;
    /**
     * Parsed in onCreate and used as the JPEG compress quality for both saving and sharing.
     */
    int jpegQuality;
    String denial;
    long adShownCount;
    String nadalValue;
    String rawNamePrefix;
    /**
     * When true, onItemSelected still cancels a running decode but starts no new one.
     */
    boolean skipLoad;

    /**
     * target must be "home", "lock" or "home_and_lock"; any other string sets nothing. The
     * selected raw resource is decoded afresh here rather than reusing currentBitmap, so the
     * result does not depend on whether the preview decode has finished.
     */
    private void applyWallpaper(String target) {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

        int selectedItem = gallery.getSelectedItemPosition();
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(rawResourceIds.get(selectedItem)));

        try {
            switch (target) {
                case "home":
                    // Set home screen wallpaper
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    // Each branch bumps the "gcse" and "moreover" counters and copies "fries" into
                    // "cocktails" before starting alps.
                    editor = prefs.edit();
                    editor.putLong("gcse", prefs.getLong("gcse", 0) + 1);
                    editor.putString("cocktails", prefs.getString("fries", empty));
                    editor.putLong("moreover", prefs.getLong("moreover", 0) + 1);
                    editor.apply();
                    // prefs is re-fetched for the same file, so later reads go through the same
                    // store.
                    prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
                    startActivity(new Intent(this, alps.class));
                    break;
                case "lock":
                    // Set lock screen wallpaper
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("gcse", prefs.getLong("gcse", 0) + 1);
                    editor.putString("cocktails", prefs.getString("fries", empty));
                    editor.putLong("moreover", prefs.getLong("moreover", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
                    startActivity(new Intent(this, alps.class));
                    break;
                case "home_and_lock":
                    // Set both screens
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("moreover", prefs.getLong("moreover", 0) + 1);
                    editor.putString("cocktails", prefs.getString("fries", empty));
                    editor.putLong("gcse", prefs.getLong("gcse", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
                    startActivity(new Intent(this, alps.class));
                    break;
            }

        } catch (IOException e) {
            // An IOException from setBitmap lands here, so the preference updates and activity
            // start of that branch are skipped.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves each name with getIdentifier, using resourceType (read from the "ilesh" preference)
     * as the resource type. getIdentifier returns 0 for a name it cannot find, and such names are
     * skipped. Thumbnails come from iconNameArrayId and full-size images from rawNameArrayId.
     */
    private void loadResourceIds(Resources r, String packageName, int rawNameArrayId, int iconNameArrayId) {
        String[] thumbnailNames = r.getStringArray(iconNameArrayId);

        for (String name : thumbnailNames) {
            int id = r.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }

        String[] rawNames = r.getStringArray(rawNameArrayId);
        for (String name : rawNames) {
            int id = r.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                rawResourceIds.add(id);
            }
        }
    }

    /**
     * Writes bitmapObj as a JPEG named str at jpegQuality into the public Downloads folder, or
     * into a subfolder of it when outputDir is not blank. Failures are only printed, so the caller
     * cannot tell whether the file was written.
     */
    private void saveBitmap(Bitmap bitmapObj, String str, String outputDir) {

        String defaultDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        // A null, empty or all-space outputDir keeps the Downloads root; "walls" gives
        // ".../Download/walls".
        if (outputDir != null && !outputDir.equals("") && !outputDir.trim().equals("")){
            defaultDir = defaultDir + "/" + outputDir;
        }

        File dir = new File(defaultDir);
        try{
            if(!dir.exists()){
                dir.mkdirs();
            }
        }catch(final Exception e){
            e.printStackTrace();
        }
        try{
            File file = new File(dir,str);
            if(file.exists()){
                // An existing file of the same name is removed first, so each save replaces it.
                file.delete ();
            }
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                bitmapObj.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fOut);
                fOut.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the ad view count after each return to the screen. From the second resume on, it
     * parses the "tremendous" JSON into rewarding and passes its three fields with the mounting,
     * threesomes and denial keys to happened.preload.
     */
    protected void onResume() {
        super.onResume();

        itemViewCount = 0;

        resumeCount = resumeCount + 1;
        if (resumeCount > 1) {
            SharedPreferences preferences = getSharedPreferences("filterimproper", MODE_PRIVATE);
            String settingsJson = preferences.getString("tremendous", "");
            Gson gson = new Gson();
            rewarding settings = gson.fromJson(settingsJson, rewarding.class);
            happened.preload(hostActivity, mounting, settings.alcoholism11, threesomes, settings.alcoholism12, denial, settings.alcoholism13, false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
        adShownCount = 0;
        hostActivity = this;
        // The happened calls run before any preference is read here.
        happened.ames(this);
        
        happened.initialize(this);
        happened.syncSettings(this, false);
        
        prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
        editor = prefs.edit();
        empty = "";
        qualityDefault = prefs.getString("biomedical", "");
        mukulValue = prefs.getString("mukul", empty);
        resourceType = prefs.getString("ilesh", empty);
        // "francisco" must hold an integer string, with "biomedical" as its fallback; otherwise
        // Integer.parseInt throws NumberFormatException and creation fails.
        jpegQuality = Integer.parseInt(prefs.getString("francisco", qualityDefault));
        mounting = prefs.getString("mounting", "");
        denial = prefs.getString("denial", "");
        nadalValue = prefs.getString("comm", "");
        rawNamePrefix = prefs.getString("nirbhay", "");
        // Spaces are stripped from the prefix, so "my wall " becomes "mywall".
        fileNamePrefix = rawNamePrefix.replace(" ", "");
        itemViewCount = 0;
        gandharajValue = prefs.getString("gandharaj", "");
        // The slot keys follow happened.applySettings: mounting, then threesomes, then denial.
        threesomes = prefs.getString("threesomes", "");
        editor = prefs.edit();
        // Copies "comm" into "nadal" and bumps the "master" counter on each creation.
        editor.putString("nadal", nadalValue);
        editor.putLong("master", prefs.getLong("master", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);

        // Both lists must exist before loadResourceIds fills them and before the adapter reads
        // their size.
        thumbnailIds = new ArrayList<>(24);
        setContentView(R.layout.pragmatic);

        rawResourceIds = new ArrayList<>(24);

        String packageName = getApplication().getPackageName();
        Resources r = getResources();


        AdView adView = findViewById(R.id.jockey);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Runs before setAdapter so getCount already sees the filled thumbnail list.
        loadResourceIds(r, packageName, R.array.brochures, R.array.lizard);

        gallery = findViewById(R.id.operating);
        gallery.setAdapter(new ThumbnailAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this false, onItemSelected fires only when a fling settles, so the items passed
        // over during a fling start no decodes.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.saravanan).setOnClickListener(this);
        findViewById(R.id.month).setOnClickListener(this);
        findViewById(R.id.coarse).setOnClickListener(this);

        previewView = findViewById(R.id.frequently);

    }

    /**
     * Dispatches the three buttons: coarse shares, month applies and saravanan saves the image at
     * the gallery's selected position.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch(id)
        {
            case R.id.coarse:
                    int shareSelectedItem = gallery.getSelectedItemPosition();
                    int resourceId = rawResourceIds.get(shareSelectedItem);
                    // The bitmap is decoded on the UI thread before the permission check, and only
                    // used if both permissions are granted.
                    Bitmap shareBitmap = BitmapFactory.decodeStream(hostActivity.getResources().openRawResource(resourceId));
                    Dexter.withContext(hostActivity).withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // If either permission is denied nothing happens; the rationale
                            // callback continues the request without showing any explanation.
                            if(multiplePermissionsReport.areAllPermissionsGranted()){
                                shareBitmap(shareBitmap);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
                break;
            case R.id.month:
                // From API 24 (N), the dialog lets the user pick home, lock or both through
                // setBitmap flags; older versions stream the raw resource into
                // Context.setWallpaper, which sets a single system wallpaper.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    showWallpaperDialog();
                } else {
                    int selectedItem = gallery.getSelectedItemPosition();
                    try {
                        setWallpaper(getResources().openRawResource(rawResourceIds.get(selectedItem)));
                        setResult(RESULT_OK);

                    } catch (IOException e) {
                        // After a logged failure the counters are still updated and alps is still
                        // started.
                        Log.e("kathryn", e.getMessage());
                    }
                    editor = prefs.edit();
                    editor.putLong("moreover", prefs.getLong("moreover", 0) + 1);
                    editor.putString("cocktails", prefs.getString("fries", empty));
                    editor.putLong("gcse", prefs.getLong("gcse", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
                    startActivity(new Intent(this, alps.class));
                }
                break;
            case R.id.saravanan:
                    int saveSelectedItem = gallery.getSelectedItemPosition();
                    String fileNameSuffix = prefs.getString("nirmohi", "");
                    int saveResourceId = rawResourceIds.get(saveSelectedItem);
                    String wallpaperPrefix = prefs.getString("trays", "");
                    Bitmap saveBitmap = BitmapFactory.decodeStream(hostActivity.getResources().openRawResource(saveResourceId));
                    String[] brochures = getResources().getStringArray(R.array.brochures);
                    // For example, prefix "mywall", "trays" "_", array name "img3" and "nirmohi"
                    // ".jpg" give "mywall_img3.jpg". The array name is taken by gallery position,
                    // so it matches the raw id only when every name resolved.
                    String fileName = fileNamePrefix + wallpaperPrefix + brochures[saveSelectedItem] + fileNameSuffix;

                    Dexter.withContext(hostActivity).withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if(multiplePermissionsReport.areAllPermissionsGranted()){
                                saveBitmap(saveBitmap, fileName, "");
                                // Stores "premiere" plus the file name under "cocktails" before
                                // starting alps.
                                hostActivity.getSharedPreferences("filterimproper", hostActivity.MODE_PRIVATE).edit().putString("cocktails", prefs.getString("premiere", empty) + fileName).apply();
                                hostActivity.startActivity(new Intent(hostActivity, alps.class));
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
                break;
        }
    }

    /**
     * Builds a titleless dialog with a transparent background sized to its content, dismissable by
     * back or outside touch. Each wallpaper button applies its target and then dismisses; the
     * close image only dismisses.
     */
    private void showWallpaperDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.targets);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        Button lockWallpaper = dialog.findViewById(R.id.rotterdam);
        Button homeWallpaper = dialog.findViewById(R.id.vikramajit);
        Button bothWallpaper = dialog.findViewById(R.id.tarpan);
        ImageView btnClose = dialog.findViewById(R.id.grafton);

        bothWallpaper.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
        lockWallpaper.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });
        btnClose.setOnClickListener(view -> dialog.dismiss());
        homeWallpaper.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });



    }

    /**
     * Inserts a new MediaStore image row, writes the bitmap as a JPEG into it, and hands that uri
     * to an ACTION_SEND chooser. Each share adds another image to the shared media collection.
     */
    private void shareBitmap(Bitmap sbitmap){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            sbitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
        }
        catch(Exception e){
            System.err.println(e.toString());
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Any unfinished decode is cancelled first, so only the latest selection reaches the preview;
     * cancelDecoding also asks BitmapFactory to stop mid-decode.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if(loadTask!=null)
            if(loadTask.getStatus()!=AsyncTask.Status.FINISHED)
                loadTask.cancelDecoding();
        if(!skipLoad)
            loadTask = (BitmapLoadTask)new BitmapLoadTask(this).execute(position);
    }

    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling means AsyncTask calls onCancelled instead of onPostExecute, so the preview
        // view is not touched after destruction.
        if(loadTask!=null){
            if(loadTask.getStatus()!=AsyncTask.Status.FINISHED){
                loadTask.cancel(true);
                loadTask = null;
            }
        }
    }

    /**
     * Decodes one full-size raw resource off the UI thread at ARGB_8888 without dithering, then
     * shows it in the preview. It keeps a strong reference to the activity until it finishes.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        WallpaperPreviewActivity activity;
        BitmapLoadTask(WallpaperPreviewActivity activity){
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancelDecoding(){
            options.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.rawResourceIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if(b == null){
                return;
            }
            // mCancel is set by requestCancelDecode; a bitmap decoded anyway is never shown, so it
            // is recycled to free its memory.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }

            // Only one full-size bitmap is kept: the previous one is recycled before the new one
            // replaces it.
            if (activity.currentBitmap != null){
                activity.currentBitmap.recycle();
            }

            activity.previewView.setImageBitmap(b);

            activity.currentBitmap = b;
            Drawable d = activity.previewView.getDrawable();
            d.setFilterBitmap(true);
            d.setDither(true);
            activity.previewView.postInvalidate();
            // Clearing the field lets the next selection skip cancelling a finished task.
            activity.loadTask = null;
        }
    }

    /**
     * Supplies gallery views from thumbnailIds, with the position itself as item and id, and
     * counts views to trigger ads.
     */
    private class ThumbnailAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        WallpaperPreviewActivity activity;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // activity is the enclosing activity, so both names refer to the same field. The first
            // ad comes on the 33rd view (count above 32), later ones on each 26th (above 25).
            itemViewCount = itemViewCount + 1;
            if (
                    (adShownCount == 0 && activity.itemViewCount > 32) ||
                    (adShownCount != 0 && activity.itemViewCount > 25)
                    ) {
                SharedPreferences preferences = getSharedPreferences("filterimproper", MODE_PRIVATE);
                String settingsJson = preferences.getString("tremendous", "");
                Gson gson = new Gson();
                rewarding settings = gson.fromJson(settingsJson, rewarding.class);
                adShownCount = adShownCount + 1;
                happened.showAd(hostActivity, mounting, settings.alcoholism11, threesomes, settings.alcoholism12, denial, settings.alcoholism13);
                activity.itemViewCount = 0;
            }

            int thumbnailResId= activity.thumbnailIds.get(position);

            ImageView iv;
            // Recycled views are reused so scrolling does not inflate a new ImageView per item.
            if (convertView == null) {
                iv = (ImageView) inflater.inflate(R.layout.auburn, parent, false);
            } else {
                iv = (ImageView) convertView;
            }

            iv.setImageResource(thumbnailResId);
            Drawable thumbnailDrawable = iv.getDrawable();

            if (thumbnailDrawable != null) {
                thumbnailDrawable.setDither(true);
            } else {
                Log.e("portraits", String.format("rove", thumbnailResId, position));
            }

            return iv;
        }

        ThumbnailAdapter(WallpaperPreviewActivity c) {
            this.activity = c;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
    }

}
