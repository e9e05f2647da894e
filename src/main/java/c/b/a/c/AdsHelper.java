/*
 * Static ad helpers that act only when the boolean stored under "bannerads" in SharedPrefs is
 * true; when it is false each gated entry point just writes a log line through showToast. One
 * banner view lives in the static mAdView: admobBannerSpanduk or loadBannerAd create it and add it
 * to a layout, and adsPausee, adsResume and adsDestroy later act on whichever view was created
 * last. The static mInterstitialAd is filled by asynchronous load callbacks and read by
 * showInterstitialAd, so a show has something to display only after a load has reported success.
 * StartApp calls are gated by the same flag.
 */
package c.b.a.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import c.b.a.AdUnitIds;
import c.b.a.g.SharedPrefs;
import c.e.b.d.a.f_2;
import c.e.b.d.a.g_2;
import c.e.b.d.a.i;
import c.e.b.d.a.k;
import c.e.b.d.a.m;
import c.e.b.d.c.l;
import c.e.b.d.f.a.cq;
import c.e.b.d.f.a.ko;

import com.galtario.suaraburungperkutut.Activity.About;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Objects;

public class AdsHelper {
    /**
     * Shared by all callers; each banner setup replaces it, so the pause, resume and destroy
     * helpers reach only the most recent banner.
     */
    public static i mAdView;
    /**
     * Null until a load callback reports success, and set back to null when a load fails.
     */
    public static c.e.b.d.a.a0.a_2 mInterstitialAd;
    /**
     * Preference key for the ads switch, read by the public banner, interstitial and StartApp
     * entry points.
     */
    public static String BANNERLOADS = "bannerads";

    /**
     * Creates the banner with the preset g_2.e size instead of the size computed by getAdSize,
     * adds it to frameLayout and sends a request with a default builder straight away.
     */
    public static void admobBannerSpanduk(final Activity context, FrameLayout frameLayout) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, context);
        if (getTestBannerAds) {
            mAdView = new i(context);
            mAdView.setAdSize(g_2.e);
            mAdView.setAdUnitId(AdUnitIds.gradle_ban);

            // The view is added before any result arrives; this listener shows it when an ad loads
            // and removes it from the layout flow on failure so no blank slot keeps its height.
            c.e.b.d.a.c_2 adListener = new c.e.b.d.a.c_2() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(m errorCode) {
                    // Gone the ad layout from display and let the space blank
                    mAdView.setVisibility(View.GONE);
                }
            };
            mAdView.setAdListener(adListener);

            frameLayout.addView(mAdView);
            final f_2 adRequest = new f_2(new f_2.a_2());
            mAdView.a(adRequest);
        } else {
            showToast();
        }
    }

    /**
     * Reaches the manager through the view's field a and that client's field i; a null manager is
     * skipped and a RemoteException is logged, not thrown. mAdView is cleared afterwards so later
     * pause and resume calls do nothing.
     */
    public static void adsDestroy() {
        k adView = mAdView;
        if (adView != null) {
            cq client = adView.a;
            Objects.requireNonNull(client);
            try {
                ko manager = client.i;
                if (manager != null) {
                    manager.e();
                }
            } catch (RemoteException e) {
                l.I2("#007 Could not call remote method.", e);
            }
            mAdView = null;
        }
    }

    /**
     * Same path as adsDestroy but calls f() and keeps mAdView, so adsResume can reach the same
     * view later.
     */
    public static void adsPausee() {
        k adView = mAdView;
        if (adView != null) {
            cq client = adView.a;
            Objects.requireNonNull(client);
            try {
                ko manager = client.i;
                if (manager != null) {
                    manager.f();
                }
            } catch (RemoteException e) {
                l.I2("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Counterpart of adsPausee calling g(); does nothing when no banner was created or after
     * adsDestroy.
     */
    public static void adsResume() {
        k adView = mAdView;
        if (adView != null) {
            cq client = adView.a;
            Objects.requireNonNull(client);
            try {
                ko manager = client.i;
                if (manager != null) {
                    manager.g();
                }
            } catch (RemoteException e) {
                l.I2("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Width is the display width in dp: 1080 px at density 2.625 gives adWidth 411. A screen
     * height of 731 dp caps the height at min(90, round(109.65)) = 90; 411 falls in the lowest
     * band, so the height is round(411 / 320 * 50) = 64, which stays 64 after the cap and the 50
     * floor, giving 411 x 64.
     */
    private static g_2 getAdSize(Activity context) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        // Resources come from the application context when one exists, otherwise from the
        // activity.
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        // Stays -1 when resources, display metrics or configuration are missing, and -1 selects
        // the preset g_2.i size below.
        int screenHeight;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    int orientation = configuration.orientation;
                    if (orientation == orientation) {
                        screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenHeight = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                    }
                } else {
                    screenHeight = -1;
                }
            } else {
                screenHeight = -1;
            }
        } else {
            screenHeight = -1;
        }
        g_2 adSize;
        if (screenHeight == -1) {
            adSize = g_2.i;
        } else {
            // Banner height scales with the width, capped at 15% of the screen height and at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Width bands: above 655 dp scales like 728 x 90, 633 to 655 gives 81, 527 to 632
            // scales like 468 x 60, 433 to 526 gives 68, and anything narrower scales like 320 x
            // 50; for example 700 dp gives round(700 / 728 * 90) = 87.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new g_2(adWidth, adHeight);
        }
        // Set on the returned size whichever branch produced it.
        adSize.n = true;
        return adSize;
    }

    public static void startAboutActivity(Activity activity) {
        activity.startActivity(new Intent(activity, About.class));
    }

    /**
     * Requires mAdView to exist already, as loadBannerAd arranges; with mAdView null the setAdSize
     * call throws NullPointerException.
     */
    public static void loadBanner(Activity context) {
        final f_2 adRequest = new f_2(new f_2.a_2());

        g_2 adSize = getAdSize(context);
        // Set the adaptive ad size on the ad view
        mAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        mAdView.a(adRequest);
    }

    /**
     * Adaptive counterpart of admobBannerSpanduk: the listener and unit id are set, the view is
     * added to frameLayout, and loadBanner then applies the computed size and sends the request.
     */
    public static void loadBannerAd(final Activity activity, FrameLayout frameLayout) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, activity);
        if (getTestBannerAds) {
            mAdView = new i(activity);
            c.e.b.d.a.c_2 adListener = new c.e.b.d.a.c_2() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(m errorCode) {
                    // Gone the ad layout from display and let the space blank
                    mAdView.setVisibility(View.GONE);
                }
            };
            mAdView.setAdListener(adListener);
            mAdView.setAdUnitId(AdUnitIds.gradle_ban);

            frameLayout.addView(mAdView);
            loadBanner(activity);
        } else {
            showToast();
        }
    }

    /**
     * The result arrives later through the callback, so showInterstitialAd called before then
     * finds mInterstitialAd null and only logs.
     */
    public static void loadInterstitialAd(final Activity activity) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, activity);
        if (getTestBannerAds) {
            f_2 adRequest = new f_2(new f_2.a_2());

            c.e.b.d.a.a0.a_2.a(activity, AdUnitIds.gradle_int, adRequest, new c.e.b.d.a.a0.b_2() {
                @Override
                public void onAdLoaded(c.e.b.d.a.a0.a_2 interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(m loadAdError) {
                    mInterstitialAd = null;
                }
            });
        } else {
            showToast();
        }
    }

    /**
     * Opens About once the interstitial attempt finishes: on success it opens About and then shows
     * the ad, and on failure it opens About without one.
     */
    public static void loadInterstitialAdSplash(final Activity activity) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, activity);
        if (getTestBannerAds) {
            f_2 adRequest = new f_2(new f_2.a_2());

            c.e.b.d.a.a0.a_2.a(activity, AdUnitIds.gradle_int, adRequest, new c.e.b.d.a.a0.b_2() {
                @Override
                public void onAdLoaded(c.e.b.d.a.a0.a_2 interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;

                    activity.startActivity(new Intent(activity, About.class));
                    showInterstitialAd(activity);
                }

                @Override
                public void onAdFailedToLoad(m loadAdError) {
                    activity.startActivity(new Intent(activity, About.class));
                    mInterstitialAd = null;
                }
            });
        } else {
            // With ads off, About still opens after 2500 ms; new Handler() binds to the calling
            // thread's Looper, so this branch must run on a thread that has one, such as the UI
            // thread.
            new Handler().postDelayed(new AboutLauncher(activity), 2500);
            showToast();
        }
    }

    /**
     * Shows the stored interstitial on activity when a load has succeeded; otherwise it only
     * writes a debug log.
     */
    public static void showInterstitialAd(Activity activity) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, activity);
        if (getTestBannerAds) {
            if (mInterstitialAd != null) {
                mInterstitialAd.d(activity);
            } else {
                Log.d("TAG", "Interstitial ads not ready yet.");
            }
        } else {
            showToast();
        }
    }

    public static void showStartAppAds(Context context) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, context);
        if (getTestBannerAds) {
            StartAppAd.onBackPressed(context);
        } else {
            showToast();
        }
    }

    /**
     * Writes a verbose log entry under the tag disableads; nothing is shown on screen.
     */
    public static void showToast() {
        Log.v("disableads", "Disable Ads");
    }

    /**
     * Initializes the StartApp SDK and turns off its splash only while the ads flag is true.
     */
    public static void startAPPAds(Context context) {
        boolean getTestBannerAds = SharedPrefs.getBooleanAds(BANNERLOADS, context);
        if (getTestBannerAds) {
            StartAppSDK.init(context, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
        } else {
            showToast();
        }
    }
}
