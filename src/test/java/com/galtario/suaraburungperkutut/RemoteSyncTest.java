/*
 * Serves JSON from an in-process HTTP server bound to the port of the database URL resource,
 * starts MainActivity and checks what the app does with the replies. It checks the catalogue
 * version in SharedPrefs, category and playlist rows in DatabaseHandler, the progress dialog,
 * toasts and the promo dialog. The server answers from the files map and counts each answered path
 * in hits. It can delay every reply except the version file, which lets a test rotate or destroy
 * the activity while a load is still running. Replies arrive on server threads, so waitFor
 * alternates main-looper idling with real sleeps.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import c.b.a.g.DatabaseHandler;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.Activity.MainActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteSyncTest {
    /**
     * Request path mapped to response body; a missing path is answered with 404. It is concurrent
     * because server pool threads read it while the test thread writes it.
     */
    private final Map<String, String> files = new ConcurrentHashMap<>();
    /**
     * Requests answered per path, counted only after the exchange is closed, so a rising count
     * means the client got its reply.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private Context ctx;
    private String base;
    /**
     * volatile so server threads see the value the test sets; 0 means no delay.
     */
    private volatile long delayMs;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        base = ctx.getString(R.string.firebase_database_url);
        // Listening on the URL's own port on loopback is what makes the app's requests reach this
        // server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(base).getPort()), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Only the version file skips the delay; with delayMs 1000 every other request is
            // parked for 1,000,000,000 ns.
            LockSupport.parkNanos(path.equals("/v2server.json") ? 0 : delayMs * 1_000_000L);
            String body = files.get(path);
            byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which covers 404s and empty
            // bodies alike.
            ex.sendResponseHeaders(body == null ? 404 : 200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
            hits.merge(path, 1, Integer::sum);
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // dataID is static on MainActivity and would otherwise keep a promo id from an earlier
        // test.
        MainActivity.dataID = 0;
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Version document pointing at cat.json on this server; only a higher jver makes the app fetch
     * the catalogue again.
     */
    private String v2(int jver) {
        return "{\"jsonURI\":\"" + base + "/cat.json\",\"jver\":" + jver + "}";
    }

    // Two sounds per category, each described by its category's name.
    private static String cat(String... names) {
        // For example, cat("Lokal") gives one category Lokal with Lokal.png, and items Lokal1.wav
        // titled "Lokal 1" and Lokal2.wav titled "Lokal 2", both of type Lokal.png; a comma goes
        // only before entries after the first.
        StringBuilder c = new StringBuilder();
        StringBuilder i = new StringBuilder();
        for (String n : names) {
            c.append(c.length() > 0 ? "," : "").append(String.format("{\"catname\":\"%s\",\"catimg\":\"%s.png\"}", n, n));
            for (int k = 1; k <= 2; k++) {
                i.append(i.length() > 0 ? "," : "").append(String.format(
                        "{\"file\":\"%s%d.wav\",\"title\":\"%s %d\",\"description\":\"%s\",\"type\":\"%s.png\"}", n, k, n, k, n, n));
            }
        }
        return "{\"category\":[" + c + "],\"items\":[" + i + "]}";
    }

    private String promo(int id, String title) {
        // Promo entry with its id and title; the image lives on this server and the market link is
        // what the install button must open.
        return String.format("{\"dataID\":%d,\"dataTitle\":\"%s\",\"dataIMG\":\"%s/p.png\",\"dataURL\":\"market://details?id=x\"}", id, title, base);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Runs posted work until done holds (bounded, 5 s).
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Idling first runs callbacks that network threads have already posted, and the sleep
        // gives those threads time between checks. A timeout returns false so the caller's
        // assertTrue fails.
        for (int n = 0; n < 100; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private int jsVersion() {
        return SharedPrefs.getInteger("jsVersion", ctx);
    }

    /**
     * Uses a fresh handler on each call so it reads what the app has committed.
     */
    private int rows(String category) {
        return new DatabaseHandler(ctx).getAllDataPlaylistType(category).size();
    }

    @Test
    public void syncStoresRowsOnceAndHigherVersionReplacesThem() throws Exception {
        files.put("/v2server.json", v2(1));
        files.put("/cat.json", cat("Lokal", "Bangkok"));
        start();
        // The version is saved only after a successful load; the two categories keep server order,
        // and Bangkok gets its two rows.
        assertTrue(waitFor(() -> jsVersion() == 1));
        assertEquals("Lokal", new DatabaseHandler(ctx).getAllDataCategory().get(0).catname);
        assertEquals(2, new DatabaseHandler(ctx).getAllDataCategory().size());
        assertEquals(2, rows("Bangkok"));
        // The progress dialog shown during the load must be dismissed by the end.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        int fetched = hits.get("/cat.json");

        // Second start with jver unchanged: the activity sees version 1, shows no new dialog, does
        // not request cat.json again and adds no duplicate rows. The sleep and idle give any stray
        // load time to show itself.
        MainActivity again = start();
        assertTrue(waitFor(() -> again.version == 1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals(fetched, (int) hits.get("/cat.json"));
        assertEquals(2, rows("Bangkok"));

        // A higher jver replaces the whole catalogue, so Bangkok rows disappear and only Baru
        // remains.
        files.put("/v2server.json", v2(2));
        files.put("/cat.json", cat("Baru"));
        start();
        assertTrue(waitFor(() -> jsVersion() == 2));
        assertEquals(1, new DatabaseHandler(ctx).getAllDataCategory().size());
        assertEquals(0, rows("Bangkok"));
        assertEquals(2, rows("Baru"));
    }

    @Test
    public void badCatalogueIsLoadedAgainAtNextStartAndFailedReadsReachOnCancelled() throws Exception {
        files.put("/v2server.json", v2(3));
        // The item lacks its keys, so the load fails after storing the category.
        files.put("/cat.json", "{\"category\":[{\"catname\":\"A\",\"catimg\":\"a\"}],\"items\":[{}]}");
        MainActivity main = start();
        // newInstall becoming true marks the end of the failed load. The version stays 0 so the
        // next start tries again, and a failed parse gives the database error toast, not
        // onCancelled.
        assertTrue(waitFor(() -> SharedPrefs.getBoolean("newInstall", ctx)));
        assertFalse(main.isFinishing());
        assertEquals(0, jsVersion());
        assertTrue(ShadowToast.showedToast("Firebase Database Error"));
        assertFalse(ShadowToast.showedToast("onCancelled"));

        // Same jver, now with a valid file: the retry leaves one category and two rows, so
        // category A from the failed run is not kept.
        files.put("/cat.json", cat("Lokal"));
        start();
        assertTrue(waitFor(() -> jsVersion() == 3));
        assertEquals(1, new DatabaseHandler(ctx).getAllDataCategory().size());
        assertEquals(2, rows("Lokal"));

        // With the server stopped the read itself fails, and that failure must reach the
        // onCancelled toast.
        server.stop(0);
        start();
        assertTrue(waitFor(() -> ShadowToast.showedToast("onCancelled")));
    }

    @Test
    public void turningTheScreenDuringTheLoadKeepsOneLoad() throws Exception {
        files.put("/v2server.json", v2(1));
        files.put("/cat.json", cat("Lokal"));
        // A 1 s delay on cat.json keeps the load running while the screen turns.
        delayMs = 1000;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // The rotation recreates the activity mid-load. After waiting past the delay, exactly two
        // rows show the load ran once, and the dialog is not left showing.
        RuntimeEnvironment.setQualifiers("+land");
        main.configurationChange();
        assertTrue(waitFor(() -> jsVersion() == 1));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows("Lokal"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promoShowsOnceWithItsTitleAndInstallOpensItsUrl() throws Exception {
        // With an empty title the promo is fetched, so dataTitle is set, but no dialog is shown.
        files.put("/serverpromo.json", promo(2, ""));
        MainActivity empty = start();
        assertTrue(waitFor(() -> empty.dataTitle != null));
        assertNull(ShadowDialog.getLatestDialog());

        files.put("/serverpromo.json", promo(2, "Coba"));
        MainActivity main = start();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Coba", ((TextView) d.findViewById(R.id.message_promo)).getText().toString());
        // Install opens the promo's dataURL with ACTION_VIEW; closing dismisses the dialog and
        // stores id 2 under the promo key.
        d.findViewById(R.id.installNow).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=x", open.getDataString());
        d.findViewById(R.id.close_dialog).performClick();
        assertFalse(d.isShowing());
        assertEquals(2, SharedPrefs.getInteger("promo", ctx));

        // The stored id equals the served one, so no new dialog appears and the latest dialog is
        // still the old one.
        MainActivity again = start();
        assertTrue(waitFor(() -> again.dataTitle != null));
        assertSame(d, ShadowDialog.getLatestDialog());

        // A reply that arrives after onDestroy detached the listener shows nothing, offline by then too.
        files.put("/serverpromo.json", promo(3, "Baru"));
        // Snapshot of the answered count, so the wait below can tell when the delayed reply has
        // been sent.
        int served = hits.get("/serverpromo.json");
        delayMs = 1000;
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        gone.pause().stop().destroy();
        // The wait proves the reply went out after destroy; the extra sleep and idle let any late
        // callback run before the check that no dialog appeared.
        assertTrue(waitFor(() -> hits.get("/serverpromo.json") > served));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(d, ShadowDialog.getLatestDialog());
    }
}
