/*
 * Checks app helpers and two activities under Robolectric: the developer-page intent from moreApp,
 * a toast's text, the About launch, and recursive deletion by SettingActivity.deleteDir. It also
 * checks that Players.releaseExoPlayer clears the static player only once playback has started.
 * Each result is read back from Robolectric shadows as started intents, toasts or static fields.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;
import c.b.a.e.SoundsTab;
import c.b.a.f.Item;

import com.galtario.suaraburungperkutut.Activity.About;
import com.galtario.suaraburungperkutut.Activity.Players;
import com.galtario.suaraburungperkutut.Activity.SettingActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    @Test
    public void moreAppToastAboutAndDeleteDir() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AppActions.moreApp(a);
        assertEquals("https://play.google.com/store/apps/developer?id=" + a.getString(R.string.more_app),
                shadowOf(a).getNextStartedActivity().getDataString());
        AppActions.showToast(a, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        AdsHelper.startAboutActivity(a);
        assertEquals(About.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // deleteDir gets a nested tree: a subdirectory holding a file, plus a file at the top. The
        // root can only go if the contents are removed first.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File dir = new File(s.getCacheDir(), "d");
        assertTrue(new File(dir, "sub").mkdirs());
        assertTrue(new File(dir, "sub/f").createNewFile() && new File(dir, "g").createNewFile());
        assertTrue(s.deleteDir(dir));
        assertFalse(dir.exists());
        // Once the directory is gone, a second call returns false, and so does null, so failure is
        // reported without an exception.
        assertFalse(s.deleteDir(dir));
        assertFalse(s.deleteDir(null));
    }

    @Test
    public void releaseExoPlayerOnlyWhilePlaying() {
        // Every data source reports 5000 ms with no preparation delay, so the shadow player can
        // start playing.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // isPlay is static and outlives a test, so it is reset before the player screen starts.
        Players.isPlay = false;
        SoundsTab.loadJSON(Robolectric.buildActivity(Activity.class).get());
        Item it = SoundsTab.mItemList.get(0);
        Players p = Robolectric.buildActivity(Players.class, new Intent().putExtra("ID_AUDIO", it.file)
                .putExtra("ID_NAME", it.title).putExtra("ID_DESCRIPSI", it.description).putExtra("ID_IMAGE", it.type)).setup().get();
        // Idling runs the setup work posted during create, so the player exists before release is
        // tried.
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing playing, release leaves the player in place; after the play click the same
        // call nulls it and clears isPlay.
        Players.releaseExoPlayer();
        assertNotNull(Players.exoPlayer);
        p.btnPlay.performClick();
        Players.releaseExoPlayer();
        assertNull(Players.exoPlayer);
        assertFalse(Players.isPlay);
    }
}
