/*
 * Shows a list of stored sounds under a banner ad. The base class lists favorites;
 * DownloadActivity reuses it by overriding the title and rows hooks. Only the exact favorites
 * class registers itself in the static field, so showdataFavorite reloads the favorites screen and
 * never a downloads screen. The ad calls follow the activity's resume, pause and destroy.
 */
package com.galtario.suaraburungperkutut.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b.ItemAdapter;
import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;

import com.galtario.suaraburungperkutut.R;

import java.util.List;

/**
 * The favorites, opened from the drawer. A row plays from this list, since the stored descriptions
 * carry the nav_favorite prefix.
 */
public class FavoritesActivity extends AppCompatActivity {
    private static FavoritesActivity shown;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppActions.getDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getTitleRes());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FrameLayout banner = findViewById(R.id.banner_layout);
        AdsHelper.loadBannerAd(this, banner);
        // Compares the exact class rather than using instanceof, so a DownloadActivity never
        // registers.
        if (getClass() == FavoritesActivity.class) shown = this;
        show();
    }

    protected int getTitleRes() {
        return R.string.nav_favorite;
    }

    protected List<Item> rows(DatabaseHandler db) {
        return db.getAllDataFavorite();
    }

    private void show() {
        // Builds a fresh helper and adapter on every reload; rows() picks the table according to
        // the subclass.
        recyclerView.setAdapter(new ItemAdapter(this, rows(new DatabaseHandler(this))));
    }

    /**
     * Reloads the favorites screen if it is open.
     */
    public static void showdataFavorite(Context context) {
        if (shown != null) shown.show();
    }

    @Override
    public void onResume() {
        AdsHelper.adsResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        AdsHelper.adsPausee();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only unregisters itself, so a favorites screen that registered later is kept.
        if (shown == this) shown = null;
        AdsHelper.adsDestroy();
        super.onDestroy();
    }
}
