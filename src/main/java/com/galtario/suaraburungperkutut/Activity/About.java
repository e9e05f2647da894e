/*
 * Shows the about layout with a banner ad and waits for its next button, which opens MainActivity;
 * the back key does nothing here. The resume, pause and destroy hooks call the matching AdsHelper
 * method before the superclass.
 */
package com.galtario.suaraburungperkutut.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;

import com.galtario.suaraburungperkutut.R;

public class About extends AppCompatActivity {

    public Context context;
    public LinearLayout btn_next;
    public FrameLayout linearlayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppActions.getDarkMode(this);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.about);

        linearlayout = findViewById(R.id.banner_layout);
        AdsHelper.admobBannerSpanduk(this, linearlayout);

        btn_next = (LinearLayout) findViewById(R.id.btnNext);
        // The method reference fits View.OnClickListener, so the tapped view arrives as v and is
        // ignored.
        btn_next.setOnClickListener(this::openMainActivity);
    }

    @Override
    public void onBackPressed() {
        // Empty to disable back press method on this screen
    }

    /**
     * The about screen is not finished, so it stays under MainActivity in the back stack.
     */
    private void openMainActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        AdsHelper.adsResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AdsHelper.adsDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdsHelper.adsPausee();
        super.onPause();
    }

}
