/*
 * Exercises the player screen under Robolectric, with every media source reporting 65 seconds. The
 * tests cover opening from tab 1, play and pause, the next and previous bounds, end-of-track
 * choices, audio focus, favorites, downloads behind a permission, the review prompt on back, the
 * foreground notification and time labels. setUp resets Players' static player and playing flag
 * and reloads the bundled list, so no earlier test's state carries over. open builds Players from
 * an intent carrying the extras it reads. idle advances the main looper's clock, which is what
 * moves playback, completion and the progress loop forward.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.e.SoundsTab;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.Activity.MainActivity;
import com.galtario.suaraburungperkutut.Activity.Players;
import com.galtario.suaraburungperkutut.Notification.MyPlayerService;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * 65000 ms gives a seek-bar maximum of 65 and a remaining label of 1:05.
     */
    private static final int DURATION = 65000;
    /**
     * Serves as both the sound id and the URI that the download request must carry.
     */
    private static final String URL = "http://127.0.0.1:8765/sounds/lokal_1.wav";
    private Application app;
    private Players p;
    private ActivityController<Players> pc;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every data source gets the 65 s duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        Players.exoPlayer = null;
        Players.isPlay = false;
        // With swrandomlist unset in the fresh preferences, mItemList keeps the file order, so
        // openBundled's positions are fixed.
        SoundsTab.loadJSON(app);
    }

    private Players open(int pos, String id, String name, String desc, String img) {
        // Extras carrying the list position, sound id, name, description and picture.
        Intent i = new Intent(app, Players.class).putExtra("POSITION", pos).putExtra("ID_AUDIO", id)
                .putExtra("ID_NAME", name).putExtra("ID_DESCRIPSI", desc).putExtra("ID_IMAGE", img);
        // setup() runs create, start and resume. The controller is kept so a test can later pause,
        // stop and destroy the screen.
        p = (pc = Robolectric.buildActivity(Players.class, i).setup()).get();
        idle(0);
        return p;
    }

    private Players openBundled(int pos) {
        Item it = SoundsTab.mItemList.get(pos);
        return open(pos, it.file, it.title, it.description, it.type);
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs whatever becomes due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Seek-bar progress loops waiting on the main thread.
    private static int loops() {
        StringBuilder q = new StringBuilder();
        Looper.getMainLooper().dump(q::append, "");
        // Counts occurrences of Players$ in the looper dump. split with limit -1 keeps trailing
        // empty parts, so n matches give n+1 parts; for example, two matches give 3 parts and a
        // result of 2.
        return q.toString().split("Players\\$", -1).length - 1;
    }

    private String title() {
        return p.getJudul.getText().toString();
    }

    private void click(View v) {
        v.performClick();
        idle(0);
    }

    private static int icon(ImageButton b) {
        return shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bundledSoundFromTab1Plays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Clicking child 1, the second bundled sound, starts Players with that row's extras.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Players.class.getName(), started.getComponent().getClassName());
        p = Robolectric.buildActivity(Players.class, started).setup().get();
        idle(0);
        // The title reads Play before the first press and the sound's title once it plays.
        assertEquals("Play", title());
        assertEquals(R.drawable.btn_play, icon(p.btnPlay));
        click(p.btnPlay);
        assertTrue(Players.exoPlayer.h());
        assertEquals("perkutut bangkok", title());
        assertEquals("Suara Perkutut Bangkok", p.titleToolbar.getText().toString());
        assertEquals(View.INVISIBLE, p.statusProges.getVisibility());
        assertEquals(View.VISIBLE, p.btnPlay.getVisibility());
        // 65000 / 1000 = 65. After 3500 ms of looper time, elapsed reads 0:03 and progress 3,
        // because partial seconds are dropped.
        assertEquals(DURATION / 1000, p.seekBar.getMax());
        assertEquals("1:05", p.remainingTimeLabel.getText().toString());
        idle(3500);
        assertEquals("0:03", p.elapsedTimeLabel.getText().toString());
        assertEquals(3, p.seekBar.getProgress());
    }

    @Test
    public void playAndPauseButton() {
        openBundled(0);
        click(p.btnPlay);
        // The second press pauses: the flag drops, the title reads Paused and the play icon
        // returns. The third press resumes the same sound under its title.
        assertTrue(Players.isPlay);
        assertEquals(R.drawable.btn_paush, icon(p.btnPlay));
        click(p.btnPlay);
        assertFalse(Players.exoPlayer.h());
        assertFalse(Players.isPlay);
        assertEquals("Paused", title());
        assertEquals(R.drawable.btn_play, icon(p.btnPlay));
        click(p.btnPlay);
        assertTrue(Players.exoPlayer.h());
        assertEquals("perkutut lokal", title());
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        List<Item> items = SoundsTab.mItemList;
        openBundled(0);
        click(p.btnPlay);
        // At position 0, previous toasts No Sound and stays put. Two nexts reach index 2 with no
        // toast, and a third next toasts and stays, because index 2 is the last of the three
        // bundled sounds.
        click(p.btnPrevious);
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Players.positionPlay);
        ShadowToast.reset();
        click(p.btnNext);
        click(p.btnNext);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, Players.positionPlay);
        assertEquals(items.get(2).file, Players.musicid);
        assertEquals(items.get(2).title, title());
        assertTrue(Players.exoPlayer.h());
        click(p.btnNext);
        assertEquals("No Sound", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Players.positionPlay);
        click(p.btnPrevious);
        assertEquals(1, Players.positionPlay);
        assertEquals(items.get(1).title, Players.musicname);
        // One progress loop whatever the song changes, and none once the screen is gone.
        assertEquals(1, loops());
        // Destroying the screen must remove its pending loop, leaving zero.
        pc.pause().stop().destroy();
        assertEquals(0, loops());
    }

    @Test
    public void endOfTrackFollowsRepeatButtonThenSettingsElseStops() {
        openBundled(0);
        click(p.btnPlay);
        // One second past the 65 s end, with no repeat setting, playback stops, the flag clears
        // and the play icon returns.
        idle(DURATION + 1000);
        assertFalse(Players.exoPlayer.h());
        assertFalse(Players.isPlay);
        assertEquals(0, Players.exoPlayer.q());
        assertEquals(R.drawable.btn_play, icon(p.btnPlay));

        // The repeat button toggles with a toast and an icon change. With it on, the track is
        // still playing one second after its end, and the checked value is below 2000.
        click(p.btnRepeat);
        assertEquals("Repeat is ON", ShadowToast.getTextOfLatestToast());
        assertEquals(2131230970, icon(p.btnRepeat));
        click(p.btnPlay);
        idle(DURATION + 1000);
        assertTrue(Players.exoPlayer.h());
        assertTrue(Players.exoPlayer.q() < 2000);

        click(p.btnRepeat);
        assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
        // With the button off, the swrepeat setting alone keeps the track going, and the repeat
        // icon shows it.
        SharedPrefs.saveBoolean("swrepeat", true, app);
        idle(DURATION);
        assertTrue(Players.exoPlayer.h());
        assertEquals(2131230970, icon(p.btnRepeat));

        SharedPrefs.saveBoolean("swrepeat", false, app);
        // With swshuffle on, the end of the track loads the sound at Players.position. The test
        // reads that position instead of predicting the random pick.
        SharedPrefs.saveBoolean("swshuffle", true, app);
        idle(DURATION);
        Item picked = SoundsTab.mItemList.get(Players.position);
        assertEquals(picked.file, Players.musicid);
        assertEquals(picked.title, title());
        assertEquals(2131230974, icon(p.btnRepeat));
        assertTrue(Players.exoPlayer.h());
    }

    @Test
    public void audioFocusLossPausesAndGainResumes() {
        openBundled(0);
        AudioManager.OnAudioFocusChangeListener l =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        click(p.btnPlay);
        // A transient loss pauses but leaves isPlay true, which is what lets the later gain
        // resume. After the user pauses, isPlay is false, so a gain does not restart playback.
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(Players.exoPlayer.h());
        assertEquals("Paused", title());
        assertTrue(Players.isPlay);
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(Players.exoPlayer.h());
        assertEquals("perkutut lokal", title());
        click(p.btnPlay);
        l.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(Players.exoPlayer.h());
    }

    @Test
    public void favouriteFromPlayer() {
        openBundled(0);
        String id = Players.musicid;
        assertEquals(2131230946, icon(p.btnFavorite));
        // The player's heart stores the row with the Favorite prefix. Reopening the same sound
        // reads the store and shows the heart as set, and a second click removes the row with a
        // toast.
        click(p.btnFavorite);
        assertEquals(2131230947, icon(p.btnFavorite));
        List<Item> fav = new DatabaseHandler(app).getSingleFavorite(id);
        assertEquals(1, fav.size());
        assertEquals("Favorite Suara Perkutut Lokal", fav.get(0).description);
        openBundled(0);
        assertEquals(2131230947, icon(p.btnFavorite));
        click(p.btnFavorite);
        assertEquals("Favorite remove", ShadowToast.getTextOfLatestToast());
        assertEquals(2131230946, icon(p.btnFavorite));
        assertTrue(new DatabaseHandler(app).getSingleFavorite(id).isEmpty());
    }

    @Test
    public void downloadAsksPermissionEnqueuesAndRecordsCompletion() {
        open(0, URL, "Manggung-Pagi", "Perkutut Lokal", "http://127.0.0.1:8765/lokal.png");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // First attempt: a confirm dialog, then a permission request with code 1. A denied result
        // toasts and enqueues nothing.
        click(p.btnDownload);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download this sound?", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, shadowOf(p).getLastRequestedPermission().requestCode);
        p.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(dm).getRequestCount());

        // Once permission is granted, confirming enqueues at once. The title turns the hyphen into
        // a space, and the destination is that title plus .wav in the Suara Burung Perkutut
        // folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(p.btnDownload);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, shadowOf(dm).getRequestCount());
        ShadowDownloadManager.ShadowRequest req = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals(URL, req.getUri().toString());
        assertEquals("Manggung Pagi", req.getTitle());
        String dest = req.getDestination().getPath();
        assertTrue(dest, dest.endsWith("/Suara Burung Perkutut/Manggung Pagi.wav"));

        // The completion broadcast makes the screen toast, switch the download icon, and store one
        // Download-prefixed row whose file is the local path.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(0);
        assertEquals("Complated", ShadowToast.getTextOfLatestToast());
        assertEquals(2131230944, icon(p.btnDownload));
        List<Item> rows = new DatabaseHandler(app).getAllDataDownload();
        assertEquals(1, rows.size());
        assertEquals("Download Perkutut Lokal", rows.get(0).description);
        // On a freshly opened screen, pressing download now toasts and opens no dialog.
        openBundled(0);
        ShadowAlertDialog.reset();
        click(p.btnDownload);
        assertEquals("Complated ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(new File(dest).getPath(), rows.get(0).file);
    }

    @Test
    public void reviewOnThirdBackFailsWithoutStoreAndThanksWithIt() {
        // Each back press counts toward the review. The first two show nothing. The third asks for
        // a review, which fails with a toast when the store package is absent and starts no
        // activity.
        for (int n = 0; n < 3; n++) {
            openBundled(0).onBackPressed();
            idle(0);
            assertEquals(n < 2 ? null : "In-App Request Failed", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(p).getNextStartedActivity());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // With the store package installed and the counter at 2, the next back starts the review
        // flow. Its wrapper activity has to be built by hand before the thank-you toast appears.
        SharedPrefs.saveInteger("review", 2, app);
        openBundled(0).onBackPressed();
        idle(0);
        Intent flow = shadowOf(p).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup();
        idle(0);
        assertEquals("Review Completed, Thank You!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playStartsForegroundServiceNamingTheSound() {
        // Opening bundled item 2 starts MyPlayerService with the foreground action. Running its
        // start command gives a notification carrying that sound's title and description.
        openBundled(2);
        Intent started = shadowOf(p).getNextStartedService();
        assertEquals("ACTION_START_FOREGROUND_SERVICE", started.getAction());
        assertEquals(MyPlayerService.class.getName(), started.getComponent().getClassName());
        MyPlayerService s = Robolectric.buildService(MyPlayerService.class, started).create().startCommand(0, 1).get();
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("perkutut katuranggan", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Suara Perkutut Katuranggan", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void createTimeLabelRules() {
        openBundled(0);
        // Minutes are not zero-padded; seconds always have two digits, with partial seconds
        // dropped, so 9999 ms gives 0:09. From one hour up the hours lead and the minutes stay
        // unpadded: 3725000 ms is 1 h 2 min 5 s, giving 1:2:05.
        assertEquals("0:00", p.createTimeLabel(0));
        assertEquals("0:09", p.createTimeLabel(9999));
        assertEquals("0:59", p.createTimeLabel(59000));
        assertEquals("1:05", p.createTimeLabel(65000));
        assertEquals("59:59", p.createTimeLabel(3599000));
        assertEquals("1:0:00", p.createTimeLabel(3600000));
        assertEquals("1:2:05", p.createTimeLabel(3725000));
    }
}
