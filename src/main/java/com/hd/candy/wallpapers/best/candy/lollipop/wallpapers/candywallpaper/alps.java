/*
 * Shows a screen whose special button does one of three things: open a stored link, open the
 * invoices list, or start a Play review. The choice comes from a launch counter and a review
 * counter kept in the "filterimproper" preferences. onCreate loads ids and slot keys from those
 * preferences, counts the launch, picks the mode and calls happened.preload with config parsed
 * from the "tremendous" JSON. The "nadal" preference is shared state: onCreate and onDestroy write
 * pendingId, the cleanup and review actions write valuableId, invoices writes chairmanId, and
 * onResume reads it on return to decide whether to close.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class alps extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners and the review callback can use it as a
     * Context.
     */
    Activity activity;
    SharedPreferences prefs;

    /**
     * Counts onResume calls since onCreate reset it. The first call follows onCreate itself, so
     * only later calls mean the user came back from another screen.
     */
    long resumeCount;
    /**
     * valuableId, primaryId and chairmanId are the values onResume treats as a reason to close.
     * pendingId is the value written to "nadal" on create and destroy.
     */
    String valuableId;
    String pendingId;
    String primaryId;
    String chairmanId;
    /**
     * Slot keys are passed in pairs with config fields to happened.preload and happened.showAd,
     * and allSlotsKey goes to happened.viewCount.
     */
    String slotKey2;
    String slotKey3;
    String slotKey1;
    String allSlotsKey;
    /**
     * launchCount mirrors "set_or_save_count" after onCreate increments it. reviewCount is "pack"
     * as read once in onCreate.
     */
    long launchCount;
    long reviewCount;

    /**
     * Exactly one of these is true after onCreate, since every branch below sets one and clears or
     * skips the others. They select what the special button does and which help text shows.
     */
    boolean modeCleanup;
    boolean modeReview;
    boolean modeOpen;
    /**
     * Set once the review action has run. From then on the normal button only closes the screen.
     */
    boolean reviewStarted = false;

    /**
     * Builds an ACTION_VIEW link from the "surveyors" prefix plus packageName. If the activity
     * that can handle it belongs to the package named by "greenfield", it targets that activity
     * directly. Otherwise it opens the "snack" prefix plus packageName with any handler.
     */
    public void openStorePage(Context context, String packageName){

        SharedPreferences prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);

        String GOOGLEPLAYPACKAGE = prefs.getString("greenfield", "");
        String GOOGLEPLAYPREFIX = prefs.getString("surveyors", "");
        String GOOGLEPLAYPREFIX2 = prefs.getString("snack", "");

        boolean opened = false;


            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLEPLAYPREFIX+packageName));
            // With no activity that can handle the link, the list is empty, opened stays false and
            // the fallback link is used.
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo info : resolveInfoList) {
                if (info.activityInfo.applicationInfo.packageName.equals(GOOGLEPLAYPACKAGE)) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                    // NEW_TASK lets the launch work from any Context, not only an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);

                    context.startActivity(intent);
                    opened = true;
                    // Only the first matching activity is started.
                    break;
                }
            }


        if(!opened){
            Uri webpage = Uri.parse(GOOGLEPLAYPREFIX2 + packageName);
            Intent i2 = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(i2);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;

        if(resumeCount>1){

            // Example: returning from invoices finds chairmanId, which invoices wrote, so this
            // screen closes. Returning after the cleanup or review action finds valuableId and
            // also closes.
            boolean keepScreen = false;
            SharedPreferences preferences = getSharedPreferences("filterimproper", MODE_PRIVATE);
            String lastServed = preferences.getString("nadal", "");

            // A "nadal" value matching none of the three known ids keeps this screen and calls
            // preload again. A match closes the screen.
            if(!lastServed.equals(chairmanId) && !lastServed.equals(primaryId) && !lastServed.equals(valuableId)) keepScreen = true;

            if(keepScreen){
                Gson gson = new Gson();
                String configJson = preferences.getString("tremendous", "");
                rewarding config = gson.fromJson(configJson, rewarding.class);

                // Repeats the onCreate preload call with the same slot keys and config fields.
                happened.preload(activity, slotKey1, config.alcoholism21, slotKey2, config.alcoholism22, slotKey3, config.alcoholism23, false);
            }

            if(!keepScreen) finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets "nadal" to pendingId, so a value left by this screen's actions does not carry
        // over to the next instance.
        getSharedPreferences("filterimproper", MODE_PRIVATE)
                .edit()
                .putString("nadal", pendingId)
                .apply();
        super.onDestroy();
    }

    /**
     * Starts the Play in-app review. If the request fails, it shows the error message and falls
     * back to the store page through openStorePage.
     */
    private void requestReview(final String packageName){
        // Both the request and the launch complete asynchronously. By the time either callback
        // runs, the onClick that called this has already swapped the review UI for the BACK
        // button.
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The flow has finished; nothing more to do.
                        }
                    });
                } else {
                    // There was some problem; fall back to opening the store page.
                    Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                    openStorePage(activity, packageName);
                }
            }
        });
    }

    /**
     * Builds a VIEW link from one of two stored prefixes. An all-digit target such as "12345"
     * gives the "iraqis" value plus "12345"; any other target uses the "pirate" value.
     */
    private void openTarget(String target){
        SharedPreferences prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);

        String link;
        if(TextUtils.isDigitsOnly(target)){
            link = prefs.getString("iraqis", "") + target;
        }
        else{
            link = prefs.getString("pirate", "") + target;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resetting the counter makes onResume's greater-than-one test count only returns within
        // this instance.
        resumeCount = 0;
        activity = this;

        prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);

        primaryId = prefs.getString("gandharaj", "");

        allSlotsKey = prefs.getString("kingdom", "");

        launchCount = prefs.getLong("set_or_save_count", 0);

        valuableId = prefs.getString("valuable", "");

        pendingId = prefs.getString("mukul", "");
        slotKey3 = prefs.getString("tajikistan", "");
        slotKey2 = prefs.getString("swansea", "");

        reviewCount = prefs.getLong("pack", 0);

        slotKey1 = prefs.getString("pakistani", "");

        chairmanId = prefs.getString("chairman", "");

        // The counter is incremented before the mode choice, so the first launch is handled as
        // launch 1, never 0.
        launchCount++;
        prefs.edit().putLong("set_or_save_count", launchCount).apply();

        // Writing pendingId now keeps a known id left from an earlier screen from making onResume
        // close this one.
        getSharedPreferences("filterimproper", MODE_PRIVATE)
                .edit()
                .putString("nadal", pendingId)
                .apply();

        setContentView(R.layout.radisson);

        final Button normal = findViewById(R.id.milwaukee);
        final RatingBar ratingBar = findViewById(R.id.kick);
        // The rating bar starts hidden, and only review mode shows it.
        ratingBar.setVisibility(View.GONE);

        TextView okText = findViewById(R.id.materially);
        okText.setText(prefs.getString("teacher", ""));

        TextView upperText = findViewById(R.id.tendency);
        upperText.setText(prefs.getString("cocktails", ""));

        modeCleanup = false;
        modeReview = false;
        modeOpen = false;

        // With viewsToday under 4 and no review recorded, the modes cycle by launchCount mod 3:
        // launch 1 review, 2 cleanup, 3 open, 4 review. Otherwise odd launches are cleanup and even
        // ones are open.
        long viewsToday = happened.viewCount(this, allSlotsKey);

        if(viewsToday < 4 && reviewCount==0) {
            if (launchCount % 3 == 1) modeReview = true;
            if (launchCount % 3 == 2) modeCleanup = true;
            if (launchCount % 3 == 0) modeOpen = true;

        }else{
            // Example for this branch: launch 5 gives 5 % 2 = 1, which is cleanup, and launch 6 is
            // open.
            if(launchCount % 2 == 1) modeCleanup = true;
            else modeOpen = true;

        }

        // If adsEnabled is false and no review is recorded, review mode overrides the choice above
        // and the normal button is hidden.
        if(!happened.adsEnabled && reviewCount==0){
            modeReview = true;
            modeOpen = false;
            modeCleanup = false;

            normal.setVisibility(View.GONE);
        }

        if(modeReview){
            ratingBar.setVisibility(View.VISIBLE);

            // A review-mode launch after the third hides the normal button, for instance launch 4
            // under the cycle or any later launch under the override. Only the special and back
            // buttons remain.
            if(launchCount > 3) normal.setVisibility(View.GONE);
        }

        final TextView helpText = findViewById(R.id.kane);
        // Since exactly one mode is set, only one of these three texts is applied.
        if(modeCleanup) helpText.setText(prefs.getString("night", ""));
        if(modeOpen) helpText.setText(prefs.getString("trambak", ""));
        if(modeReview) helpText.setText(prefs.getString("assumes", ""));

        Gson gson = new Gson();
        String configJson = prefs.getString("tremendous", "");
        // Of the parsed config, only alcoholism21, alcoholism22 and alcoholism23 are used here,
        // each paired with slotKey1, slotKey2 and slotKey3.
        rewarding config = gson.fromJson(configJson, rewarding.class);

        happened.preload(activity, slotKey1, config.alcoholism21, slotKey2, config.alcoholism22, slotKey3, config.alcoholism23, false);

        Button back = findViewById(R.id.honour);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        normal.setText(prefs.getString("strands", ""));
        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the review action, this button is labelled BACK and only finishes.
                if(reviewStarted){
                    activity.finish();
                } else{
                    SharedPreferences prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String configJson = prefs.getString("tremendous", "");
                    rewarding config = gson.fromJson(configJson, rewarding.class);

                    // The screen closes when showAd returns false.
                    if(!happened.showAd(activity, slotKey1, config.alcoholism21, slotKey2, config.alcoholism22, slotKey3, config.alcoholism23))
                        activity.finish();
                }
            }
        });

        Button special = findViewById(R.id.victim);
        special.setText(prefs.getString("direct", ""));
        special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleanup writes valuableId to "nadal" before leaving, so onResume finds a known
                // id on return and closes.
                if(modeCleanup){

                    getSharedPreferences("filterimproper", MODE_PRIVATE)
                            .edit()
                            .putString("nadal", valuableId)
                            .apply();

                    String target = prefs.getString("abhimand", "");
                    openTarget(target);
                }

                // Open mode leaves "nadal" alone here, because invoices writes chairmanId itself,
                // which closes this screen on return.
                if(modeOpen){
                    Intent intent = new Intent(activity, invoices.class);
                    activity.startActivity(intent);
                }

                if(modeReview){

                    getSharedPreferences("filterimproper", MODE_PRIVATE)
                            .edit()
                            .putString("nadal", valuableId)
                            .apply();

                    // Stores one more review in "pack". From the next launch, reviewCount is
                    // nonzero, so the odd/even rule decides the mode and the adsEnabled override
                    // no longer applies.
                    getSharedPreferences("filterimproper", MODE_PRIVATE)
                            .edit()
                            .putLong("pack", reviewCount + 1)
                            .apply();

                    final String packageName = getPackageName();

                    // On API 21 and above the in-app review is tried. Below that the store page
                    // opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else{
                        openStorePage(activity, packageName);
                    }

                    // The review UI is replaced by a single BACK button, and reviewStarted makes
                    // that button finish the screen.
                    normal.setVisibility(View.VISIBLE);
                    normal.setText("BACK");
                    normal.setBackgroundResource(R.drawable.akul);

                    ratingBar.setVisibility(View.GONE);
                    helpText.setVisibility(View.GONE);
                    special.setVisibility(View.GONE);

                    reviewStarted = true;
                }
            }
        });


    }
}
