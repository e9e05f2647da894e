/*
 * Drives the tabs of MainActivity and the favorites and download screens offline, checking the
 * rows each list shows and the extras of the Players intent a row tap sends. Helpers find a tab's
 * RecyclerView by fragment class and force a layout so rows exist without a window. They read the
 * text view of each row and tap a row to capture the started intent. Static state in Players and
 * OnlineTab is reset before each test, and tests that need categories or recent, favorite or
 * download rows insert them through DatabaseHandler.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.b.a.e.OnlineTab;
import c.b.a.e.RecentTab;
import c.b.a.e.SoundsTab;
import c.b.a.f.Category;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.Activity.MainActivity;
import com.galtario.suaraburungperkutut.Activity.Players;
import com.galtario.suaraburungperkutut.Fragments.AppList;
import com.galtario.suaraburungperkutut.Fragments.DownloadActivity;
import com.galtario.suaraburungperkutut.Fragments.FavoritesActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHandler db = new DatabaseHandler(app);
    /**
     * The three bundled sounds in the order SoundsTab lists them when no search or shuffle
     * applies.
     */
    private static final List<String> SOUNDS = List.of("perkutut-lokal", "perkutut-bangkok", "perkutut-katuranggan");

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // With no active network the app makes no remote calls, so only bundled and database rows
        // appear.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Players.isPlay = false;
        // category is static on OnlineTab; clearing it drops a category chosen in an earlier test.
        OnlineTab.category = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return m;
    }

    private static RecyclerView tab(FragmentActivity a, Class<?> c) {
        idle();
        // Returns the view of the first fragment of the given class, cast to RecyclerView, and
        // fails if no such tab is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (RecyclerView) f.getView();
        throw new AssertionError(c);
    }

    private static List<String> titles(RecyclerView rv) {
        // Without a window no layout pass runs, so measuring and laying out at 1080 by 1920 binds
        // the rows; only rows that fit in that height are read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) t.add(((TextView) rv.getChildAt(i).findViewById(R.id.text)).getText().toString());
        return t;
    }

    private static Intent tap(android.app.Activity a, RecyclerView rv, int row) {
        titles(rv);
        // The row's linearLayout takes the click, not the row view itself.
        rv.getChildAt(row).findViewById(R.id.linearLayout).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Players.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void rowTapOnSoundsTabOpensPlayerWithRowExtras() {
        MainActivity m = main();
        // Row 1 is perkutut-bangkok: its file sits under sounds/, and its image extra is ASSET.
        Intent i = tap(m, tab(m, SoundsTab.class), 1);
        assertEquals(1, i.getIntExtra("POSITION", -1));
        assertEquals("sounds/perkutut-bangkok.wav", i.getStringExtra("ID_AUDIO"));
        assertEquals("perkutut-bangkok", i.getStringExtra("ID_NAME"));
        assertEquals("Suara Perkutut Bangkok", i.getStringExtra("ID_DESCRIPSI"));
        assertEquals("ASSET", i.getStringExtra("ID_IMAGE"));
    }

    @Test
    public void toolbarSearchNarrowsAndEmptyQueryRestores() throws Exception {
        MainActivity m = main();
        RecyclerView rv = tab(m, SoundsTab.class);
        SearchView search = (SearchView) ((Toolbar) m.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // "BANG" matches perkutut-bangkok, so the match ignores case; the static mItemList is
        // narrowed along with the adapter.
        search.setQuery("BANG", false);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("perkutut-bangkok"), titles(rv));
        assertEquals(1, SoundsTab.mItemList.size());
        search.setQuery("", false);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(SOUNDS, titles(rv));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms plus idling, about 5 s; it returns quietly on timeout and
        // leaves the failure to the assertions that follow.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++, idle()) Thread.sleep(10);
    }

    @Test
    public void randomListSettingShufflesButKeepsTheSounds() {
        // With swrandomlist on, each loadJSON may reorder the list. Over 30 reloads, at least two
        // orders must differ, yet every order holds the same three sounds.
        SharedPrefs.saveBoolean("swrandomlist", true, app);
        MainActivity m = main();
        Set<List<String>> orders = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            SoundsTab.loadJSON(m);
            List<String> t = titles(tab(m, SoundsTab.class));
            orders.add(t);
            assertEquals(new HashSet<>(SOUNDS), new HashSet<>(t));
            assertEquals(3, t.size());
        }
        assertTrue(orders.size() > 1);
    }

    @Test
    public void categoryTapListsItsSoundsOnTab3() {
        // Categories are added Lokal first and the rows interleaved, so the tab has to filter by
        // category while keeping insertion order.
        db.AddtoCategory(new Category("Lokal", "file:///l.png"));
        db.AddtoCategory(new Category("Bangkok", "file:///b.png"));
        String[][] rows = {{"b1", "Bangkok"}, {"l1", "Lokal"}, {"b2", "Bangkok"}, {"l2", "Lokal"}};
        for (String[] r : rows) db.AddtoPlaylist(new Item(r[0], r[0], r[1], "pic"));
        MainActivity m = main();
        ViewPager pager = m.findViewById(R.id.container);
        pager.setCurrentItem(1);
        // Before any tap the online tab lists the first category, Lokal.
        assertEquals(List.of("l1", "l2"), titles(tab(m, OnlineTab.class)));
        RecyclerView cats = tab(m, AppList.class);
        assertEquals(List.of("Lokal", "Bangkok"), titles(cats));
        // Tapping the second category moves the pager to page 2 and relists the tab with Bangkok
        // rows.
        cats.getChildAt(1).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView rv = tab(m, OnlineTab.class);
        assertEquals(List.of("b1", "b2"), titles(rv));
        Intent i = tap(m, rv, 1);
        // POSITION indexes the category's own list, so index 1 maps to b2's file.
        assertEquals(db.getAllDataPlaylistType("Bangkok").get(i.getIntExtra("POSITION", -1)).file, i.getStringExtra("ID_AUDIO"));
    }

    @Test
    public void recentTabShowsAPlayNewestFirst() {
        db.AddtoRecent(new Item("old.mp3", "old", "Old", "pic"));
        MainActivity m = main();
        ((ViewPager) m.findViewById(R.id.container)).setCurrentItem(3);
        RecyclerView recent = tab(m, RecentTab.class);
        assertEquals(List.of("old"), titles(recent));
        Intent i = tap(m, tab(m, SoundsTab.class), 1);
        // Opening Players with the tap's intent records the play, which the recent tab then lists
        // first with the title "perkutut bangkok".
        Robolectric.buildActivity(Players.class, i).setup();
        idle();
        assertEquals(List.of("perkutut bangkok", "old"), titles(recent));
    }

    @Test
    public void favoritesAndDownloadsListTheirRowsAndPlayFromThem() {
        // Each row's description is the screen's navigation label, a space and a name.
        String fav = app.getString(R.string.nav_favorite) + " ", dl = app.getString(R.string.nav_download) + " ";
        db.AddtoFavorite(new Item("f1", "f1", fav + "A", "pic"));
        db.AddtoDownload(new Item("/d1", "d1", dl + "Bangkok", "pic"));
        db.AddtoDownload(new Item("/d2", "d2", dl + "Lokal", "pic"));
        FavoritesActivity f = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView rv = f.findViewById(R.id.recyclerView);
        assertEquals(List.of("f1"), titles(rv));
        db.AddtoFavorite(new Item("x.mp3", "x", fav + "X", "pic"));
        // showdataFavorite is static and reloads the open list from the database without
        // recreating the screen.
        FavoritesActivity.showdataFavorite(app);
        assertEquals(List.of("f1", "x"), titles(rv));
        Players p = Robolectric.buildActivity(Players.class, tap(f, rv, 1)).setup().get();
        // The player takes the favorites as its playlist, so it holds both rows.
        assertEquals(2, p.mItemList.size());

        DownloadActivity d = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        rv = d.findViewById(R.id.recyclerView);
        assertEquals(List.of("d1", "d2"), titles(rv));
        Intent i = tap(d, rv, 1);
        p = Robolectric.buildActivity(Players.class, i).setup().get();
        // POSITION indexes the player's own list and must land on d2.
        assertEquals("d2", p.mItemList.get(i.getIntExtra("POSITION", -1)).title);
    }
}
