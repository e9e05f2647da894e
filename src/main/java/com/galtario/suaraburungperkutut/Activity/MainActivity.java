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

import b.b.c.i;
import b.b.c.j;
import b.o.c.e0;
import b.o.c.z;

import c.b.a.c.b_2;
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

/**
 * Home screen with drawer navigation and four tabs over a ViewPager. When online, it also listens
 * on "v2server" and "serverpromo" and reacts when the stored counters are behind the remote ones.
 */
public class MainActivity extends j implements NavigationView.a_2 {

    // Firebase Database Variable
    private g_2 mDatabase;
    private g_2 mDatabaseVersion;
    private p mValueEventListener;
    private p mVersionValueEventListener;


    // Data Load Variable
    private c.b.a.g.a_2 mDatabaseHandler;
    public String dataTitle;
    public String dataIMG;
    public String dataURL;

    // Data Load Json Variable
    public String dataJSONURL;
    public int version;

    /**
     * Static, so the last promo ID read is shared by every MainActivity instance.
     */
    public static int dataID;

    public FrameLayout linearlayout;
    public SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    public TabLayout tabLayout;
    public i.a_2 dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c.b.a.c.c_2.getDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dialog = new i.a_2(this);

        linearlayout = findViewById(R.id.banner_layout);
        b_2.loadBannerAd(this, linearlayout);
        b_2.startAPPAds(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        b.b.c.c_2 toggle = new b.b.c.c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the toggle as a drawer listener
        if (drawer.v_2 == null) {
            drawer.v_2 = new ArrayList<>();
        }
        // The toggle is added directly to the drawer's listener list, which is created on first
        // use.
        drawer.v_2.add(toggle);

        // Sync the toggle indicator with the current drawer state
        if (toggle.b.n(GravityCompat.START)) {
            toggle.e(1.0F);
        } else {
            toggle.e(0.0F);
        }
        b.b.d.a.d_2 toggleIcon = toggle.c;
        // The description resource depends on the drawer state: e when open, d when closed.
        int toggleDescription = toggle.b.n(GravityCompat.START) ? toggle.e : toggle.d;
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            // Setting the flag after logging means the warning appears at most once per toggle.
            toggle.f = true;
        }
        toggle.a.a(toggleIcon, toggleDescription);
        navigationView.setNavigationItemSelectedListener(this);

        mViewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout.g_2 tab1 = tabLayout.h();
        tab1.a(getResources().getString(R.string.tab_text_1));
        // The second argument is true only while b_4 is still empty, which holds for the first tab
        // alone.
        tabLayout.a(tab1, tabLayout.b_4.isEmpty());
        TabLayout.g_2 tab2 = tabLayout.h();
        tab2.a(getResources().getString(R.string.tab_text_2));
        tabLayout.a(tab2, tabLayout.b_4.isEmpty());
        TabLayout.g_2 tab3 = tabLayout.h();
        tab3.a(getResources().getString(R.string.tab_text_3));
        tabLayout.a(tab3, tabLayout.b_4.isEmpty());
        TabLayout.g_2 tab4 = tabLayout.h();
        tab4.a(getResources().getString(R.string.tab_text_4));
        tabLayout.a(tab4, tabLayout.b_4.isEmpty());

        // Keep the tabs in sync with page swipes
        if (mViewPager.k0 == null) {
            mViewPager.k0 = new ArrayList<>();
        }
        // Page swipes update the tab strip through this wrapper. The listener below handles the
        // other direction, from tab tap to page.
        mViewPager.k0.add(new TabLayout.h(tabLayout));
        TabLayout.d_2 onTabSelectedListener = new TabLayout.d_2() {
            @Override
            public void onTabSelected(TabLayout.g_2 tab) {
                mViewPager.setCurrentItem(tab.d);
            }
            @Override
            public void onTabUnselected(TabLayout.g_2 tab) {

            }

            @Override
            public void onTabReselected(TabLayout.g_2 tab) {

            }
        };
        if (!tabLayout.T.contains(onTabSelectedListener)) {
            tabLayout.T.add(onTabSelectedListener);
        }

        // This is where I am validating that we have internet
        if (c.b.a.g.b_2.isNetworkAvailable(this)) {

            // Offline at startup, the handler, references and listeners stay null. DataLoadTask
            // only starts inside this branch, so it always sees a handler. onDestroy repeats the
            // network check and catches exceptions for the same reason.
            mDatabaseHandler = new c.b.a.g.a_2(this);
            mDatabaseVersion = c.e.d.n.i.a().b().e("v2server");

            p valueEventListener = new p() {
                @Override
                public void onDataChange(c.e.d.n.d_2 dataSnapshot) {

                    Iterator<m> childNodes = dataSnapshot.a.iterator();
                    c_2$a children = new c_2$a(new c.e.d.n.c_2(dataSnapshot, childNodes));
                    while (children.hasNext()) {
                        children.next();
                        // Both keys are read from the node itself, not the child. A missing key
                        // makes requireNonNull throw, and a non-integer "jver" makes parseInt
                        // throw. With no children the previous dataJSONURL and version are kept.
                        dataJSONURL = Objects.requireNonNull(dataSnapshot.a("jsonURI").c()).toString();
                        version = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("jver").c()).toString());
                    }

                    // A reload starts only when the stored version is lower. For example, stored 3
                    // and remote 4 start a load, and onPostExecute then stores 4, so the same
                    // version is not loaded again.
                    if (c.b.a.g.c_2.getInteger("jsVersion", getApplicationContext()) < version) {
                        new DataLoadTask().execute(dataJSONURL);
                    } else {
                        Log.v("noupdatedata", "No Update Data");
                    }

                }
                @Override
                public void onCancelled(c.e.d.n.e_2 databaseError) {
                    Toast.makeText(getApplicationContext(), "onCancelled", Toast.LENGTH_SHORT).show();
                }
            };

            // The listener is also kept in a field so onDestroy can detach it from the same
            // reference.
            mDatabaseVersion.a(new q0(mDatabaseVersion.a, valueEventListener, mDatabaseVersion.b()));
            mVersionValueEventListener = valueEventListener;

            mDatabase = c.e.d.n.i.a().b().e("serverpromo");

            p postListener = new p() {
                @Override
                public void onDataChange(c.e.d.n.d_2 dataSnapshot) {

                    Iterator<m> childNodes = dataSnapshot.a.iterator();
                    c_2$a children = new c_2$a(new c.e.d.n.c_2(dataSnapshot, childNodes));
                    while (children.hasNext()) {
                        children.next();
                        // Same rule as the version node: all four keys must be present, and
                        // "dataID" must parse as an integer.
                        dataID = Integer.parseInt(Objects.requireNonNull(dataSnapshot.a("dataID").c()).toString());
                        dataTitle = Objects.requireNonNull(dataSnapshot.a("dataTitle").c()).toString();
                        dataIMG = Objects.requireNonNull(dataSnapshot.a("dataIMG").c()).toString();
                        dataURL = Objects.requireNonNull(dataSnapshot.a("dataURL").c()).toString();

                    }

                    // A promo needs a dataID above the stored "promo" value and three non-empty
                    // strings.
                    if (c.b.a.g.c_2.getInteger("promo", getApplicationContext()) < dataID) {
                        if (!TextUtils.isEmpty(dataTitle) && !TextUtils.isEmpty(dataIMG) && !TextUtils.isEmpty(dataURL)) {
                            c.b.a.c.c_2.showPromoAds(MainActivity.this, dataTitle, dataIMG, dataURL);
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


        c.b.a.c.c_2.checkUpdateApp(this);

    }

    @SuppressLint("StaticFieldLeak")
    public class DataLoadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog dialog = new ProgressDialog(MainActivity.this);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage(getResources().getString(R.string.notif_loaddata));
            // Not cancelable, so the user waits until the load ends.
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.show();

            try {
                // "newInstall" is set after every load. Once it is set, old rows are cleared
                // before reinserting, so a reload replaces data instead of appending.
                if (c.b.a.g.c_2.getBoolean("newInstall", getApplicationContext())) {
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
                // ends the task with "0", and rows already added stay.
                JSONObject data = new JSONObject(c.b.a.g.b_2.getJSONString(params[0]));

                JSONArray catobject = data.getJSONArray("category");
                JSONArray object = data.getJSONArray("items");

                for (int i = 0; i < catobject.length(); i++) {

                    JSONObject catobj = catobject.getJSONObject(i);
                    c.b.a.f.c_2 category = new c.b.a.f.c_2(catobj.getString("catname"), catobj.getString("catimg"));
                    mDatabaseHandler.AddtoCategory(category);
                }

                for (int i = 0; i < object.length(); i++) {

                    JSONObject obj = object.getJSONObject(i);
                    c.b.a.f.a_2 playlist = new c.b.a.f.a_2(obj.getString("file"), obj.getString("title"), obj.getString("description"), obj.getString("type"));
                    mDatabaseHandler.AddtoPlaylist(playlist);
                    dialog.setProgress(i);
                    // Progress is set before max. With 10 items the last update is progress 9 of
                    // max 10.
                    dialog.setMax(object.length());

                }
                // onPostExecute does not read this result. It stores version and "newInstall"
                // either way.
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "0";
        }

        @Override
        public void onPostExecute(String s) {


            dialog.dismiss();
            c.b.a.g.c_2.saveInteger("jsVersion", version, getApplicationContext());
            c.b.a.g.c_2.saveBoolean("newInstall", true, getApplicationContext());

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first. Only when it is closed does back show the ad and the
        // rating dialog, and the activity is not finished here.
        if (drawer.n(GravityCompat.START)) {
            drawer.b(GravityCompat.START);
        } else {
            b_2.showStartAppAds(this);
            String str = getString(R.string.notif_rate);
            c.b.a.c.c_2.showDialog(this, str);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home needs no action; the drawer is still closed below.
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
            c.b.a.c.c_2.rateApp(this);
        } else if (id == R.id.nav_share) {
            c.b.a.c.c_2.shareApp(this);
        } else if (id == R.id.nav_send) {
            c.b.a.c.c_2.sendApp(this);
        } else if (id == R.id.nav_police) {
            c.b.a.c.c_2.dialogPolice(this);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.b(GravityCompat.START);

        // Returning true reports the item as handled.
        return true;
    }

    /**
     * Four fixed pages. Positions above 3 fall into default and get the same fragment type as page
     * 3.
     */
    public static class SectionsPagerAdapter extends e0 {

        public SectionsPagerAdapter(z fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new c.b.a.e.c_2();
                    return fragment;

                case 1:
                    fragment = new AppList();
                    return fragment;

                case 2:
                    fragment = new c.b.a.e.b_2();
                    return fragment;

                case 3:
                    fragment = new c.b.a.e.d_2();
                    return fragment;

                default:
                    fragment = new c.b.a.e.d_2();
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
        b_2.adsResume();
        // An interstitial is loaded again on every resume.
        b_2.loadInterstitialAd(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        b_2.adsPausee();
        super.onPause();
    }

    @Override
    public void onDestroy() {

        if (c.b.a.g.b_2.isNetworkAvailable(this)) {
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
        b_2.adsDestroy();
        super.onDestroy();
    }

}
