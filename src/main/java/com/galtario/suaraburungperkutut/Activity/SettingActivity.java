/*
 * Lets the user view and change four boolean settings stored through SharedPrefs under darkmode,
 * swrepeat, swshuffle and swrandomlist, and shows a fixed version string and the download folder
 * name. Repeat, shuffle and random-list save on every switch change. Dark mode saves only when the
 * user confirms a dialog, which then restarts the app from SplashActivity in a new task. The
 * update row calls AppActions.checkUpdateApp, and the lifecycle hooks forward to AdsHelper as in
 * the other activities.
 */
package com.galtario.suaraburungperkutut.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.R;

import java.io.File;
import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    public Context context;
    public TextView pathlocation;
    public TextView version_name;
    public LinearLayout update;
    public AlertDialog.Builder dialog;
    public SwitchCompat swdarkmode, swrepeat, swshuffle, swrandomlist;

    public FrameLayout linearlayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppActions.getDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        version_name = (TextView) findViewById(R.id.version_name);
        pathlocation = (TextView) findViewById(R.id.pathlocation);
        // The version text is a fixed literal, not read from the package info.
        version_name.setText("10.16.89");

        linearlayout = findViewById(R.id.banner_layout);
        AdsHelper.loadBannerAd(this, linearlayout);

        update = (LinearLayout) findViewById(R.id.update);
        swdarkmode = (SwitchCompat) findViewById(R.id.darkmode);
        swshuffle = (SwitchCompat) findViewById(R.id.swshuffle);
        swrepeat = (SwitchCompat) findViewById(R.id.swrepeat);
        swrandomlist = (SwitchCompat) findViewById(R.id.swrandomlist);
        dialog = new AlertDialog.Builder(this);

        // Each switch is set from its stored value before its listener is attached, so these
        // setChecked calls neither open the restart dialog nor write prefs.
        boolean isdarktheme = SharedPrefs.getBoolean("darkmode", this);

        if (isdarktheme == true) {
            swdarkmode.setChecked(true);
        } else {
            swdarkmode.setChecked(false);
        }

        swdarkmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches show the same titled dialog and differ only in the theme and the
                // stored value. Leaving the dialog without pressing OK saves nothing.
                if (isChecked){
                    dialog.setTitle("Restart App");
                    // The builder is shared, so each setPositiveButton replaces the previous
                    // handler, and the dialog carries the one for the latest switch state.
                    dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setTheme(R.style.DarkMode);
                            // Saved before the restart so that SplashActivity and the screens
                            // after it read the new darkmode value.
                            SharedPrefs.saveBoolean("darkmode", true, getApplicationContext());
                            restrartApp();
                        }
                    });
                    dialog.show();
                }else {
                    dialog.setTitle("Restart App");
                    dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setTheme(R.style.AppTheme);
                            SharedPrefs.saveBoolean("darkmode", false, getApplicationContext());
                            restrartApp();
                        }
                    });
                    dialog.show();
                }
            }
        });


        boolean isrepeat = SharedPrefs.getBoolean("swrepeat", this);
        if (isrepeat == true){
            swrepeat.setChecked(true);
        }else {
            swrepeat.setChecked(false);
        }
        // Writes on every change, so after this point the stored value matches the switch
        // position.
        swrepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPrefs.saveBoolean("swrepeat", true, getApplicationContext());
                }else {
                    SharedPrefs.saveBoolean("swrepeat", false, getApplicationContext());

                }

            }
        });

        boolean isshuffle = SharedPrefs.getBoolean("swshuffle", this);
        if (isshuffle == true) {
            swshuffle.setChecked(true);
        } else {
            swshuffle.setChecked(false);
        }
        swshuffle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPrefs.saveBoolean("swshuffle", true, getApplicationContext());
                }else {
                    SharedPrefs.saveBoolean("swshuffle", false, getApplicationContext());
                }

            }
        });

        boolean israndomlist = SharedPrefs.getBoolean("swrandomlist", this);

        if (israndomlist == true){
            swrandomlist.setChecked(true);
        }else {
            swrandomlist.setChecked(false);
        }
        swrandomlist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SharedPrefs.saveBoolean("swrandomlist", true, getApplicationContext());
                }else {
                    SharedPrefs.saveBoolean("swrandomlist", false, getApplicationContext());
                }

            }
        });


        // A relative label only: the Downloads directory name plus the app name, such as
        // Download/AppName. No directory is looked up or created here.
        String pathname = Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name);
        pathlocation.setText(pathname);

        update.setOnClickListener(this::checkUpdate);
    }

    /**
     * The toast is shown as soon as checkUpdateApp returns, whatever it found.
     */
    private void checkUpdate(View v) {
        AppActions.checkUpdateApp(this);
        CharSequence str = getResources().getString(R.string.check_update);
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * CLEAR_TASK together with NEW_TASK finishes every activity in the task, this one included, so
     * the app starts again from SplashActivity.
     */
    private void restrartApp() {
        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Deletes a file, or a directory depth first, removing children before the parent because
     * File.delete fails on a non-empty directory. It returns false at the first failed child and
     * leaves the rest in place. Null, or a path that is neither a file nor a directory, gives
     * false, and requireNonNull throws if the listing fails. A toast with each child's index is
     * shown along the way, so context must already be set.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            Objects.requireNonNull(children);
            for(int i = 0; i<children.length;i++) {
                String str = String.valueOf(i);
                Toast.makeText(context,str, Toast.LENGTH_SHORT).show();
                boolean success = deleteDir(new File(dir, children[i]));
                if(!success){
                    return false;

                }
            }
            return dir.delete();
        } else if (dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        AdsHelper.adsResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The ads hook runs before the superclass call, matching the order in the other
        // activities.
        AdsHelper.adsDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdsHelper.adsPausee();
        super.onPause();
    }

}
