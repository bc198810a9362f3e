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
 * preferences, which ames fills from the bundled resource and humanity may refresh from the
 * database. Three placement slots are tried in order, with one load in flight at a time.
 */
public class happened
{
    public static boolean redundancy;
    private static boolean adBusy;
    private static long baseValue;
    private static String defaultValue;
    private static String printedKey;
    private static String attendedKey;
    private static int limit;
    private static String fallback;
    private static String separator;
    private static boolean forceShow;
    private static boolean showErrors;
    private static AdRequest adRequest;
    public static InterstitialAd choices;
    private static Activity appActivity;
    private static Activity adActivity;
    private static Activity mainActivity;
    private static boolean interstitialLoaded;
    private static boolean unityLoaded;
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static IUnityAdsShowListener unityShowListener;
    private static Long remoteCount;
    private static Long localCount;
    private static String typeUnity;
    private static String typeFacebook;
    private static String typeAdmob;
    private static statistic printedConfig;
    private static statistic attendedConfig;
    private static String key1;
    private static String config1;
    private static String key2;
    private static String config2;
    private static String shownKey;
    private static boolean showWhenLoaded;
    private static String key3;
    private static String config3;
    private static String currentType;
    private static String rejectedKey;
    private static String adUnitId;
    private static boolean cacheFlag;
    private static boolean adLoading;
    private static statistic rejectedConfig;
    private static Context appContext;
    private static String errorSuffix;
    private static int requestCount;
    private static long eclecticValue;
    private static Context rejectedContext;
    private static SharedPreferences prefs;
    private static FirebaseDatabase database;

    /**
     * Entry point. whichever must run first because it sets defaultValue, baseValue and the type
     * names that everything below compares against. The fs flag is kept as forceShow, and
     * applySettings passes it to prints as loadForLater.
     */
    public static void humanity(Activity activity, boolean fs)
    {
        whichever(activity);
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        mainActivity = activity;
        String orig = prf.getString("tremendous", defaultValue);
        localCount = new Long(0);
        forceShow = fs;
        Gson gson = new Gson();
        // A settings JSON exists only if "tremendous" differs from defaultValue. Only then is the
        // stored version under "angry" trusted; otherwise the version stays 0.
        if (!orig.equals(defaultValue)) localCount = prf.getLong("angry", 0);
        // Version 0 means no local settings yet. The settings are rebuilt from the bundled keys
        // and stamped with baseValue.
        if (localCount == 0)
        {
            loadDefaults(activity);
            localCount = baseValue;
        }

        // Applied from local data before any network call, so the slot choice and gating work
        // offline and before the remote read returns.
        applySettings(activity);
        if (isNetworkAvailable(activity))
        {
            try
            {
                remoteCount = null;
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();

                // The node path is the stored "tanzania" string followed by "textile".
                // uploadSettings and downloadSettings build the same path, so all three must stay
                // in step.
                final DatabaseReference myRef = database.getReference(prf.getString("tanzania", defaultValue) + prf.getString("textile", defaultValue));
                DatabaseReference rVersion = myRef.child("rishabh");

                rVersion.addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot snapshot)
                    {
                        // The remote version is read once. When it is absent, the local settings
                        // are written up as the first copy, and the remote version is then treated
                        // as baseValue.
                        remoteCount = snapshot.getValue(Long.class);
                        if (remoteCount == null)
                        {
                            uploadSettings(mainActivity);
                            remoteCount = new Long(baseValue);
                        }

                        // Settings are pulled only when the remote version is strictly newer. An
                        // equal or older remote copy leaves the local settings in place.
                        if (remoteCount > localCount) downloadSettings(mainActivity);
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
                if (showErrors) Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Today's click count for the given key
    private static long clickCount(Activity activity, String key)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        String date = new Date(System.currentTimeMillis()).toString();
        if (date == null)
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        key = "softly" + date.replace("-", "") + key;
        return (prf.getLong(key, 0));
    }

    /**
     * Needs "tremendous" to hold settings JSON, which humanity or whichever ensures through
     * loadDefaults. It re-rolls the global gate on every call, including after a download.
     */
    private static void applySettings(Activity activity)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        Gson gson = new Gson();
        rewarding laxmi = gson.fromJson(prf.getString("tremendous", defaultValue), rewarding.class);
        Random rd = new Random();
        // A draw of 1..100. Ads stay enabled (redundancy true) when the draw is at most visiting,
        // so visiting acts as a percentage. With visiting 30, draws 1..30 enable ads and 31..100
        // disable them. Values of 100 or more always enable; 0 or less never do.
        long b = rd.nextInt(100) + 1;

        if (b > laxmi.visiting) redundancy = false;
        else redundancy = true;
        
        String gp = prf.getString("hemachandra", defaultValue);
        if (laxmi.veni.equals(gp)) showErrors = true;
        else showErrors = false;

        // The three slots are preloaded in this order: the "mounting" key with alcoholism11, the
        // "threesomes" key with alcoholism12, and the "denial" key with alcoholism13.
        String s1 = prf.getString("threesomes", defaultValue);
        String s2 = prf.getString("denial", defaultValue);
        String s3 = prf.getString("mounting", defaultValue);
        prints(activity, s3, laxmi.alcoholism11, s1, laxmi.alcoholism12, s2, laxmi.alcoholism13, forceShow);
    }

    /**
     * Waterfall for a show request. It picks the first of three slots whose unitId is non-empty
     * and whose views and clicks today are below viewLimit and clickLimit. It returns true
     * when a load was started or an ad was shown, and false when ads are off, no slot qualifies,
     * checkFrequency holds the ad back, or showing throws.
     */
    public static boolean attended(Activity activity, String key1, String config1, String key2, String config2, String key3, String config3)
    {
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        appActivity = activity;
        if (config1 == null) config1 = "";
        statistic attended1 = new statistic(config1);
        if (config2 == null) config2 = "";
        statistic attended2 = new statistic(config2);
        if (config3 == null) config3 = "";
        statistic attended3 = new statistic(config3);
        long a = prf.getLong("pack", 0);
        if (redundancy)
        {
            long n1 = stack(activity, key1);
            long n2 = clickCount(activity, key1);
            attendedConfig = null;
            // Cleared before the search, so a request where no slot qualifies never reuses the
            // previous pick.
            attendedKey = " ";
            if (!attended1.unitId.equals("") && n1 < attended1.viewLimit && n2 < attended1.clickLimit)
            {
                attendedConfig = attended1;
                attendedKey = key1;
            }
            else
            {
                n1 = stack(activity, key2);
                n2 = clickCount(activity, key2);
                if (!attended2.unitId.equals("") && (n1 < attended2.viewLimit) && n2 < attended2.clickLimit)
                {
                    attendedConfig = attended2;
                    attendedKey = key2;
                }
                else
                {
                    n1 = stack(activity, key3);
                    n2 = clickCount(activity, key3);
                    if (!attended3.unitId.equals("") && n1 < attended3.viewLimit && n2 < attended3.clickLimit)
                    {
                        attendedConfig = attended3;
                        attendedKey = key3;
                    }
                }
            }

            if (attendedConfig != null)
            {
                // A ready ad must match both the slot's adType and its unitId. If it does
                // not, a load starts with show-on-load set. The method returns true at once, even
                // though the ad appears later, if at all.
                if (!isAdReady(activity, attendedConfig.adType, attendedConfig.unitId)) //not cached
                {
                    loadAd(attendedConfig, activity, attendedKey, true);
                    return true;
                }
                else
                {
                    // checkFrequency counts this request before deciding. Every call here advances
                    // the per-key counter, whether or not an ad follows.
                    if (!checkFrequency(activity, attendedKey, attendedConfig.firstLimit, attendedConfig.nextLimit, attendedConfig.totalLimit))
                    {
                        try
                        {
                            recommendActivity = activity;
                            appContext = activity.getApplicationContext();


                            showLoadedAd(activity, attendedConfig.adType, attendedKey);
                            return true;
                        }
                        catch (Exception ex)
                        {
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
     * Same waterfall as attended, but it only loads, never shows directly. The keys and configs
     * are stored in the statics so the load-failure callbacks can rerun the search with the same
     * slots.
     */
    public static boolean prints(Activity activity, String key1, String config1, String key2, String config2, String key3, String config3, boolean loadForLater)
    {
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        happened.config3 = config3;
        happened.key2 = key2;
        happened.key3 = key3;
        happened.config2 = config2;
        happened.key1 = key1;
        happened.config1 = config1;
        // A null config becomes "", so statistic always gets a string. An empty unit id then
        // disqualifies that slot.
        if (config1 == null) happened.config1 = "";
        statistic attended1 = new statistic( happened.config1);
        if (happened.config2== null) happened.config2 = "";
        statistic attended2 = new statistic( happened.config2);
        if ( happened.config3== null) happened.config3 = "";
        statistic attended3 = new statistic( happened.config3);
        long a = prf.getLong("pack", 0);
        if (redundancy)
        {
            long n1 = stack(activity, key1);
            long n2 = clickCount(activity, key1);
            printedConfig = null;
            printedKey = " ";
            if (!attended1.unitId.equals("") && n1 < attended1.viewLimit && n2 < attended1.clickLimit)
            {
                printedConfig = attended1;
                printedKey = key1;
            }
            else
            {
                n1 = stack(activity, key2);
                n2 = clickCount(activity, key2);
                if (!attended2.unitId.equals("") && (n1 < attended2.viewLimit) && n2 < attended2.clickLimit)
                {
                    printedConfig = attended2;
                    printedKey = key2;
                }
                else
                {
                    n1 = stack(activity, key3);
                    n2 = clickCount(activity, key3);
                    if (!attended3.unitId.equals("") && n1 < attended3.viewLimit && n2 < attended3.clickLimit)
                    {
                        printedConfig = attended3;
                        printedKey = key3;
                    }
                }
            }

            if (printedConfig != null)
            {
                // The chosen slot also becomes attendedConfig. A later attended call that picks
                // the same slot can then find the ad already loaded.
                attendedConfig = printedConfig;
                loadAd(printedConfig, activity, printedKey, loadForLater);
                return true;
            }
            else
            {
                // With no qualifying slot, the current type and unit are cleared. isAdReady then
                // reports false until a new load starts.
                currentType = null;
                adUnitId = null;
            }
        }
        return false;
    }

    // Today's view count for the given key
    public static long stack(Activity activity, String key)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        String date = new Date(System.currentTimeMillis()).toString();
        if (date == null)
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        key = "sack" + date.replace("-", "") + key;
        return prf.getLong(key, 0);
    }

    /**
     * Pushes the locally bundled settings as the first remote copy, stamped with version
     * baseValue. It runs only from the version listener in humanity, after database has been
     * assigned.
     */
    private static void uploadSettings(Activity activity)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        rewarding pearlie = new rewarding();
        pearlie.alcoholism21 = prf.getString("grease21", "");
        pearlie.alcoholism14 = prf.getString("grease14", "");
        pearlie.alcoholism26 = prf.getString("grease26", "");
        pearlie.alcoholism32 = prf.getString("grease32", "");
        pearlie.grips = prf.getString("timeout", defaultValue);
        pearlie.alcoholism23 = prf.getString("grease23", "");
        // "storey", "presses", "concurrent" and "ladder" must hold decimal integers. An empty or
        // non-numeric value throws NumberFormatException, and none is caught on this path.
        pearlie.exhaustive = Long.parseLong(prf.getString("storey", defaultValue));
        pearlie.alcoholism34 = prf.getString("grease34", "");
        pearlie.alcoholism16 = prf.getString("grease16", "");
        pearlie.visiting = Long.parseLong(prf.getString("presses", defaultValue));
        pearlie.alcoholism15 = prf.getString("grease15", "");
        pearlie.alcoholism24 = prf.getString("grease24", "");
        pearlie.veni = prf.getString("educ", defaultValue);
        pearlie.alcoholism25 = prf.getString("grease25", "");
        pearlie.reynolds = prf.getString("abhimand", defaultValue);
        pearlie.alcoholism33 = prf.getString("grease33", "");
        pearlie.alcoholism22 = prf.getString("grease22", "");
        pearlie.bays = 0L;
        pearlie.alcoholism35 = prf.getString("grease35", "");
        pearlie.alcoholism13 = prf.getString("grease13", "");
        pearlie.alcoholism11 = prf.getString("grease11", "");
        pearlie.ncbi = prf.getString("games", defaultValue);
        pearlie.alcoholism12 = prf.getString("grease12", "");
        pearlie.exhaust = Long.parseLong(prf.getString("concurrent", defaultValue));
        pearlie.mccartney = Long.parseLong(prf.getString("ladder", defaultValue));
        pearlie.alcoholism36 = prf.getString("grease36", "");
        pearlie.alcoholism31 = prf.getString("grease31", "");

        courthouse lakshmi = new courthouse();
        lakshmi.rishabh = baseValue;
        lakshmi.teens = pearlie;
        final DatabaseReference myRef = database.getReference(prf.getString("tanzania", defaultValue) + prf.getString("textile", defaultValue));
        // Overwrites the whole node: the version under "rishabh" and the settings under "teens".
        myRef.setValue(lakshmi);

    }

    /**
     * Reads the whole node and replaces the local settings and version. applySettings then
     * re-rolls the gate and restarts preloading with the new slot configs.
     */
    private static void downloadSettings(Activity activity)
    {
        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        final DatabaseReference myRef = database.getReference(prf.getString("tanzania", defaultValue) + prf.getString("textile", defaultValue));

        myRef.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot)
            {

                courthouse lakshmi = snapshot.getValue(courthouse.class);

                // A node that cannot be read as courthouse leaves the local settings untouched.
                if (lakshmi != null)
                {
                    SharedPreferences.Editor editor = mainActivity.getSharedPreferences("filterimproper", 0).edit();
                    Gson gson = new Gson();
                    // The settings and their version are stored in one apply. A later start then
                    // sees the new version and does not download again unless the remote version
                    // is newer still.
                    editor.putString("tremendous", gson.toJson(lakshmi.teens));
                    editor.putLong("angry", lakshmi.rishabh);
                    editor.apply();
                    applySettings(mainActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError error)
            {
                Toast toast = Toast.makeText(mainActivity, error.getMessage(), Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    private static boolean isNetworkAvailable(Activity activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the settings from the bundled keys and stores them as JSON under "tremendous" with
     * version baseValue. The same numeric keys as uploadSettings must parse as Long. The unnamed
     * "grease" keys fall back to "".
     */
    private static void loadDefaults(Activity activity)
    {
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        rewarding pearlie = new rewarding();
        pearlie.alcoholism31 = prf.getString("grease31", "");
        pearlie.alcoholism21 = prf.getString("grease21", "");
        pearlie.reynolds = prf.getString("abhimand", defaultValue);
        pearlie.ncbi = prf.getString("games", defaultValue);
        pearlie.alcoholism33 = prf.getString("grease33", "");
        pearlie.alcoholism16 = prf.getString("grease16", "");
        pearlie.alcoholism24 = prf.getString("grease24", "");
        pearlie.visiting = Long.parseLong(prf.getString("presses", defaultValue));
        pearlie.mccartney = Long.parseLong(prf.getString("ladder", defaultValue));
        pearlie.alcoholism26 = prf.getString("grease26", "");
        pearlie.alcoholism32 = prf.getString("grease32", "");
        pearlie.alcoholism11 = prf.getString("grease11", "");
        pearlie.alcoholism25 = prf.getString("grease25", "");
        pearlie.alcoholism35 = prf.getString("grease35", "");
        pearlie.alcoholism22 = prf.getString("grease22", "");
        pearlie.alcoholism36 = prf.getString("grease36", "");
        pearlie.alcoholism14 = prf.getString("grease14", "");
        pearlie.veni = prf.getString("educ", defaultValue);
        pearlie.alcoholism34 = prf.getString("grease34", "");
        pearlie.exhaust = Long.parseLong(prf.getString("concurrent", defaultValue));
        pearlie.alcoholism13 = prf.getString("grease13", "");
        pearlie.exhaustive = Long.parseLong(prf.getString("storey", defaultValue));
        pearlie.grips = prf.getString("timeout", defaultValue);
        pearlie.alcoholism12 = prf.getString("grease12", "");
        pearlie.bays = 0L;
        pearlie.alcoholism23 = prf.getString("grease23", "");
        pearlie.alcoholism15 = prf.getString("grease15", "");


        Gson gson = new Gson();

        String json = gson.toJson(pearlie);
        SharedPreferences.Editor editor = prf.edit();
        editor.putLong("angry", baseValue);
        editor.putString("tremendous", json);
        editor.apply();
    }

    private static Activity recommendActivity;


    /**
     * Input is hex, two digits per output character, each XORed with the key character at the same
     * index. Example: input "21" with key "a" gives 0x21 ^ 0x61 = 0x40, which is '@'. The input
     * must have even length, or the last substring throws. The key must be non-empty, or doubling
     * never reaches the needed length.
     */
    private static String xorDecode(String input, String key)//input is Hextext   key is String
    {
        StringBuilder sb = new StringBuilder();

        // Doubling grows the key to at least one character per output character. A 3-character key
        // and 8 output characters go 3, 6, 12.
        while (key.length() < input.length() / 2)//match the length of key with SecretKey String
        {
            key = key + key;//Concatenate with itself so we have the same length as cryptic
        }

        for (int k = 0, j = 0; k < input.length(); k += 2, j++)//j is slower than k
        {  //Convert Hex to decimal          //Actual Decryption
            sb.append(Character.toString((char) (Integer.parseInt(input.substring(k, k + 2), 16) ^ (int) key.charAt(j))));
        }

        return sb.toString();
    }

    /**
     * Inverse of xorDecode: each input character is XORed with the key character at the same index
     * and written as hex. A result below 256 gives exactly two digits, so xorDecode can split the
     * output every two characters. A larger result would break that pairing.
     */
    private static String xorEncode(String input, String key)
    {
        String output = "";

        while (key.length() < input.length())//match the length of key with SecretKey String
        {
            key = key + key;//Concatenate with itself so we have the same length as cryptic
        }

        for (int i = 0; i < input.length(); i++)//for every character in our input
        {
            int temp = Integer.valueOf(input.charAt(i));//store ASCII value of corresponding input Character
            int temp2 = Integer.valueOf(key.charAt(i));//store ASCII value of corresponding key Character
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
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        BufferedReader reader = null;
        try
        {

            // Reads the whole raw resource into one buffer sized by available(). The text is then
            // XOR-decoded with a key derived at runtime from the two strings below.
            InputStream jsonInputStream = activity.getResources().openRawResource(R.raw.claude);
            reader = new BufferedReader(new InputStreamReader(jsonInputStream));
            char[] tokener = new char[jsonInputStream.available()];
            reader.read(tokener);
            reader.close();
            String str = xorDecode(new String(tokener), xorEncode("com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpapergoogle", "repapllawydnac.srepapllaw.popillol.ydnac.tseb.srepapllaw.ydnac.dh.moc"));
            SharedPreferences.Editor editor = prf.edit();
            String[] strings = str.split("\n");
            for (int i = 0; i < strings.length; ++i)
            {
                // Only lines with at least four quote-separated parts are stored, as part 1 for
                // the key and part 3 for the value. The line "k": "v" splits into "", k, ": ", v
                // and stores k = v. Other lines are skipped, and a repeated key keeps its last
                // value.
                String[] strs = strings[i].split("\"");
                if (strs.length > 3) editor.putString(strs[1], strs[3]);
            }
            editor.apply();
        }
        catch (IOException e1)
        {
            Log.e("ContentValues", e1.getMessage());
        }
        finally
        {
            // BufferedReader.close may be called again after the close in the try. A second close
            // is allowed.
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
        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        SharedPreferences.Editor editor = prf.edit();
        String countKey = "titans" + key;
        Long count = prf.getLong(countKey, 0);
        count++;
        editor.putLong(countKey, count);
        editor.apply();
        SharedPreferences prf2 = activity.getSharedPreferences("filterimproper", 0);
        // The "pick" value is the random 1..range number that whichever writes for each configured
        // key. So totalLimit sets what share of installs, re-rolled per start, may see this key at
        // all.
        Long count2 = prf2.getLong("pick" + key, 0);
        Long x;
        x = (count - firstLimit - 1);

        if (count > firstLimit && x % nextLimit == 0 && count2 < totalLimit) return false;
        else return true;
    }

    /**
     * Shows whichever provider ad matches the given type. adBusy blocks a second show until a
     * callback clears it. Before each show, today's view counts rise for the loaded slot
     * (rejectedKey) and for the combined key stored under "kingdom".
     */
    private static void showLoadedAd(Activity activity, String currentType, String key)
    {

        final SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        shownKey = key;
        try
        {
            String loadedPack = prf.getString("gandharaj", defaultValue);
            if (currentType.equals(typeAdmob))
            {
                if (choices != null)
                {
                    prf.edit().putString("nadal", loadedPack).apply();
                    // While adBusy is set, the request is dropped without queuing. Only the
                    // provider callbacks in loadAd clear the flag.
                    if (!adBusy)
                    {
                        adBusy = true;
                        SharedPreferences.Editor editor = prf.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null)
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        String skey = "sack" + date.replace("-", "") + rejectedKey;
                        long n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        skey = "sack" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                        n = prf.getLong(skey, 0);
                        n++;
                        editor.putLong(skey, n);
                        editor.apply();
                        choices.show(activity);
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
                        String skey = "sack" + date.replace("-", "") + rejectedKey;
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
                    String skey = "sack" + date.replace("-", "") + rejectedKey;
                    long n = prf.getLong(skey, 0);
                    n++;
                    editor.putLong(skey, n);
                    skey = "sack" + date.replace("-", "") + prf.getString("kingdom", defaultValue);
                    n = prf.getLong(skey, 0);
                    n++;
                    editor.putLong(skey, n);
                    editor.apply();
                    UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
                    // A shown placement is spent, so isAdReady needs a new load before the next show.
                    unityLoaded = false;
                }
            }
            else
            {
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
     * started since whichever reset requestCount, and the provider reports the ad loaded. Any
     * mismatch returns false, so the caller starts a fresh load.
     */
    private static boolean isAdReady(Activity activity, String currentType, String unitId)
    {
        appActivity = activity;
        if (happened.currentType == null) return false;
        if (!happened.currentType.equals(currentType)) return false;
        if (!adUnitId.equals(unitId)) return false;
        if (adActivity == null) return false;
        if (activity == null) return false;
        try
        {
            if (requestCount == 0) return false;
            if (currentType.equals(typeAdmob))
            {
                if (choices == null) return false;
                return interstitialLoaded;
            }
            else if (currentType.equals(typeFacebook))
            {
                if (facebookAd == null) return false;
                return facebookAd.isAdLoaded();
            }
            else if (currentType.equals(typeUnity))
            {
                if (unityShowListener == null) return false;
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
     * Key of the slot last passed to showLoadedAd. The click callbacks count clicks against this
     * key.
     */
    public static String britney()
    {
        return shownKey;
    }

    /**
     * Starts one load for a slot. While adLoading is set, further calls return at once. Each
     * provider callback for load success or failure clears the flag, as do the AdMob show-failure
     * and dismiss callbacks, the Unity init failure, a Unity id without one '#', an unknown type
     * and an exception while starting the load.
     */
    private static void loadAd(statistic attendedConfig, Activity activity, String key, boolean loadForLater)
    {
        if (adLoading) return;
        adLoading = true;

        prefs = activity.getSharedPreferences("filterimproper", 0);
        rejectedContext = activity.getApplicationContext();
        requestCount++;
        showWhenLoaded = loadForLater;
        adUnitId = attendedConfig.unitId;
        rejectedKey = key;
        appActivity = activity;
        rejectedConfig = attendedConfig;
        eclecticValue = attendedConfig.eclectic;
        String currentType = attendedConfig.adType;
        happened.currentType = currentType;
        adActivity = activity;
        try
        {
            // All provider handles are dropped before the new load. isAdReady can then never
            // report an ad left over from a different slot or type.
            interstitialLoaded = false;
            unityShowListener = null;
            cacheFlag = false;
            facebookAd = null;
            choices = null;
            unityLoaded = false;
            if (currentType.equals(typeAdmob))
            {
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                adRequest = new AdRequest.Builder().build();

                final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
                {
                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // The AdMob ad is cleared once shown, so isAdReady needs a new load before
                        // the next show.
                        choices = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
                    {
                        adLoading = false;
                        adBusy = false;
                    }

                    @Override
                    public void onAdClicked()
                    {
                        SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", 0);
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
                        adLoading = false;
                        adBusy = false;
                    }
                };
                InterstitialAdLoadCallback adCallback = new InterstitialAdLoadCallback()
                {


                    @Override
                    public void onAdLoaded(InterstitialAd newAd)
                    {
                        adLoading = false;
                        choices = newAd;
                        interstitialLoaded = true;
                        choices.setFullScreenContentCallback(fullScreenContentCallback);
                        if (showWhenLoaded)
                        {
                            SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", 0);
                            // Show-on-load still passes checkFrequency, so this path also advances
                            // the request counter.
                            if (!checkFrequency(appActivity, rejectedKey, rejectedConfig.firstLimit, rejectedConfig.nextLimit, rejectedConfig.totalLimit))
                            {
                                showLoadedAd(appActivity, rejectedConfig.adType, rejectedKey);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        choices = null;
                        Log.i("agenda", loadAdError.getMessage());
                        adLoading = false;
                        // Only codes 1 and 3 are handled. The slot's views for today are set to
                        // 9999, which fails the viewLimit check for any limit up to 9999. prints
                        // then moves on to the next slot. Once all three slots are marked, prints
                        // finds none and stops. Other codes leave the slot eligible.
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1)
                        {
                            SharedPreferences.Editor editor = appActivity.getSharedPreferences("filterimproper", 0).edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null)
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String key = "sack" + date.replace("-", "") + rejectedKey;
                            editor.putLong(key, 9999);
                            editor.apply();
                            prints(appActivity, key1, config1, key2, config2, key3, config3, showWhenLoaded);
                        }
                    }
                };

                InterstitialAd.load(adActivity, adUnitId, adRequest, adCallback);

            }
            else if (currentType.equals(typeFacebook))
            {

                facebookAd = new com.facebook.ads.InterstitialAd(adActivity, adUnitId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
                {


                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                        adBusy = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        adBusy = false;
                        facebookAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        adBusy = false;
                        adLoading = false;
                        facebookAd = null;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors) Toast.makeText(appActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();


                        // Same fallback as the AdMob failure, for these five Audience Network
                        // codes: the slot is marked spent for today and the waterfall is rerun.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203)
                        {
                            SharedPreferences.Editor editor = appActivity.getSharedPreferences("filterimproper", 0).edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null)
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            String key = "sack" + date.replace("-", "") + rejectedKey;
                            editor.putLong(key, 9999);
                            editor.apply();
                            prints(appActivity, key1, config1, key2, config2, key3, config3, showWhenLoaded);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        adLoading = false;
                        if (showWhenLoaded)
                        {
                            SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", 0);
                            if (!checkFrequency(appActivity, rejectedKey, rejectedConfig.firstLimit, rejectedConfig.nextLimit, rejectedConfig.totalLimit))
                            {

                                showLoadedAd(appActivity, rejectedConfig.adType, rejectedKey);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", 0);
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
                        facebookAd = null;
                        adBusy = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                        adBusy = false;
                    }


                };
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
                unityGameId = "";
                unityPlacementId = "";
                if (adValues.length == 2)
                {
                    unityGameId = adValues[0];
                    unityPlacementId = adValues[1];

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
                            SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", 0);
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
                        }
                    };

                    IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener()
                    {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId)
                        {
                            unityLoaded = true;

                            adLoading = false;
                            if (showWhenLoaded)
                            {
                                SharedPreferences prf = appActivity.getSharedPreferences("filterimproper", 0);
                                if (!checkFrequency(appActivity, rejectedKey, rejectedConfig.firstLimit, rejectedConfig.nextLimit, rejectedConfig.totalLimit))
                                {
                                    // showLoadedAd counts the view for the slot and for "kingdom".
                                    showLoadedAd(appActivity, rejectedConfig.adType, rejectedKey);
                                }
                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message)
                        {
                            adLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };

                    // The placement is loaded only after the SDK reports initialization complete.
                    // Loading before that point would not use this game id.
                    IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener()
                    {
                        @Override
                        public void onInitializationComplete()
                        {
                            UnityAds.load(unityPlacementId, unityAdsLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message)
                        {
                            adLoading = false;
                        }
                    };

                    UnityAds.initialize(adActivity, unityGameId, false, unityAdsInitializationListener);
                }
                else
                    adLoading = false;
            }
            else
            {
                adLoading = false;
                if (showErrors)
                    Toast.makeText(rejectedContext, rejectedContext.getSharedPreferences("filterimproper", 0).getString("junior", defaultValue), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex)
        {
            adLoading = false;
            System.out.println(ex.getMessage());
            Log.e("veil", ex.getMessage() + errorSuffix);
            if (showErrors) Toast.makeText(rejectedContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets per-process state and must run before any other method. It sets defaultValue and the
     * type names, clears adLoading, adBusy and requestCount, and re-rolls every slot's "pick"
     * value.
     */
    public static void whichever(Activity activity)
    {
        MobileAds.initialize(activity, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });
        AudienceNetworkAds.initialize(activity);

        defaultValue = "";
        separator = "-";

        SharedPreferences prf = activity.getSharedPreferences("filterimproper", 0);
        fallback = prf.getString("biomedical", defaultValue);
        // "francisco" must hold a positive integer, falling back to "biomedical". nextInt below
        // throws when range is 0 or less, and parseInt throws on empty text.
        int range = Integer.parseInt(prf.getString("francisco", fallback));
        baseValue = Long.parseLong(prf.getString("francisco", fallback));
        String om = prf.getString("firearms", defaultValue);
        String ssr = prf.getString("denial", defaultValue);
        String thsn = prf.getString("mounting", defaultValue);
        String iyvm = prf.getString("ilamparidhi", defaultValue);
        String mlkn = prf.getString("pakistani", defaultValue);
        String kidn = prf.getString("employ", defaultValue);
        String kbwn = prf.getString("amplifiers", defaultValue);
        String sswm = prf.getString("equally", defaultValue);
        String meidm = prf.getString("waseem", defaultValue);
        String nnbg = prf.getString("telling", defaultValue);
        String pltn = prf.getString("vgroup", defaultValue);
        String rnim = prf.getString("removing", defaultValue);
        String bffnn = prf.getString("swansea", defaultValue);
        String mndl = prf.getString("jalendu", defaultValue);
        String gt = prf.getString("threesomes", defaultValue);
        String relt = prf.getString("propecia", defaultValue);
        String tklt = prf.getString("tajikistan", defaultValue);
        String mtsl = prf.getString("audubon", defaultValue);
        redundancy = true;
        adLoading = false;
        adBusy = false;
        showErrors = false;


        SharedPreferences.Editor editor = prf.edit();
        editor.putLong("moreover", 0);
        editor.putLong("larson", 0);
        editor.putLong("voting", 0);
        // Each "pick" value is a fresh draw in 1..range on every start. With range 10, a key's
        // pick is 1..10, and checkFrequency shows only when the pick is below that key's
        // totalLimit.
        long ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + ssr, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + thsn, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + iyvm, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + mtsl, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + nnbg, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + relt, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + meidm, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + om, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + tklt, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + rnim, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + sswm, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + gt, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + pltn, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + bffnn, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + mlkn, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + kbwn, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + kidn, ball);
        ball = new Random().nextInt(range) + 1;
        editor.putLong("pick" + mndl, ball);
        editor.apply();
        requestCount = 0;
        errorSuffix = prf.getString("atmosphere", defaultValue);

        fallback = prf.getString("biomedical", defaultValue);
        limit = Integer.parseInt(prf.getString("bonded", fallback));
        typeUnity = prf.getString("lingan", defaultValue);
        typeAdmob = prf.getString("fashion", defaultValue);
        typeFacebook = prf.getString("honda", defaultValue);

        localCount = new Long(0);
        // Makes sure the settings JSON exists before humanity calls applySettings, which reads it
        // without a null check.
        if (!prf.getString("tremendous", defaultValue).equals(defaultValue))
            localCount = prf.getLong("angry", 0);
        if (localCount == 0)
        {
            loadDefaults(activity);
            localCount = baseValue;
        }

    }


}
