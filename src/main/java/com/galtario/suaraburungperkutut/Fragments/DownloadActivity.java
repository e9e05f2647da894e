package com.galtario.suaraburungperkutut.Fragments;

import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;

import com.galtario.suaraburungperkutut.R;

import java.util.List;

/**
 * The downloaded sounds, opened from the drawer. A row plays the stored file from this list.
 */
public class DownloadActivity extends FavoritesActivity {

    @Override
    protected int getTitleRes() {
        return R.string.nav_download;
    }

    @Override
    protected List<Item> rows(DatabaseHandler db) {
        return db.getAllDataDownload();
    }
}
