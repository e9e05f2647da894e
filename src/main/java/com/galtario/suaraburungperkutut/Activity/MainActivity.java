/*
 * Hosts the main screen: a toolbar with a navigation drawer and four swipeable pages, each tied to
 * one tab. When the network is up at start, two listeners are handed to objects built from the
 * "v2server" and "serverpromo" keys. The first starts DataLoadTask when the remote version is
 * above the stored jsVersion. The second shows a promo when its dataID is above the stored one.
 * DataLoadTask clears the local category and playlist tables and refills them from the JSON at the
 * remote URL. The drawer routes to other activities or AppActions helpers, and onDestroy hands
 * both listeners back before releasing the player and ads.
 */
package com.galtario.suaraburungperkutut.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;
import c.b.a.e.OnlineTab;
import c.b.a.e.RecentTab;
import c.b.a.e.SoundsTab;
import c.b.a.f.Category;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;
import c.b.a.g.NetworkHelper;
import c.b.a.g.SharedPrefs;
import c.e.d.n.c_2$a;
import c.e.d.n.g_2;
import c.e.d.n.p;
import c.e.d.n.t.q0;
import c.e.d.n.v.m;

import com.galtario.suaraburungperkutut.Fragments.AppList;
import com.galtario.suaraburungperkutut.Fragments.DownloadActivity;
import com.galtario.suaraburungperkutut.Fragments.FavoritesActivity;
import com.galtario.suaraburungperkutut.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    // Firebase Database Variable
    private g_2 mDatabase;
    private g_2 mDatabaseVersion;
    /**
     * Kept only so onDestroy can pass them to c; both are assigned in the same online branch of
     * onCreate, and both stay null when the network was down at start.
     */
    private p mValueEventListener;
    private p mVersionValueEventListener;


    // Data Load Variable
    private DatabaseHandler mDatabaseHandler;
    /**
     * Promo fields, overwritten on each pass of the second listener's loop; all three must be
     * non-empty before the promo is shown.
     */
    public String dataTitle;
    public String dataIMG;
    public String dataURL;

    // Data Load Json Variable
    public String dataJSONURL;
    /**
     * Set together with dataJSONURL by the first listener and read again in onPostExecute, which
     * stores it as jsVersion after a successful load.
     */
    public int version;

    /**
     * Static, so the last promo id read is shared by every MainActivity instance and kept after
     * this one is destroyed.
     */
    public static int dataID;

    public FrameLayout linearlayout;
    public SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    public TabLayout tabLayout;
    public AlertDialog.Builder dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppActions.getDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dialog = new AlertDialog.Builder(this);

        linearlayout = findViewById(R.id.banner_layout);
        AdsHelper.loadBannerAd(this, linearlayout);
        AdsHelper.startAPPAds(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Calling syncState after registering the toggle draws the drawer indicator to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        mViewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Pages come from getItem, and the tab added at index i must match page i, because tab
        // taps and page swipes are linked by position alone.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(getResources().getString(R.string.tab_text_1));
        // The second argument is true only while no tab is added yet, which holds for the first tab
        // alone.
        tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(getResources().getString(R.string.tab_text_2));
        tabLayout.addTab(tab2, tabLayout.getTabCount() == 0);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(getResources().getString(R.string.tab_text_3));
        tabLayout.addTab(tab3, tabLayout.getTabCount() == 0);
        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setText(getResources().getString(R.string.tab_text_4));
        tabLayout.addTab(tab4, tabLayout.getTabCount() == 0);

        // Keep the tabs in sync with page swipes
        // Page swipes update the tab strip through this wrapper. The listener below handles the
        // other direction, from tab tap to page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // This is where I am validating that we have internet
        if (NetworkHelper.isNetworkAvailable(this)) {

            // Offline at startup, the handler, references and listeners stay null. DataLoadTask
            // only starts inside this branch, so it always sees a handler. onDestroy detaches the
            // listeners whenever they were attached, online or not by then.
            mDatabaseHandler = new DatabaseHandler(this);
            mDatabaseVersion = c.e.d.n.i.a().b().e("v2server");

            p valueEventListener = new p() {
                @Override
                public void onDataChange(c.e.d.n.d_2 dataSnapshot) {

                    // The loop runs once per child of the snapshot but reads jsonURI and jver from
                    // the snapshot itself, so every pass stores the same two values. With no
                    // children, both fields keep their earlier values. requireNonNull throws if a
                    // key has no value, and parseInt throws on a non-numeric jver.
                    Iterator<m> childNodes = dataSnapshot.a.iterator();
                    c_2$a children = new c_2$a(new c.e.d.n.c_2(dataSnapshot, childNodes));
                    while (children.hasNext()) {
                        children.next();
                        dataJSONURL = Objects.requireNonNull(dataSnapshot.a("jsonURI").c()).toString();
                        version = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("jver").c()).toString());
                    }

                    // A reload starts only when the stored version is lower. For example, stored 3
                    // and remote 4 start a load, and a successful onPostExecute then stores 4, so
                    // the same version is not loaded again.
                    if (SharedPrefs.getInteger("jsVersion", getApplicationContext()) < version) {
                        // The URL goes in as params[0]; the new version is not passed along and is
                        // read from the field version when the task ends.
                        new DataLoadTask().execute(dataJSONURL);
                    } else {
                        Log.v("noupdatedata", "No Update Data");
                    }

                }
                @Override
                public void onCancelled(c.e.d.n.e_2 databaseError) {
                    // A cancelled read shows a short toast and leaves the stored version
                    // unchanged, so the check runs again the next time onCreate runs online.
                    Toast.makeText(getApplicationContext(), "onCancelled", Toast.LENGTH_SHORT).show();
                }
            };

            mDatabaseVersion.a(new q0(mDatabaseVersion.a, valueEventListener, mDatabaseVersion.b()));
            // Kept for onDestroy, which needs this same listener object to pass to c.
            mVersionValueEventListener = valueEventListener;

            mDatabase = c.e.d.n.i.a().b().e("serverpromo");

            p postListener = new p() {
                @Override
                public void onDataChange(c.e.d.n.d_2 dataSnapshot) {

                    Iterator<m> childNodes = dataSnapshot.a.iterator();
                    c_2$a children = new c_2$a(new c.e.d.n.c_2(dataSnapshot, childNodes));
                    while (children.hasNext()) {
                        children.next();
                        // The loop has the same shape as above: each pass reads the four promo
                        // keys from the snapshot. A missing key throws from requireNonNull, and a
                        // non-numeric dataID throws from parseInt.
                        dataID = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("dataID").c()).toString());
                        dataTitle = Objects.requireNonNull(dataSnapshot.a("dataTitle").c()).toString();
                        dataIMG = Objects.requireNonNull(dataSnapshot.a("dataIMG").c()).toString();
                        dataURL = Objects.requireNonNull(dataSnapshot.a("dataURL").c()).toString();

                    }

                    // For example, a stored promo of 2 and a dataID of 3 show the promo if all
                    // three strings are non-empty; a dataID of 2 or lower shows nothing and logs
                    // nothing.
                    if (SharedPrefs.getInteger("promo", getApplicationContext()) < dataID) {
                        if (!TextUtils.isEmpty(dataTitle) && !TextUtils.isEmpty(dataIMG) && !TextUtils.isEmpty(dataURL)) {
                            AppActions.showPromoAds(MainActivity.this, dataTitle, dataIMG, dataURL);
                        } else {
                            Log.v("nodata", "No Data Connection");
                        }

                    }

                }

                @Override
                public void onCancelled(c.e.d.n.e_2 databaseError) {
                    Toast.makeText(getApplicationContext(), "Firebase Database Error", Toast.LENGTH_SHORT).show();
                }
            };
            mDatabase.a(new q0(mDatabase.a, postListener, mDatabase.b()));
            mValueEventListener = postListener;

        } else {
            Log.v("no_internet", "No Internet Connection");
        }


        // Runs whether or not the network check passed.
        AppActions.checkUpdateApp(this);

    }

    /**
     * An inner class, so it reaches mDatabaseHandler, version and the activity's resources, and
     * keeps the activity referenced until it finishes; the annotation silences the lint warning
     * about that.
     */
    @SuppressLint("StaticFieldLeak")
    public class DataLoadTask extends AsyncTask<String, Integer, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, the steps AsyncTask runs on the
         * main thread; doInBackground only updates its progress.
         */
        public ProgressDialog dialog = new ProgressDialog(MainActivity.this);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(getResources().getString(R.string.notif_loaddata));
            // Not cancelable, so the user cannot close it before onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.show();

            // An exception while clearing is printed, and the load still runs.
            try {
                // Every finished task sets newInstall to true, so from the second load on, the old
                // playlist and category rows are deleted before new ones are added.
                if (SharedPrefs.getBoolean("newInstall", getApplicationContext())) {
                    mDatabaseHandler.deleteAllDataPlaylist();
                    mDatabaseHandler.deleteAllDataCategory();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public String doInBackground(String... params) {

            try {
                // Expects an object with "category" and "items" arrays. Bad JSON or a missing key
                // ends the task with "0", and rows already added stay until the next load clears them.
                JSONObject data = new JSONObject(NetworkHelper.getJSONString(params[0]));

                JSONArray catobject = data.getJSONArray("category");
                JSONArray object = data.getJSONArray("items");

                // All categories are added before any item, so a JSONException among the
                // categories stops that loop and skips the items entirely.
                for (int i = 0; i < catobject.length(); i++) {

                    JSONObject catobj = catobject.getJSONObject(i);
                    Category category = new Category(catobj.getString("catname"), catobj.getString("catimg"));
                    mDatabaseHandler.AddtoCategory(category);
                }

                for (int i = 0; i < object.length(); i++) {

                    JSONObject obj = object.getJSONObject(i);
                    Item playlist = new Item(obj.getString("file"), obj.getString("title"), obj.getString("description"), obj.getString("type"));
                    mDatabaseHandler.AddtoPlaylist(playlist);
                    // Progress is the index of the item just added, measured against a max equal
                    // to the item count; with 5 items it shows 0 through 4 out of 5.
                    dialog.setProgress(i);
                    dialog.setMax(object.length());

                }
                // onPostExecute stores the version only for "1", so a failed load runs again at
                // the next start. "newInstall" is stored either way.
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSONException; other exception types are not caught here and
            // propagate.
            return "0";
        }

        @Override
        public void onPostExecute(String s) {


            dialog.dismiss();
            if ("1".equals(s)) SharedPrefs.saveInteger("jsVersion", version, getApplicationContext());
            SharedPrefs.saveBoolean("newInstall", true, getApplicationContext());

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first. Otherwise the ad and the rating dialog
        // appear, and the activity is not finished here.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AdsHelper.showStartAppAds(this);
            String str = getString(R.string.notif_rate);
            AppActions.showDialog(this, str);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home does nothing beyond closing the drawer below, since this is already the home
        // screen.
        if (id == R.id.nav_home) {
        } else if (id == R.id.nav_favorite) {
            Intent i = new Intent(MainActivity.this, FavoritesActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_download) {
            Intent i = new Intent(MainActivity.this, DownloadActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_setting) {
            Intent i = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_rate) {
            AppActions.rateApp(this);
        } else if (id == R.id.nav_share) {
            AppActions.shareApp(this);
        } else if (id == R.id.nav_send) {
            AppActions.sendApp(this);
        } else if (id == R.id.nav_police) {
            AppActions.dialogPolice(this);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected in the NavigationView.
        return true;
    }

    /**
     * Static, so the adapter holds no reference to the activity; each call to getItem builds a new
     * fragment.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Positions 0 to 3 follow the tab order set in onCreate; the default is reached only
            // if getCount returns more than 4.
            switch (position) {
                case 0:
                    fragment = new SoundsTab();
                    return fragment;

                case 1:
                    fragment = new AppList();
                    return fragment;

                case 2:
                    fragment = new OnlineTab();
                    return fragment;

                case 3:
                    fragment = new RecentTab();
                    return fragment;

                default:
                    fragment = new RecentTab();
                    return fragment;
            }

        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

    }

    @Override
    public void onResume() {
        AdsHelper.adsResume();
        // An interstitial is requested on every resume, not only the first.
        AdsHelper.loadInterstitialAd(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        AdsHelper.adsPausee();
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Checking one listener is enough because both are assigned together in the online branch
        // of onCreate. Any exception from c is printed, so the player and ads below are still
        // released.
        if (mValueEventListener != null) {
            try {
                mDatabase.c(mValueEventListener);
                mDatabaseVersion.c(mVersionValueEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.v("no_internet", "No Internet Connection");
        }

        Players.releaseExoPlayer();
        AdsHelper.adsDestroy();
        super.onDestroy();
    }

}
