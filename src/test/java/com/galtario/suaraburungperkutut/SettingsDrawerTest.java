/*
 * Covers splash timing, the About banner, the settings switches, the dark mode restart, every
 * navigation drawer entry and the back key on MainActivity. Before each test the static ad objects
 * are cleared, the device is offline, and AsyncTask work runs inline on the caller. Time moves
 * only when the paused main looper is idled for a set number of milliseconds. The next helper
 * reports what the activity started as a class name or, for a URI intent, its data.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.a.c.AdsHelper;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.Activity.*;
import com.galtario.suaraburungperkutut.Fragments.*;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsDrawerTest {
    /**
     * Package name that the share and rate links must end with.
     */
    static final String PKG = "com.galtario.suaraburungperkutut";
    Application app;
    MainActivity m;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The ad view and interstitial are static on AdsHelper and would otherwise carry over
        // between tests.
        AdsHelper.mAdView = null;
        AdsHelper.mInterstitialAd = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the update check runs at once
        // offline: no remote database calls (and no promo dialog)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Gives null when nothing was started, the class name for an explicit intent, and
        // otherwise the data URI.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    @Test
    public void splashOpensAboutAfterFailedAdOrDelayWhenAdsOff() {
        // With ads on, nothing starts during create; the first idle, in which the ad fails, opens
        // About.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNull(next(s));
        idle(0);
        assertEquals(About.class.getName(), next(s));

        // With bannerads off the splash waits on a timer: at 2499 ms nothing has started, and one
        // more millisecond opens About.
        SharedPrefs.saveBoolean("bannerads", false, app);
        s = Robolectric.buildActivity(SplashActivity.class).create().get();
        idle(2499);
        assertNull(next(s));
        idle(1);
        assertEquals(About.class.getName(), next(s));
    }

    @Test
    public void aboutBannerHiddenAfterFailedLoad() {
        About a = Robolectric.buildActivity(About.class).create().get();
        FrameLayout banner = a.findViewById(R.id.banner_layout);
        // The shared ad view is placed in the banner frame visible and is hidden after the failed
        // load on the first idle.
        assertSame(AdsHelper.mAdView, banner.getChildAt(0));
        assertEquals(View.VISIBLE, AdsHelper.mAdView.getVisibility());
        idle(0);
        assertEquals(View.GONE, AdsHelper.mAdView.getVisibility());
    }

    @Test
    public void settingsSwitchesSavedAndShownAgain() {
        int[] ids = {R.id.swrepeat, R.id.swshuffle, R.id.swrandomlist};
        String[] keys = {"swrepeat", "swshuffle", "swrandomlist"};
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each click turns a switch on and saves it under the key of the same name; a new screen
        // must show all three checked.
        for (int i = 0; i < 3; i++) {
            s.findViewById(ids[i]).performClick();
            assertTrue(keys[i], SharedPrefs.getBoolean(keys[i], app));
        }
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            assertTrue(keys[i], ((Checkable) s.findViewById(ids[i])).isChecked());
        }
        // A second click clears the saved value.
        s.findViewById(R.id.swshuffle).performClick();
        assertFalse(SharedPrefs.getBoolean("swshuffle", app));
        assertEquals("10.16.89", s.version_name.getText().toString());
        // The shown location is the platform's Downloads directory name plus the app name.
        assertEquals(Environment.DIRECTORY_DOWNLOADS + "/" + s.getString(R.string.app_name), s.pathlocation.getText().toString());

        // The update check runs inline, so one idle delivers its check_update toast, with no
        // dialog.
        s.findViewById(R.id.update).performClick();
        idle(0);
        assertEquals(s.getString(R.string.check_update), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void darkModeAsksRestartThenSplashIsDark() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click alone saves nothing; only the positive button of the Restart App dialog stores
        // dark mode and restarts at the splash in a new, cleared task.
        s.findViewById(R.id.darkmode).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Restart App", d.<TextView>findViewById(R.id.alertTitle).getText().toString());
        assertFalse(SharedPrefs.getBoolean("darkmode", app));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(SharedPrefs.getBoolean("darkmode", app));
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
        // The restarted splash's theme must resolve colorPrimary to this fixed color.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        TypedValue v = new TypedValue();
        splash.getTheme().resolveAttribute(R.attr.colorPrimary, v, true);
        assertEquals(0xFF263238, v.data);
    }

    void main() {
        // Picasso's provider is registered before MainActivity loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    Intent nav(int id) {
        ((NavigationView) m.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(m).getNextStartedActivity();
    }

    @Test
    public void drawerActions() {
        main();
        assertEquals(FavoritesActivity.class.getName(), nav(R.id.nav_favorite).getComponent().getClassName());
        assertEquals(DownloadActivity.class.getName(), nav(R.id.nav_download).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), nav(R.id.nav_setting).getComponent().getClassName());

        // Share wraps an ACTION_SEND in a chooser whose text ends with the app's details link.
        Intent i = nav(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent share = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));

        i = nav(R.id.nav_send);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertArrayEquals(new String[]{m.getString(R.string.email)}, i.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Privacy policy opens an alert with a fixed icon resource id and a WebView whose loaded
        // data contains "Privacy Policy".
        nav(R.id.nav_police);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("PRIVACY POLICY", d.<TextView>findViewById(R.id.alertTitle).getText().toString());
        ImageView icon = d.findViewById(android.R.id.icon);
        assertEquals(2131230966, shadowOf(icon.getDrawable()).getCreatedFromResId());
        WebView wv = (WebView) d.<FrameLayout>findViewById(R.id.custom).getChildAt(0);
        assertTrue(shadowOf(wv).getLastLoadData().data.contains("Privacy Policy"));

        assertEquals("market://details?id=" + PKG, nav(R.id.nav_rate).getDataString());
        ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, f);
        shadowOf(app).checkActivities(true); // market:// now has no handler
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, nav(R.id.nav_rate).getDataString());
    }

    @Test
    public void backClosesDrawerElseRatingDialog() {
        main();
        DrawerLayout drawer = m.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        m.onBackPressed();
        // The drawer closes by animation; up to 50 steps of 16 ms plus computeScroll move it until
        // it is shut.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            idle(16);
            drawer.computeScroll(); // one frame (Robolectric does not draw)
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the rating dialog instead of finishing. Submit opens
        // the market link and keeps the activity, and close finishes it.
        m.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(m.getString(R.string.notif_rate), d.<TextView>findViewById(R.id.message_dialog).getText().toString());
        d.findViewById(R.id.submit_dialog).performClick();
        assertEquals("market://details?id=" + PKG, next(m));
        assertFalse(m.isFinishing());
        d.findViewById(R.id.close_dialog).performClick();
        assertTrue(m.isFinishing());
    }
}
