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

/**
 * Lists eight entries. Each shows its own title key plus the shared "procedural" text, and tapping
 * its image opens the package name stored under that entry's key.
 */
public class invoices extends AppCompatActivity {

    SharedPreferences prefs;
    String chairmanId;
    String empty;
    String targetPackage;
    String fallbackPrefix;
    String packagePrefix;

    /**
     * Reads the same store-link logic as alps.mali, but uses prefixes loaded in onCreate, so it
     * must not run before onCreate.
     */
    public void gordon(Context context, String packageName){

        boolean opened = false;


            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packagePrefix+packageName));
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo info : resolveInfoList) {
                if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                    // NEW_TASK lets a non-Activity context start the store app. The other flags
                    // reuse an open store task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);

                    context.startActivity(intent);
                    opened = true;
                    break;
                }
            }


        // Falls back to a plain ACTION_VIEW on the "snack" prefix when no activity from
        // targetPackage resolves the link.
        if(!opened){

            Uri webpage = Uri.parse(fallbackPrefix + packageName);
            Intent i2 = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(i2);
        }

    }

    /**
     * Its signature fits an android:onClick handler declared in a layout.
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
        // Writes chairmanId again on leaving, so "nadal" still holds it after this screen is gone.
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

        setContentView(R.layout.webb);

        Button back = (Button) findViewById(R.id.malignant);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        prefs = getSharedPreferences("filterimproper", MODE_PRIVATE);
        // Every missing key below reads as this empty string.
        empty = "";
        targetPackage = prefs.getString("greenfield", "");
        chairmanId = prefs.getString("chairman", empty);

        fallbackPrefix =  prefs.getString("snack", empty);
        packagePrefix =  prefs.getString("surveyors", empty);

        // Written at start so that alps, resuming behind this screen, finds chairmanId in "nadal"
        // and finishes.
        getSharedPreferences("filterimproper", MODE_PRIVATE)
                .edit()
                .putString("nadal", chairmanId)
                .apply();

        TextView rx = (TextView) findViewById(R.id.antibiotic);
        rx.setText(prefs.getString("armored", empty));
        TextView rx2 = (TextView) findViewById(R.id.breeds);
        rx2.setText(prefs.getString("sparkling", empty));
        TextView rx3 = (TextView) findViewById(R.id.spirited);
        rx3.setText(prefs.getString("procedural", empty));

        ImageView rX = (ImageView) findViewById(R.id.trina);
        rX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is read at tap time, so a changed pref takes effect without recreating
                // the screen.
                gordon(invoices.this,prefs.getString("decide", empty));
            }
        });
        TextView ry = (TextView) findViewById(R.id.fund);
        ry.setText(prefs.getString("congo",empty));
        TextView ry2 = (TextView) findViewById(R.id.deepesh);
        ry2.setText(prefs.getString("procedural", empty));
        ImageView rY = (ImageView) findViewById(R.id.luke);
        rY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this,prefs.getString("injection", empty));
            }
        });

        TextView rz = (TextView) findViewById(R.id.ogden);
        rz.setText(prefs.getString("impacts",empty));
        TextView rz2 = (TextView) findViewById(R.id.lomash);
        rz2.setText(prefs.getString("procedural", empty));
        ImageView rZ = (ImageView) findViewById(R.id.guide);
        rZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this, prefs.getString("myrtle",empty));
            }
        });

        TextView dx = (TextView) findViewById(R.id.audrey);
        dx.setText(prefs.getString("nicht",empty));
        TextView dx2 = (TextView)findViewById(R.id.doncaster);
        dx2.setText(prefs.getString("procedural", empty));
        ImageView dX = (ImageView) findViewById(R.id.comet);
        dX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this, prefs.getString("luna",empty));
            }
        });

        TextView dy = (TextView) findViewById(R.id.ferrari);
        dy.setText(prefs.getString("socio",empty));
        TextView dy2 = (TextView)findViewById(R.id.medicaid);
        dy2.setText(prefs.getString("procedural", empty));
        ImageView dY = (ImageView) findViewById(R.id.scrolls);
        dY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this, prefs.getString("reflection",empty));
            }
        });

        TextView dz = (TextView)findViewById(R.id.nandin);
        dz.setText(prefs.getString("arivalagan",empty));
        TextView dz2 = (TextView)findViewById(R.id.belonged);
        dz2.setText(prefs.getString("procedural", empty));
        ImageView dZ = (ImageView) findViewById(R.id.perceive);
        dZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this, prefs.getString("ulagappan",empty));
            }
        });

        TextView cx = (TextView)findViewById(R.id.glowing);
        cx.setText(prefs.getString("mermaid", empty));
        TextView cx2 = (TextView)findViewById(R.id.payments);
        cx2.setText(prefs.getString("procedural", empty));
        ImageView cX = (ImageView) findViewById(R.id.lister);
        cX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this, prefs.getString("suryabhan",empty));
            }
        });

        TextView cy = (TextView)findViewById(R.id.packaging);
        cy.setText(prefs.getString("lowe", empty));
        TextView cy2 = (TextView)findViewById(R.id.tubing);
        cy2.setText(prefs.getString("procedural", empty));
        ImageView cY = (ImageView) findViewById(R.id.blizzard);
        cY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gordon(invoices.this, prefs.getString("axis",empty));
            }
        });

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.taraprashad);
        // The background is forced to black, overriding the layout.
        relativeLayout.setBackgroundColor(Color.rgb(0, 0, 0));

    }
}
