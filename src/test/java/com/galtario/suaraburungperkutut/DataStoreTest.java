/*
 * Checks the store both through a live main screen and on its own. The first test seeds a play
 * count for one bundled file and opens MainActivity with no active network. It then follows the
 * second row's heart through add and remove, checking the icon, the stored favorite and the count
 * label. The second test runs DatabaseHandler on its own: quoted file names, removal, recent
 * reordering, per-category filtering and clearing.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.f.Category;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.Activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    /**
     * Each test gets a fresh Robolectric application, so the database and preferences start empty.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHandler db = new DatabaseHandler(app);

    private static List<String> files(List<Item> items) {
        List<String> f = new ArrayList<>();
        for (Item i : items) f.add(i.file);
        return f;
    }

    /**
     * Returns the resource id the heart's drawable was created from; the numbers asserted below
     * are compared as they stand.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.btn_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void soundRowHeartAddsThenRemovesFavoriteAndShowsPlayCount() {
        String file = "sounds/perkutut-bangkok.wav";
        // The count is keyed by the sound's file path, and the row must show 7.
        SharedPrefs.saveInteger(file, 7, app);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // With no active network info, the connectivity check reports offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = m.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Child 1 is the second bundled row, the one whose stored description ends in Suara
        // Perkutut Bangkok.
        View row = rv.getChildAt(1);
        assertEquals("7", ((TextView) row.findViewById(R.id.viewCount)).getText().toString());
        // Before the click the heart has one id. After the click it has the other, and the stored
        // row's description is the nav_favorite string, a space and the sound's description.
        assertEquals(2131230946, icon(row));

        row.findViewById(R.id.btn_fav).performClick();
        assertEquals(2131230947, icon(row));
        List<Item> fav = db.getSingleFavorite(file);
        assertEquals(1, fav.size());
        assertEquals(app.getString(R.string.nav_favorite) + " Suara Perkutut Bangkok", fav.get(0).description);
        // Rebinding every row shows the icon is read back from the store, not just set on the
        // clicked view: row 1 keeps the second id and row 0 the first.
        rv.getAdapter().notifyDataSetChanged();
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2131230947, icon(rv.getChildAt(1)));
        assertEquals(2131230946, icon(rv.getChildAt(0)));

        rv.getChildAt(1).findViewById(R.id.btn_fav).performClick();
        assertEquals(2131230946, icon(rv.getChildAt(1)));
        assertTrue(db.getSingleFavorite(file).isEmpty());
    }

    @Test
    public void storeRules() {
        // The quote in a'1.mp3 checks that file lookups bind their argument.
        db.AddtoFavorite(new Item("a'1.mp3", "a", "Favorite A", "pic"));
        db.AddtoFavorite(new Item("b.mp3", "b", "Favorite B", "pic"));
        assertEquals(List.of("a'1.mp3"), files(db.getSingleFavorite("a'1.mp3")));
        assertTrue(db.getSingleFavorite("c.mp3").isEmpty());
        db.removeFavorite("a'1.mp3");
        assertEquals(List.of("b.mp3"), files(db.getAllDataFavorite()));

        // Plays a, b, c, a. The second a replaces the first row, so newest first reads a, c, b.
        for (String f : new String[]{"a", "b", "c", "a"}) db.AddtoRecent(new Item(f, f, "D", "pic"));
        assertEquals(List.of("a", "c", "b"), files(db.getAllDataRecent()));

        // Lokal must not match Lokal 2, and the apostrophe in Bangkok's must bind literally.
        String[][] rows = {{"1", "Lokal"}, {"2", "Bangkok's"}, {"3", "Lokal"}, {"4", "Lokal 2"}, {"5", "Bangkok's"}};
        for (String[] r : rows) db.AddtoPlaylist(new Item(r[0], r[0], r[1], "pic"));
        // After one category is stored, both clear calls must leave the playlist and category
        // queries empty.
        db.AddtoCategory(new Category("Lokal", "img"));
        assertEquals(List.of("1", "3"), files(db.getAllDataPlaylistType("Lokal")));
        assertEquals(List.of("2", "5"), files(db.getAllDataPlaylistType("Bangkok's")));
        db.deleteAllDataPlaylist();
        db.deleteAllDataCategory();
        assertTrue(db.getAllDataPlaylistType("Lokal").isEmpty());
        assertTrue(db.getAllDataCategory().isEmpty());
    }
}
