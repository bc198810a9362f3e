/*
 * Lists eight entries, each with a title, the shared "procedural" text and an image, all filled
 * from the "filterimproper" preferences. Tapping an image opens the store page for a package name
 * stored under that entry's own key. onCreate loads the store prefixes and chairmanId into fields
 * before any tap can reach openStorePage. chairmanId is written to "nadal" on create and again on
 * destroy, and alps.onResume reads that value to close itself when the user comes back from here.
 */
package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class invoices extends AppCompatActivity {

    /**
     * Filled in onCreate: packagePrefix from "surveyors", fallbackPrefix from "snack",
     * targetPackage from "greenfield". These are the same keys alps reads on each call.
     */
    SharedPreferences prefs;
    String chairmanId;
    /**
     * Used as the default for every preference read in this class.
     */
    String empty;
    String targetPackage;
    String fallbackPrefix;
    String packagePrefix;

    /**
     * Reads the same store-link logic as alps.openStorePage, but uses prefixes loaded in onCreate,
     * so it must not run before onCreate.
     */
    public void openStorePage(Context context, String packageName){

        boolean opened = false;


            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packagePrefix+packageName));
            // The list is queried with no filter flags, and only an activity whose package equals
            // targetPackage is chosen.
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo info : resolveInfoList) {
                if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);

                    context.startActivity(intent);
                    opened = true;
                    // The first match wins, and the loop stops there.
                    break;
                }
            }


        // With no match, including an empty list, the fallback prefix link opens with any handler.
        if(!opened){

            Uri webpage = Uri.parse(fallbackPrefix + packageName);
            Intent i2 = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(i2);
        }

    }

    /**
     * Closes this screen. The View parameter gives it the signature that layout onClick attributes
     * use.
     */
    public void exits(View view){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Writing chairmanId again keeps it in "nadal" when alps resumes after this screen is
        // gone.
        getSharedPreferences("filterimproper", MODE_PRIVATE)
                .edit()
                .putString("nadal", chairmanId)
                .apply();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any of the findViewById lookups below.
        setContentView(R.layout.webb);

        Button back = findViewById(R.id.malignant);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The preferences are loaded here, before any image listener can fire, since openStorePage
        // depends on these fields.
        prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
        empty = "";
        targetPackage = prefs.getString("greenfield", "");
        chairmanId = prefs.getString("chairman", empty);

        fallbackPrefix =  prefs.getString("snack", empty);
        packagePrefix =  prefs.getString("surveyors", empty);

        // This first write already marks "nadal" while this screen is open.
        getSharedPreferences("filterimproper", MODE_PRIVATE)
                .edit()
                .putString("nadal", chairmanId)
                .apply();

        TextView header = findViewById(R.id.antibiotic);
        header.setText(prefs.getString("armored", empty));
        TextView title1 = findViewById(R.id.breeds);
        title1.setText(prefs.getString("sparkling", empty));
        TextView text1 = findViewById(R.id.spirited);
        text1.setText(prefs.getString("procedural", empty));

        // Each image reads its package-name key when tapped, so the value stored at that moment is
        // used. The first row uses "decide".
        ImageView image1 = findViewById(R.id.trina);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this,prefs.getString("decide", empty));
            }
        });
        // Rows two to eight repeat the pattern: their own title key, the shared "procedural" text
        // and their own package key.
        TextView title2 = findViewById(R.id.fund);
        title2.setText(prefs.getString("congo",empty));
        TextView text2 = findViewById(R.id.deepesh);
        text2.setText(prefs.getString("procedural", empty));
        ImageView image2 = findViewById(R.id.luke);
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this,prefs.getString("injection", empty));
            }
        });

        TextView title3 = findViewById(R.id.ogden);
        title3.setText(prefs.getString("impacts",empty));
        TextView text3 = findViewById(R.id.lomash);
        text3.setText(prefs.getString("procedural", empty));
        ImageView image3 = findViewById(R.id.guide);
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this, prefs.getString("myrtle",empty));
            }
        });

        TextView title4 = findViewById(R.id.audrey);
        title4.setText(prefs.getString("nicht",empty));
        TextView text4 = findViewById(R.id.doncaster);
        text4.setText(prefs.getString("procedural", empty));
        ImageView image4 = findViewById(R.id.comet);
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this, prefs.getString("luna",empty));
            }
        });

        TextView title5 = findViewById(R.id.ferrari);
        title5.setText(prefs.getString("socio",empty));
        TextView text5 = findViewById(R.id.medicaid);
        text5.setText(prefs.getString("procedural", empty));
        ImageView image5 = findViewById(R.id.scrolls);
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this, prefs.getString("reflection",empty));
            }
        });

        TextView title6 = findViewById(R.id.nandin);
        title6.setText(prefs.getString("arivalagan",empty));
        TextView text6 = findViewById(R.id.belonged);
        text6.setText(prefs.getString("procedural", empty));
        ImageView image6 = findViewById(R.id.perceive);
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this, prefs.getString("ulagappan",empty));
            }
        });

        TextView title7 = findViewById(R.id.glowing);
        title7.setText(prefs.getString("mermaid", empty));
        TextView text7 = findViewById(R.id.payments);
        text7.setText(prefs.getString("procedural", empty));
        ImageView image7 = findViewById(R.id.lister);
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this, prefs.getString("suryabhan",empty));
            }
        });

        TextView title8 = findViewById(R.id.packaging);
        title8.setText(prefs.getString("lowe", empty));
        TextView text8 = findViewById(R.id.tubing);
        text8.setText(prefs.getString("procedural", empty));
        ImageView image8 = findViewById(R.id.blizzard);
        image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(invoices.this, prefs.getString("axis",empty));
            }
        });

        RelativeLayout relativeLayout = findViewById(R.id.taraprashad);
        // Paints the root layout black, overriding whatever background the layout declares.
        relativeLayout.setBackgroundColor(Color.BLACK);

    }
}
