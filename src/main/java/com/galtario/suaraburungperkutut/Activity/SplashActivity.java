/*
 * Launcher screen. It sets the theme mode before super.onCreate, shows the splash layout, and
 * hands control to AdsHelper's splash interstitial loader.
 */
package com.galtario.suaraburungperkutut.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;

import com.galtario.suaraburungperkutut.R;

/**
 * The launcher. The splash interstitial's load decides when About opens.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppActions.getDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AdsHelper.loadInterstitialAdSplash(this);
    }
}
