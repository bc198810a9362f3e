/*
 * Shows interstitial ads from Google Mobile Ads, Facebook Audience Network and Unity Ads, holding
 * all state in static fields shared across activities. Every setting is a string in one
 * SharedPreferences file: ames decodes the bundled raw resource into it, initialize reads provider
 * type names from it and draws per-key random picks, and syncSettings compares a stored settings
 * version with one in Firebase Realtime Database, uploading or downloading before applySettings
 * starts a preload. showAd and preload walk the same three-slot waterfall against daily view and
 * click counts, and loadAd starts a single provider load. Its callbacks show the ad, count clicks,
 * or mark a failed slot and rerun preload. initialize parses numbers from the preferences, so they
 * must already hold the decoded config, as ames writes it.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Process-wide ad state kept in static fields. Configuration comes from the "filterimproper"
 * preferences, which ames fills from the bundled resource and syncSettings may refresh from the
 * database. Three placement slots are tried in order, with one load in flight at a time.
 */
public class happened
{
    /**
     * Result of the random percentage draw in applySettings; while false, showAd and preload
     * return false without looking at any slot. initialize sets it back to true.
     */
    public static boolean adsEnabled;
    /**
     * Set just before a provider show and cleared by the show, click, dismiss and failure
     * callbacks; while it is set, showLoadedAd skips the show without any error.
     */
    private static boolean adBusy;
    /**
     * Number read from "francisco" in initialize. It is the version stamped on default or uploaded
     * settings, and the same preference gives the upper bound of every pick.
     */
    private static long baseValue;
    /**
     * Set to the empty string in initialize and used as the default of every getString here.
     * syncSettings and initialize compare the settings JSON against it to tell whether any JSON
     * has been stored.
     */
    private static String defaultValue;
    /**
     * Slot key picked by the last preload waterfall; a single space means no slot qualified.
     */
    private static String preloadKey;
    /**
     * Slot key picked by the last showAd waterfall, or a single space when none qualified.
     */
    private static String chosenKey;
    private static int limit;
    private static String fallback;
    private static String separator;
    /**
     * Copy of the syncSettings flag, passed by applySettings to preload so a background load shows
     * as soon as it completes.
     */
    private static boolean forceShow;
    /**
     * True when the settings field veni equals the stored "hemachandra" value; most error toasts
     * appear only while it is set.
     */
    private static boolean showErrors;
    private static AdRequest adRequest;
    /**
     * Loaded AdMob ad. It is nulled when a load starts, when the load fails and as soon as the ad
     * is displayed, so a non-null value means loaded and not yet shown.
     */
    public static InterstitialAd interstitialAd;
    private static Activity appActivity;
    private static Activity adActivity;
    private static Activity mainActivity;
    /**
     * Set by the AdMob load callback; isAdReady reports it for the AdMob type.
     */
    private static boolean interstitialLoaded;
    /**
     * Set when a Unity placement loads and cleared once it is shown.
     */
    private static boolean unityLoaded;
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Non-null only after a Unity load began with a valid game#placement id; isAdReady requires it
     * for the Unity type.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * Version read from the database, or baseValue after a first upload.
     */
    private static Long remoteVersion;
    /**
     * Version of the settings JSON held locally, or baseValue when defaults were just written.
     */
    private static Long localVersion;
    /**
     * Provider type names read from preferences in initialize; a slot's adType is compared against
     * them, and any other value ends the load.
     */
    private static String typeUnity;
    private static String typeFacebook;
    private static String typeAdmob;
    /**
     * Slot chosen by preload; it is copied into chosenConfig so showAd can find it already loaded.
     */
    private static statistic preloadConfig;
    private static statistic chosenConfig;
    /**
     * key1 to config3 hold the arguments of the last preload. The load-failure callbacks pass them
     * back to preload, so a retry searches the same three slots.
     */
    private static String key1;
    private static String config1;
    private static String key2;
    private static String config2;
    /**
     * Key given to the last showLoadedAd call; the click callbacks count clicks under it.
     */
    private static String shownKey;
    /**
     * Copied from loadForLater at each load. When true, the load callbacks show the ad themselves;
     * otherwise the ad waits for a showAd call.
     */
    private static boolean showWhenLoaded;
    private static String key3;
    private static String config3;
    /**
     * Type and unit id of the last load started. preload nulls both when no slot qualifies, and
     * isAdReady compares a request against them.
     */
    private static String currentType;
    /**
     * Slot key of the last load started; showLoadedAd counts views under it and the failure
     * callbacks mark it.
     */
    private static String loadingKey;
    private static String adUnitId;
    private static boolean cacheFlag;
    /**
     * Single-load guard: loadAd returns at once while it is set.
     */
    private static boolean adLoading;
    /**
     * Slot whose load is in progress; the load callbacks read its frequency limits.
     */
    private static statistic loadingConfig;
    private static Context appContext;
    private static String errorSuffix;
    /**
     * Count of loads started since initialize; isAdReady returns false while it is zero.
     */
    private static int requestCount;
    private static long eclecticValue;
    private static Context loadingContext;
    private static SharedPreferences prefs;
    /**
     * Set in syncSettings before the version listener is added; uploadSettings and
     * downloadSettings build their references from it.
     */
    private static FirebaseDatabase database;

    /**
     * Entry point. initialize must run first because it sets defaultValue, baseValue and the type
     * names that everything below compares against. The fs flag is kept as forceShow, and
     * applySettings passes it to preload as loadForLater.
     */
    public static void syncSettings(Activity activity, boolean fs)
    {
        // Every sync reruns initialize, so each call redraws the per-key picks and resets
        // adLoading, adBusy, showErrors and requestCount.
        initialize(activity);
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        mainActivity = activity;
        // "tremendous" holds the settings JSON and "angry" holds its version.
        String settingsJson = prf.getString("tremendous", defaultValue);
        localVersion = 0L;
        forceShow = fs;
        // The stored version counts only when JSON is present. With JSON stored at version 4,
        // localVersion becomes 4. With no JSON it stays 0, so defaults are rewritten and
        // localVersion becomes baseValue.
        if (!settingsJson.equals(defaultValue)) localVersion = prf.getLong("angry", 0);
        if (localVersion == 0)
        {
            loadDefaults(activity);
            localVersion = baseValue;
        }

        // Local settings are applied before any network check, so ads start offline; a later
        // download only re-applies.
        applySettings(activity);
        if (isNetworkAvailable(activity))
        {
            try
            {
                // Cleared so a value from an earlier sync is never compared against this sync's
                // local version.
                remoteVersion = null;
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();

                // The database path is two preference strings joined together; uploadSettings and
                // downloadSettings build the same path.
                final DatabaseReference myRef = database.getReference(prf.getString("tanzania", defaultValue) + prf.getString("textile", defaultValue));
                // Only the version child is read at first, so the full settings node is fetched
                // only when it is newer.
                DatabaseReference rVersion = myRef.child("rishabh");

                rVersion.addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot snapshot)
                    {
                        // With local 3 and remote 5, the settings are downloaded; with remote 3,
                        // nothing happens. When the child is missing, the local copy is uploaded,
                        // and remote then equals baseValue, so a local version of baseValue
                        // triggers no download.
                        remoteVersion = snapshot.getValue(Long.class);
                        if (remoteVersion == null)
                        {
                            uploadSettings(mainActivity);
                            remoteVersion = baseValue;
                        }

                        if (remoteVersion > localVersion) downloadSettings(mainActivity);
                    }

                    @Override
                    public void onCancelled(DatabaseError error)
                    {
                        if (showErrors) Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            catch (Exception ex)
            {
                // Failures in Firebase setup land here; local settings are already applied, so ads
                // keep working.
                if (showErrors) Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Today's click count for the given key
    private static long clickCount(Activity activity, String key)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        // java.sql.Date prints as year-month-day with dashes. Removing them gives a day string, so
        // each day reads a fresh counter that starts at 0.
        String date = new Date(System.currentTimeMillis()).toString();
        if (date == null)
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        // Click counters use the "softly" prefix; the click callbacks increment the same key for
        // the shown slot.
        key = "softly" + date.replace("-", "") + key;
        return (prf.getLong(key, 0));
    }

    /**
     * Needs "tremendous" to hold settings JSON, which syncSettings or initialize ensures through
     * loadDefaults. It re-rolls the global gate on every call, including after a download.
     */
    private static void applySettings(Activity activity)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Parses the JSON written by loadDefaults or downloadSettings into rewarding; its
        // visiting, veni and alcoholism11 to 13 fields drive the rest of this method.
        rewarding settings = gson.fromJson(prf.getString("tremendous", defaultValue), rewarding.class);
        Random random = new Random();
        // A draw of 1..100. Ads stay enabled (adsEnabled true) when the draw is at most visiting,
        // so visiting acts as a percentage. With visiting 30, draws 1..30 enable ads and 31..100
        // disable them. Values of 100 or more always enable; 0 or less never do.
        long draw = random.nextInt(100) + 1;

        if (draw > settings.visiting) adsEnabled = false;
        else adsEnabled = true;
        
        // Error toasts are switched on only when the settings' veni equals the locally stored
        // "hemachandra" value.
        String errorsValue = prf.getString("hemachandra", defaultValue);
        if (settings.veni.equals(errorsValue)) showErrors = true;
        else showErrors = false;

        // The slot keys come from preferences and are paired with config strings from the
        // settings: "mounting" with alcoholism11, "threesomes" with alcoholism12, "denial" with
        // alcoholism13, in that waterfall order.
        String threesomes = prf.getString("threesomes", defaultValue);
        String denial = prf.getString("denial", defaultValue);
        String mounting = prf.getString("mounting", defaultValue);
        // A preload starts on every apply, including the one that follows a download.
        preload(activity, mounting, settings.alcoholism11, threesomes, settings.alcoholism12, denial, settings.alcoholism13, forceShow);
    }

    /**
     * Waterfall for a show request. It picks the first of three slots whose unitId is non-empty
     * and whose views and clicks today are below viewLimit and clickLimit. It returns true
     * when a load was started or an ad was shown, and false when ads are off, no slot qualifies,
     * checkFrequency holds the ad back, or showing throws.
     */
    public static boolean showAd(Activity activity, String key1, String config1, String key2, String config2, String key3, String config3)
    {
        // Stored for callbacks that run later, such as click counting and the retry after a failed
        // load.
        appActivity = activity;
        // These configs are not copied into the statics, so a load failure after showAd retries
        // with the slots of the last preload, not these.
        if (config1 == null) config1 = "";
        statistic slot1 = new statistic(config1);
        if (config2 == null) config2 = "";
        statistic slot2 = new statistic(config2);
        if (config3 == null) config3 = "";
        statistic slot3 = new statistic(config3);
        if (adsEnabled)
        {
            // Both counts are for today only, and each must be strictly below its limit. With
            // viewLimit 5 and five views today, slot 1 is skipped and slot 2 is tested.
            long views = viewCount(activity, key1);
            long clicks = clickCount(activity, key1);
            // Reset first, so a slot chosen by an earlier call is never reused when none qualify
            // now.
            chosenConfig = null;
            chosenKey = " ";
            if (!slot1.unitId.equals("") && views < slot1.viewLimit && clicks < slot1.clickLimit)
            {
                chosenConfig = slot1;
                chosenKey = key1;
            }
            else
            {
                views = viewCount(activity, key2);
                clicks = clickCount(activity, key2);
                if (!slot2.unitId.equals("") && (views < slot2.viewLimit) && clicks < slot2.clickLimit)
                {
                    chosenConfig = slot2;
                    chosenKey = key2;
                }
                else
                {
                    views = viewCount(activity, key3);
                    clicks = clickCount(activity, key3);
                    if (!slot3.unitId.equals("") && views < slot3.viewLimit && clicks < slot3.clickLimit)
                    {
                        chosenConfig = slot3;
                        chosenKey = key3;
                    }
                }
            }

            if (chosenConfig != null)
            {
                // A ready ad must match both the slot's adType and its unitId. If it does
                // not, a load starts with show-on-load set. The method returns true at once, even
                // though the ad appears later, if at all.
                if (!isAdReady(activity, chosenConfig.adType, chosenConfig.unitId)) //not cached
                {
                    // Passing true makes the load callback show the ad, still subject to
                    // checkFrequency.
                    loadAd(chosenConfig, activity, chosenKey, true);
                    return true;
                }
                else
                {
                    // checkFrequency raises the request count even when it returns true, so
                    // skipped requests still move the ad toward its next allowed showing.
                    if (!checkFrequency(activity, chosenKey, chosenConfig.firstLimit, chosenConfig.nextLimit, chosenConfig.totalLimit))
                    {
                        try
                        {
                            recommendActivity = activity;
                            // The application context is kept for toasts raised by later calls.
                            appContext = activity.getApplicationContext();


                            showLoadedAd(activity, chosenConfig.adType, chosenKey);
                            return true;
                        }
                        catch (Exception ex)
                        {
                            // The log line ends with the "atmosphere" preference text that
                            // initialize stores.
                            Log.e("veil", ex.getMessage() + errorSuffix);
                            if (showErrors) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same waterfall as showAd, but it only loads, never shows directly. The keys and configs
     * are stored in the statics so the load-failure callbacks can rerun the search with the same
     * slots.
     */
    public static boolean preload(Activity activity, String key1, String config1, String key2, String config2, String key3, String config3, boolean loadForLater)
    {
        // The arguments are stored before any check, so the failure callbacks can rerun this same
        // search.
        happened.config3 = config3;
        happened.key2 = key2;
        happened.key3 = key3;
        happened.config2 = config2;
        happened.key1 = key1;
        happened.config1 = config1;
        if (config1 == null) happened.config1 = "";
        statistic slot1 = new statistic( happened.config1);
        if (happened.config2== null) happened.config2 = "";
        statistic slot2 = new statistic( happened.config2);
        if ( happened.config3== null) happened.config3 = "";
        statistic slot3 = new statistic( happened.config3);
        if (adsEnabled)
        {
            // Same rules as showAd: non-empty unitId and today's views and clicks strictly below
            // the slot's limits.
            long views = viewCount(activity, key1);
            long clicks = clickCount(activity, key1);
            preloadConfig = null;
            preloadKey = " ";
            if (!slot1.unitId.equals("") && views < slot1.viewLimit && clicks < slot1.clickLimit)
            {
                preloadConfig = slot1;
                preloadKey = key1;
            }
            else
            {
                views = viewCount(activity, key2);
                clicks = clickCount(activity, key2);
                if (!slot2.unitId.equals("") && (views < slot2.viewLimit) && clicks < slot2.clickLimit)
                {
                    preloadConfig = slot2;
                    preloadKey = key2;
                }
                else
                {
                    views = viewCount(activity, key3);
                    clicks = clickCount(activity, key3);
                    if (!slot3.unitId.equals("") && views < slot3.viewLimit && clicks < slot3.clickLimit)
                    {
                        preloadConfig = slot3;
                        preloadKey = key3;
                    }
                }
            }

            if (preloadConfig != null)
            {
                // The chosen slot also becomes chosenConfig. A later showAd call that picks
                // the same slot can then find the ad already loaded.
                chosenConfig = preloadConfig;
                loadAd(preloadConfig, activity, preloadKey, loadForLater);
                return true;
            }
            else
            {
                // With both cleared, isAdReady returns false until another load starts.
                currentType = null;
                adUnitId = null;
            }
        }
        return false;
    }

    // Today's view count for the given key
    public static long viewCount(Activity activity, String key)
    {
        // View counters use the "sack" prefix. showLoadedAd increments them, and the load-failure
        // callbacks set them to 9999.
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        String date = new Date(System.currentTimeMillis()).toString();
        if (date == null)
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        key = "sack" + date.replace("-", "") + key;
        return prf.getLong(key, 0);
    }

    /**
     * Pushes the locally bundled settings as the first remote copy, stamped with version
     * baseValue. It runs only from the version listener in syncSettings, after database has been
     * assigned.
     */
    private static void uploadSettings(Activity activity)
    {
        // Builds the same settings object as loadDefaults from the individual preferences that
        // ames stores.
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        rewarding settings = new rewarding();
        settings.alcoholism21 = prf.getString("grease21", "");
        settings.alcoholism14 = prf.getString("grease14", "");
        settings.alcoholism26 = prf.getString("grease26", "");
        settings.alcoholism32 = prf.getString("grease32", "");
        settings.grips = prf.getString("timeout", defaultValue);
        settings.alcoholism23 = prf.getString("grease23", "");
        // A non-numeric value under "storey", "presses", "concurrent" or "ladder" makes
        // Long.parseLong throw a NumberFormatException here.
        settings.exhaustive = Long.parseLong(prf.getString("storey", defaultValue));
        settings.alcoholism34 = prf.getString("grease34", "");
        settings.alcoholism16 = prf.getString("grease16", "");
        settings.visiting = Long.parseLong(prf.getString("presses", defaultValue));
        settings.alcoholism15 = prf.getString("grease15", "");
        settings.alcoholism24 = prf.getString("grease24", "");
        settings.veni = prf.getString("educ", defaultValue);
        settings.alcoholism25 = prf.getString("grease25", "");
        settings.reynolds = prf.getString("abhimand", defaultValue);
        settings.alcoholism33 = prf.getString("grease33", "");
        settings.alcoholism22 = prf.getString("grease22", "");
        // bays is always written as 0.
        settings.bays = 0L;
        settings.alcoholism35 = prf.getString("grease35", "");
        settings.alcoholism13 = prf.getString("grease13", "");
        settings.alcoholism11 = prf.getString("grease11", "");
        settings.ncbi = prf.getString("games", defaultValue);
        settings.alcoholism12 = prf.getString("grease12", "");
        settings.exhaust = Long.parseLong(prf.getString("concurrent", defaultValue));
        settings.mccartney = Long.parseLong(prf.getString("ladder", defaultValue));
        settings.alcoholism36 = prf.getString("grease36", "");
        settings.alcoholism31 = prf.getString("grease31", "");

        // The node holds the version under rishabh and the settings under teens, the shape that
        // downloadSettings reads back.
        courthouse node = new courthouse();
        node.rishabh = baseValue;
        node.teens = settings;
        final DatabaseReference myRef = database.getReference(prf.getString("tanzania", defaultValue) + prf.getString("textile", defaultValue));
        // setValue replaces the whole node at this path, including the version child read by
        // syncSettings.
        myRef.setValue(node);

    }

    private static void downloadSettings(Activity activity)
    {
        // Runs only when the remote version is newer, and fetches the whole node at the same path
        // that syncSettings read the version from.
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        final DatabaseReference myRef = database.getReference(prf.getString("tanzania", defaultValue) + prf.getString("textile", defaultValue));

        myRef.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot)
            {

                courthouse node = snapshot.getValue(courthouse.class);

                // A null node means nothing is stored at the path, and the local settings stay as
                // they are.
                if (node != null)
                {
                    SharedPreferences.Editor editor = mainActivity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    // Saving the version together with the JSON means the next syncSettings finds
                    // local equal to remote and skips the download.
                    editor.putString("tremendous", gson.toJson(node.teens));
                    editor.putLong("angry", node.rishabh);
                    editor.apply();
                    // Re-applying draws the ad gate again and starts a fresh preload with the
                    // downloaded slot configs.
                    applySettings(mainActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError error)
            {
                // This toast appears whether or not showErrors is set.
                Toast toast = Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    private static boolean isNetworkAvailable(Activity activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and syncSettings then skips the remote
        // check entirely.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private static void loadDefaults(Activity activity)
    {
        // Turns the individual preferences into one settings JSON, so applySettings has something
        // to parse before any download.
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        rewarding settings = new rewarding();
        settings.alcoholism31 = prf.getString("grease31", "");
        settings.alcoholism21 = prf.getString("grease21", "");
        settings.reynolds = prf.getString("abhimand", defaultValue);
        settings.ncbi = prf.getString("games", defaultValue);
        settings.alcoholism33 = prf.getString("grease33", "");
        settings.alcoholism16 = prf.getString("grease16", "");
        settings.alcoholism24 = prf.getString("grease24", "");
        // The numeric fields go through Long.parseLong, so a missing value, which reads as the
        // empty default, throws a NumberFormatException.
        settings.visiting = Long.parseLong(prf.getString("presses", defaultValue));
        settings.mccartney = Long.parseLong(prf.getString("ladder", defaultValue));
        settings.alcoholism26 = prf.getString("grease26", "");
        settings.alcoholism32 = prf.getString("grease32", "");
        settings.alcoholism11 = prf.getString("grease11", "");
        settings.alcoholism25 = prf.getString("grease25", "");
        settings.alcoholism35 = prf.getString("grease35", "");
        settings.alcoholism22 = prf.getString("grease22", "");
        settings.alcoholism36 = prf.getString("grease36", "");
        settings.alcoholism14 = prf.getString("grease14", "");
        settings.veni = prf.getString("educ", defaultValue);
        settings.alcoholism34 = prf.getString("grease34", "");
        settings.exhaust = Long.parseLong(prf.getString("concurrent", defaultValue));
        settings.alcoholism13 = prf.getString("grease13", "");
        settings.exhaustive = Long.parseLong(prf.getString("storey", defaultValue));
        settings.grips = prf.getString("timeout", defaultValue);
        settings.alcoholism12 = prf.getString("grease12", "");
        settings.bays = 0L;
        settings.alcoholism23 = prf.getString("grease23", "");
        settings.alcoholism15 = prf.getString("grease15", "");


        Gson gson = new Gson();

        String json = gson.toJson(settings);
        SharedPreferences.Editor editor = prf.edit();
        // Stamps the defaults with baseValue, so a remote copy is downloaded only when its version
        // is above that.
        editor.putLong("angry", baseValue);
        editor.putString("tremendous", json);
        editor.apply();
    }

    private static Activity recommendActivity;


    /**
     * Reverses xorEncode. Each two hex digits give one number, which is XORed with the key
     * character at the same output index; "03" with key "B" gives 0x03 ^ 0x42 = 0x41, which is
     * 'A'.
     */
    private static String xorDecode(String input, String key)//input is Hextext   key is String
    {
        StringBuilder sb = new StringBuilder();

        // Doubling stops once the key has at least one character per output character, which is
        // half the hex length.
        while (key.length() < input.length() / 2)//match the length of key with SecretKey String
        {
            key = key + key;//Concatenate with itself so we have the same length as cryptic
        }

        // The input must have even length; an odd final digit makes substring throw.
        for (int k = 0, j = 0; k < input.length(); k += 2, j++)//j is slower than k
        {  //Convert Hex to decimal          //Actual Decryption
            sb.append(Character.toString((char) (Integer.parseInt(input.substring(k, k + 2), 16) ^ (int) key.charAt(j))));
        }

        return sb.toString();
    }

    /**
     * XORs each input character with the key character at the same index and writes the result as
     * hex; "A" with key "B" gives 0x41 ^ 0x42 = 3, written as "03".
     */
    private static String xorEncode(String input, String key)
    {
        String output = "";

        // The key is doubled until it is at least as long as the input, so each index has a key
        // character.
        while (key.length() < input.length())//match the length of key with SecretKey String
        {
            key = key + key;//Concatenate with itself so we have the same length as cryptic
        }

        for (int i = 0; i < input.length(); i++)//for every character in our input
        {
            int temp = Integer.valueOf(input.charAt(i));//store ASCII value of corresponding input Character
            int temp2 = Integer.valueOf(key.charAt(i));//store ASCII value of corresponding key Character
            // A character whose XOR exceeds 0xff gives more than two hex digits, which xorDecode
            // cannot read back.
            String encodedString = Integer.toHexString(temp ^ temp2);//Take the hex value of the ^ operation

            // pad to two hex digits
            if (encodedString.length() < 2)
            {
                encodedString = "0" + encodedString;
            }

            if (i == 0)//if it's the first value of encrypted string...
            {
                output = encodedString;
            }
            else
            {
                output = output + encodedString;//Concatenate encrypted values to create encrypted String
            }
        }

        return output;
    }

    // Decodes the bundled config and stores each quoted key/value line in the preferences
    public static void ames(Activity activity)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        try
        {

            // Reads the bundled raw resource that holds the encoded settings text.
            InputStream jsonInputStream = activity.getResources().openRawResource(R.raw.claude);
            reader = new BufferedReader(new InputStreamReader(jsonInputStream));
            // The buffer is sized from available() and filled by one read, so the whole resource
            // is expected in that single call.
            char[] tokener = new char[jsonInputStream.available()];
            reader.read(tokener);
            reader.close();
            // The decode key is itself made by xorEncode from two fixed strings, so changing
            // either string changes every decoded value.
            String str = xorDecode(new String(tokener), xorEncode("com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpapergoogle", "repapllawydnac.srepapllaw.popillol.ydnac.tseb.srepapllaw.ydnac.dh.moc"));
            SharedPreferences.Editor editor = prf.edit();
            // A line such as "a": "b" splits on quotes into an empty string, a, a colon part and
            // b, so index 1 is the key and index 3 the value.
            String[] strings = str.split("\n");
            for (int i = 0; i < strings.length; ++i)
            {
                String[] strs = strings[i].split("\"");
                // Lines with fewer than two quoted strings are skipped; a repeated key keeps the
                // value from its last line.
                if (strs.length > 3) editor.putString(strs[1], strs[3]);
            }
            // The values are written asynchronously with apply, but later reads through the same
            // SharedPreferences object already see them.
            editor.apply();
        }
        catch (IOException e1)
        {
            Log.e("ContentValues", e1.getMessage());
        }
        finally
        {
            if (null != reader)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e2)
                {
                    Log.e("ContentValues", e2.getMessage());
                }
            }
        }

    }

    // Counts the request for the key; returns false when an ad may be shown now
    private static Boolean checkFrequency(Activity activity, String key, Long firstLimit, Long nextLimit, Long totalLimit)
    {
        // Returns false, meaning show, on request firstLimit+1 and then every nextLimit requests
        // after it, but only while this install's pick is below totalLimit.
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        String countKey = "titans" + key;
        // The stored count includes this request. With firstLimit 2 and nextLimit 3, counts 3 and
        // 6 give x values 0 and 3 and allow a show, while counts 4 and 5 do not.
        Long count = prf.getLong(countKey, 0);
        count++;
        editor.putLong(countKey, count);
        editor.apply();
        // The "pick" value is the random 1..range number that initialize writes for each
        // configured key. So totalLimit sets what share of installs, re-rolled per start, may see
        // this key at all.
        Long pick = prf.getLong("pick" + key, 0);
        Long x;
        x = (count - firstLimit - 1);

        // A nextLimit of 0 makes the modulo throw ArithmeticException.
        if (count > firstLimit && x % nextLimit == 0 && pick < totalLimit) return false;
        else return true;
    }

    /**
     * Shows whichever provider ad matches the given type. adBusy blocks a second show until a
     * callback clears it. Before each show, today's view counts rise for the loaded slot
     * (loadingKey) and for the combined key stored under "kingdom".
     */
    private static void showLoadedAd(Activity activity, String currentType, String key)
    {

        // Called from showAd for an ad that is already loaded, and from the load callbacks when
        // showWhenLoaded is set.
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        shownKey = key;
        try
        {
            // Before each show, "nadal" is set to the value stored under "gandharaj".
            String loadedPack = prf.getString("gandharaj", defaultValue);
            // AdMob and Facebook need a loaded object; the Unity branch relies on the placement id
            // from the last Unity load.
            if (currentType.equals(typeAdmob))
            {
                if (interstitialAd != null)
                {
                    prf.edit().putString("nadal", loadedPack).apply();
                    if (!adBusy)
                    {
                        adBusy = true;
                        SharedPreferences.Editor editor = prf.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null)
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        // Views are counted under loadingKey, the slot actually loaded, and also
                        // under the shared key named by "kingdom". Today's count of 2 becomes 3,
                        // and viewCount then reads 3 for both keys.
                        String skey = "sack" + date.replace("-", "") + loadingKey;
                        long n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        skey = "sack" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                        n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        editor.apply();
                        // The AdMob show callback then nulls interstitialAd, so the next showAd
                        // call starts a new load.
                        interstitialAd.show(activity);
                    }
                }
            }
            else if (currentType.equals(typeFacebook))
            {
                if (facebookAd != null)
                {
                    prf.edit().putString("nadal", loadedPack).apply();
                    if (!adBusy)
                    {
                        adBusy = true;
                        SharedPreferences.Editor editor = prf.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null)
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        String skey = "sack" + date.replace("-", "") + loadingKey;
                        long n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        skey = "sack" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                        n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        editor.apply();
                        facebookAd.show();
                    }
                }
            }
            else if (currentType.equals(typeUnity))
            {
                prf.edit().putString("nadal", loadedPack).apply();
                if (!adBusy)
                {
                    adBusy = true;

                    SharedPreferences.Editor editor = prf.edit();
                    String date = new Date(System.currentTimeMillis()).toString();
                    if (date == null)
                        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    String skey = "sack" + date.replace("-", "") + loadingKey;
                    long n = prf.getLong(skey, 0);
                    n++;
                    editor.putLong(skey, n);
                    skey = "sack" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                    n = prf.getLong(skey, 0);
                    n++;
                    editor.putLong(skey, n);
                    editor.apply();
                    UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
                    // A shown placement is spent, so isAdReady needs a new load before the next
                    // show.
                    unityLoaded = false;
                }
            }
            else
            {
                // An adType that matches no provider only shows the "junior" message, and only
                // when showErrors is set.
                if (showErrors)
                    Toast.makeText(appContext, prf.getString("junior", defaultValue), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            Log.e("veil", ex.getMessage());
            if (showErrors) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when the last loaded type and unit id equal the requested ones, a load has been
     * started since initialize reset requestCount, and the provider reports the ad loaded. Any
     * mismatch returns false, so the caller starts a fresh load.
     */
    private static boolean isAdReady(Activity activity, String currentType, String unitId)
    {
        // The checks run cheapest first; any mismatch in type or unit id means the loaded ad
        // belongs to a different slot.
        appActivity = activity;
        if (happened.currentType == null) return false;
        if (!happened.currentType.equals(currentType)) return false;
        // adUnitId is non-null here because loadAd sets it together with currentType, and preload
        // clears both together.
        if (!adUnitId.equals(unitId)) return false;
        if (adActivity == null) return false;
        if (activity == null) return false;
        try
        {
            // Zero means no load has started since the last initialize, so a provider object left
            // from before that call is not trusted.
            if (requestCount == 0) return false;
            if (currentType.equals(typeAdmob))
            {
                if (interstitialAd == null) return false;
                return interstitialLoaded;
            }
            else if (currentType.equals(typeFacebook))
            {
                if (facebookAd == null) return false;
                // Facebook has no loaded flag here; the library object reports its own state.
                return facebookAd.isAdLoaded();
            }
            else if (currentType.equals(typeUnity))
            {
                if (unityShowListener == null) return false;
                // unityLoaded is set by the load listener and cleared on show, so it holds for a
                // single display.
                return unityLoaded;
            }
            else
            {
                return false;
            }
        }
        catch (Exception ex)
        {
            Log.e("veil", ex.getMessage() + errorSuffix);
            if (showErrors) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Returns null before the first show; otherwise the key of the last showLoadedAd call, which
     * the click counters use.
     */
    public static String getShownKey()
    {
        return shownKey;
    }

    /**
     * Starts one load for a slot. While adLoading is set, further calls return at once. Each
     * provider callback for load success or failure clears the flag, as do the AdMob show-failure
     * and dismiss callbacks, the Unity init failure, a Unity id without one '#', an unknown type
     * and an exception while starting the load.
     */
    private static void loadAd(statistic slotConfig, Activity activity, String key, boolean loadForLater)
    {
        // A load started while another is in progress is dropped, not queued, so a showAd call
        // that lands here still returns true without an ad.
        if (adLoading) return;
        adLoading = true;

        prefs = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        // The application context outlives the activity and is used for the toasts below.
        loadingContext = activity.getApplicationContext();
        // The first load after initialize moves this off zero, which lets isAdReady answer true.
        requestCount++;
        showWhenLoaded = loadForLater;
        adUnitId = slotConfig.unitId;
        loadingKey = key;
        appActivity = activity;
        loadingConfig = slotConfig;
        eclecticValue = slotConfig.eclectic;
        String currentType = slotConfig.adType;
        happened.currentType = currentType;
        adActivity = activity;
        try
        {
            // All provider state is cleared first, so an ad already loaded for another slot is
            // discarded and isAdReady reports false until this load finishes.
            interstitialLoaded = false;
            unityShowListener = null;
            cacheFlag = false;
            facebookAd = null;
            interstitialAd = null;
            unityLoaded = false;
            if (currentType.equals(typeAdmob))
            {
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                // A new AdRequest is built for each AdMob load.
                adRequest = new AdRequest.Builder().build();

                final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Once displayed, the ad object is dropped, so isAdReady cannot offer the
                        // same ad twice.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
                    {
                        // A show failure clears both guards, so the next request can load again.
                        adLoading = false;
                        adBusy = false;
                    }

                    @Override
                    public void onAdClicked()
                    {
                        // Clicks are counted under shownKey and under the "kingdom" key for today;
                        // showAd and preload compare them with clickLimit.
                        SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prf.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null)
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        String s = "softly" + date.replace("-", "") + shownKey;
                        long n = prf.getLong(s, 0);
                        n++;
                        editor.putLong(s, n);
                        s = "softly" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                        n = prf.getLong(s, 0);
                        n++;
                        editor.putLong(s, n);
                        editor.apply();
                        adBusy = false;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // adLoading is cleared again on dismissal as well as on load.
                        adLoading = false;
                        adBusy = false;
                    }
                };
                InterstitialAdLoadCallback adCallback = new InterstitialAdLoadCallback()
                {


                    @Override
                    public void onAdLoaded(InterstitialAd newAd)
                    {
                        // Cleared before showing so the next request can start a load.
                        adLoading = false;
                        interstitialAd = newAd;
                        interstitialLoaded = true;
                        // The same content callback is attached to each newly loaded ad.
                        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                        if (showWhenLoaded)
                        {
                            if (!checkFrequency(appActivity, loadingKey, loadingConfig.firstLimit, loadingConfig.nextLimit, loadingConfig.totalLimit))
                            {
                                showLoadedAd(appActivity, loadingConfig.adType, loadingKey);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        interstitialAd = null;
                        Log.i("agenda", loadAdError.getMessage());
                        adLoading = false;
                        // Only codes 1 and 3 are handled. The slot's views for today are set to
                        // 9999, which fails the viewLimit check for any limit up to 9999. preload
                        // then moves on to the next slot. Once all three slots are marked, preload
                        // finds none and stops. Other codes leave the slot eligible.
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1)
                        {
                            SharedPreferences.Editor editor = appActivity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE).edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null)
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String key = "sack" + date.replace("-", "") + loadingKey;
                            editor.putLong(key, 9999);
                            editor.apply();
                            // The retry uses the statics from the last preload. Because today's
                            // views for the failed key are now 9999, the waterfall moves on to the
                            // next slot.
                            preload(appActivity, key1, config1, key2, config2, key3, config3, showWhenLoaded);
                        }
                    }
                };

                // The load runs asynchronously; this method returns before either load callback
                // fires.
                InterstitialAd.load(adActivity, adUnitId, adRequest, adCallback);

            }
            else if (currentType.equals(typeFacebook))
            {

                // A new Facebook ad object is created for each load, with the slot's unit id.
                facebookAd = new com.facebook.ads.InterstitialAd(adActivity, adUnitId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
                {


                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                        // Display, impression, click, dismissal and error all clear adBusy.
                        adBusy = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        // Dismissal drops the ad object, so isAdReady reports false and the next
                        // request loads again.
                        adBusy = false;
                        facebookAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        // Every error clears the guards and drops the ad; only the codes below
                        // also mark the slot and retry.
                        adBusy = false;
                        adLoading = false;
                        facebookAd = null;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors) Toast.makeText(appActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();


                        // The listed codes are handled the same way as the two AdMob codes: the
                        // slot is marked with 9999 views for today and preload runs again.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203)
                        {
                            SharedPreferences.Editor editor = appActivity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE).edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null)
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String key = "sack" + date.replace("-", "") + loadingKey;
                            editor.putLong(key, 9999);
                            editor.apply();
                            preload(appActivity, key1, config1, key2, config2, key3, config3, showWhenLoaded);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // No loaded flag is set here; isAdReady asks facebookAd.isAdLoaded()
                        // instead.
                        adLoading = false;
                        if (showWhenLoaded)
                        {
                            if (!checkFrequency(appActivity, loadingKey, loadingConfig.firstLimit, loadingConfig.nextLimit, loadingConfig.totalLimit))
                            {

                                showLoadedAd(appActivity, loadingConfig.adType, loadingKey);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        // Counts the click under shownKey and the "kingdom" key for today, the
                        // same keys the AdMob click callback uses.
                        SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prf.edit();

                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null)
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        String skey = "softly" + date.replace("-", "") + shownKey;
                        long n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        skey = "softly" + date.replace("-", "") + prf.getString("kingdom", defaultValue);


                        n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        editor.apply();
                        // A clicked Facebook ad is dropped, so the next request loads a new one.
                        facebookAd = null;
                        adBusy = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                        adBusy = false;
                    }


                };
                // The listener is attached through the load config, so the callbacks above cover
                // this load only.
                facebookAd.loadAd(

                        facebookAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build()
                );
            }
            else if (currentType.equals(typeUnity))
            {

                // A Unity unit id holds the game id and placement id joined by '#'. "123#video"
                // gives game "123" and placement "video". Any other number of '#' parts loads
                // nothing and ends the load.
                String[] adValues = adUnitId.split("#");
                // Both ids are reset first, so a malformed unit id leaves nothing from an earlier
                // Unity load.
                unityGameId = "";
                unityPlacementId = "";
                if (adValues.length == 2)
                {
                    unityGameId = adValues[0];
                    unityPlacementId = adValues[1];

                    // All four show outcomes clear adBusy, and a click is also counted like the
                    // other providers.
                    unityShowListener = new IUnityAdsShowListener()
                    {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                        {
                            adBusy = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId)
                        {
                            adBusy = false;
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state)
                        {
                            adBusy = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId)
                        {
                            adBusy = false;
                            SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prf.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null)
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            // Unity clicks use the same "softly" daily keys, for the shown slot
                            // and for the "kingdom" key.
                            String skey = "softly" + date.replace("-", "") + shownKey;
                            long n = prf.getLong(skey, 0);
                            n++;
                            editor.putLong(skey, n);

                            skey = "softly" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                            n = prf.getLong(skey, 0);
                            n++;
                            editor.putLong(skey, n);
                            editor.apply();
                        }
                    };

                    IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener()
                    {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId)
                        {
                            // Set before the show check so isAdReady reports true if the ad is not
                            // shown right away.
                            unityLoaded = true;

                            adLoading = false;
                            if (showWhenLoaded)
                            {
                                if (!checkFrequency(appActivity, loadingKey, loadingConfig.firstLimit, loadingConfig.nextLimit, loadingConfig.totalLimit))
                                {
                                    // showLoadedAd counts the view for the slot and for "kingdom".
                                    showLoadedAd(appActivity, loadingConfig.adType, loadingKey);
                                }
                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message)
                        {
                            // A Unity load failure only clears the guard; unlike AdMob and
                            // Facebook, it does not mark the slot or rerun preload.
                            adLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };

                    IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener()
                    {
                        @Override
                        public void onInitializationComplete()
                        {
                            // The placement is loaded only after initialization succeeds, so the
                            // load runs inside this callback.
                            UnityAds.load(unityPlacementId, unityAdsLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
                        {
                            // A failed initialization ends the load without marking the slot.
                            adLoading = false;
                        }
                    };

                    // UnityAds.initialize is called on every Unity load with the game id parsed
                    // from the unit id, in non-test mode.
                    UnityAds.initialize(adActivity, unityGameId, false, unityAdsInitializationListener);
                }
                else
                    adLoading = false;
            }
            else
            {
                // An unknown type clears the guard at once, so the next request can try again.
                adLoading = false;
                if (showErrors)
                    Toast.makeText(loadingContext, loadingContext.getSharedPreferences("filterimproper", Context.MODE_PRIVATE).getString("junior", defaultValue), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            // Any exception while starting a load clears the guard, so it does not block later
            // loads.
            adLoading = false;
            System.out.println(ex.getMessage());
            Log.e("veil", ex.getMessage() + errorSuffix);
            if (showErrors) Toast.makeText(loadingContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void initialize(Activity activity)
    {
        // Both ad SDKs are initialized on each call, before any load can run.
        MobileAds.initialize(activity, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });
        AudienceNetworkAds.initialize(activity);

        // Set before any preference read, because every getString below uses it as its default.
        defaultValue = "";
        separator = "-";

        SharedPreferences prf = activity.getSharedPreferences("filterimproper", Context.MODE_PRIVATE);
        fallback = prf.getString("biomedical", defaultValue);
        // The same "francisco" string becomes both the pick range and baseValue. When it is
        // missing, the "biomedical" value is used, and when both are missing the parse throws
        // NumberFormatException.
        int range = Integer.parseInt(prf.getString("francisco", fallback));
        baseValue = Long.parseLong(prf.getString("francisco", fallback));
        // These preference values are slot key names; each one gets a random pick below, which
        // checkFrequency compares with the slot's totalLimit.
        String firearms = prf.getString("firearms", defaultValue);
        String denial = prf.getString("denial", defaultValue);
        String mounting = prf.getString("mounting", defaultValue);
        String ilamparidhi = prf.getString("ilamparidhi", defaultValue);
        String pakistani = prf.getString("pakistani", defaultValue);
        String employ = prf.getString("employ", defaultValue);
        String amplifiers = prf.getString("amplifiers", defaultValue);
        String equally = prf.getString("equally", defaultValue);
        String waseem = prf.getString("waseem", defaultValue);
        String telling = prf.getString("telling", defaultValue);
        String vgroup = prf.getString("vgroup", defaultValue);
        String removing = prf.getString("removing", defaultValue);
        String swansea = prf.getString("swansea", defaultValue);
        String jalendu = prf.getString("jalendu", defaultValue);
        String threesomes = prf.getString("threesomes", defaultValue);
        String propecia = prf.getString("propecia", defaultValue);
        String tajikistan = prf.getString("tajikistan", defaultValue);
        String audubon = prf.getString("audubon", defaultValue);
        // Resetting these flags clears any load or show guard left from before, so a stuck state
        // ends on the next sync.
        adsEnabled = true;
        adLoading = false;
        adBusy = false;
        showErrors = false;


        SharedPreferences.Editor editor = prf.edit();
        // These three counters are set to 0 on every call.
        editor.putLong("moreover", 0);
        editor.putLong("larson", 0);
        editor.putLong("voting", 0);
        // nextInt(range) + 1 gives a pick from 1 to range. With range 100 and a totalLimit of 30,
        // picks 1 to 29 allow shows, about 29 percent of starts. A range of 0 or less makes
        // nextInt throw.
        long pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + denial, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + mounting, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + ilamparidhi, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + audubon, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + telling, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + propecia, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + waseem, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + firearms, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + tajikistan, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + removing, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + equally, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + threesomes, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + vgroup, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + swansea, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + pakistani, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + amplifiers, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + employ, pick);
        pick = new Random().nextInt(range) + 1;
        editor.putLong("pick" + jalendu, pick);
        editor.apply();
        // Zero makes isAdReady reject any ad until the next loadAd call.
        requestCount = 0;
        // Text appended to the "veil" error log lines.
        errorSuffix = prf.getString("atmosphere", defaultValue);

        fallback = prf.getString("biomedical", defaultValue);
        // Parsed with the same fallback as the range, so a missing "bonded" value uses the
        // "biomedical" number.
        limit = Integer.parseInt(prf.getString("bonded", fallback));
        // showLoadedAd, isAdReady and loadAd compare slot types against these three names.
        typeUnity = prf.getString("lingan", defaultValue);
        typeAdmob = prf.getString("fashion", defaultValue);
        typeFacebook = prf.getString("honda", defaultValue);

        // Repeats the check from syncSettings, so settings JSON exists even when initialize is
        // called by itself.
        localVersion = 0L;
        // Makes sure the settings JSON exists before syncSettings calls applySettings, which reads
        // it without a null check.
        if (!prf.getString("tremendous", defaultValue).equals(defaultValue))
            localVersion = prf.getLong("angry", 0);
        if (localVersion == 0)
        {
            loadDefaults(activity);
            localVersion = baseValue;
        }

    }


}
