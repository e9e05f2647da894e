package com.galtario.suaraburungperkutut.Fragments;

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
    protected List<c.b.a.f.a_2> rows(c.b.a.g.a_2 db) {
        return db.getAllDataDownload();
    }
}
