/*
 * Plays one sound chosen by intent extras and lets the user step through, repeat, shuffle,
 * favorite and download sounds from a playlist picked in onCreate. The current song lives in the
 * static fields musicid, musicname, musicdesc and musicimg, which the button handlers, the
 * playback-state listener, the download broadcast receiver and startPlaySong all read and
 * overwrite. Each change of song goes through startPlaySong, which builds a media source, hands it
 * to exoPlayer, restarts the seek-bar loop in UpdateSeekBar and then refreshes the favorite and
 * repeat icons, play count, recents and the foreground service in checkConfiguration. Downloads go
 * through DownloadManager, and a completion broadcast records the saved file in the database. Back
 * presses are counted in SharedPrefs to trigger an in-app review flow once.
 */
package com.galtario.suaraburungperkutut.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import c.b.a.c.AdsHelper;
import c.b.a.c.AppActions;
import c.b.a.e.RecentTab;
import c.b.a.e.SoundsTab;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;
import c.b.a.g.NetworkHelper;
import c.b.a.g.SharedPrefs;

import c.e.b.b.e2.t;
import c.e.b.b.e2.y;
import c.e.b.b.f0;
import c.e.b.b.i2.o0;
import c.e.b.b.j1;
import c.e.b.b.k2.l;
import c.e.b.b.m2.k;
import c.e.b.b.m2.p;
import c.e.b.b.m2.r;
import c.e.b.b.n0;
import c.e.b.b.n2.g0;
import c.e.b.b.p0;
import c.e.b.b.v1;
import c.e.b.b.x1;
import c.e.b.b.z0;
import c.e.b.f.a.d.f_2;
import c.e.b.f.a.f.g_2;
import c.e.b.f.a.f.i;
import c.e.b.f.a.h.b_2;
import c.e.b.f.a.h.e_2;
import c.e.b.f.a.h.h;
import c.e.b.f.a.h.o;
import c.e.b.f.a.h.s;

import com.galtario.suaraburungperkutut.Fragments.FavoritesActivity;
import com.galtario.suaraburungperkutut.Notification.MyPlayerService;
import com.galtario.suaraburungperkutut.R;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;

@SuppressWarnings("ALL")
public class Players extends AppCompatActivity {

    public DatabaseHandler db;
    /**
     * True only after the user pressed play in onPlayClick; playback-state changes alone never set
     * it. The audio-focus callbacks act only while it is true, and releaseExoPlayer does nothing
     * when it is false.
     */
    public static boolean isPlay = false;
    private boolean isRepeat = false;
    /**
     * The song currently loaded. These are static, so a broadcast arriving later, or any other
     * screen, sees whatever song was loaded last.
     */
    public static String musicid, musicname, musicdesc, musicimg;
    /**
     * Static so that the static releaseExoPlayer can reach it; once it is set to null, the
     * seek-bar runnable in UpdateSeekBar stops reposting itself.
     */
    public static p0 exoPlayer;
    public TextView getJudul, titleToolbar, elapsedTimeLabel, remainingTimeLabel;
    public ProgressBar statusProges;
    public ImageView cancel_buf;
    public AppCompatSeekBar seekBar;
    public ImageButton btnPlay, btnRepeat, btnDownload, btnFavorite;
    public ImageButton btnPrevious, btnNext;
    public FrameLayout linearlayout;
    private RoundedImageView img_toolbar;
    public Activity context;
    public DatabaseHandler databaseHandler;
    private boolean isFavorite = false;
    private Handler handler;
    public p bandwidthMeter;
    public k.a_2 dataSourceFactory;
    private c.e.b.f.a.f.a_2 manager;
    private ReviewInfo reviewInfo;
    /**
     * positionPlay is the list index taken from the intent and stepped by next and previous, while
     * position is also written by the shuffle branches, which leave positionPlay unchanged, so
     * stepping after a shuffle resumes from the last non-shuffled index.
     */
    public static int position, positionPlay;
    public Random mRandom = new Random();
    /**
     * Replaced in onCreate by the playlist that matches musicdesc or musicimg; next, previous and
     * shuffle index into it.
     */
    public List<Item> mItemList = new ArrayList<>();

    /**
     * Only AUDIOFOCUS_GAIN resumes; the permanent and transient losses, and the transient gains
     * too, all go to focusPause. Because focusPause leaves isPlay true, a later AUDIOFOCUS_GAIN
     * resumes playback without user input.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                focusStart();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                focusPause();
                break;
        }
    };

    public void mAudioManager() {
        // Called once from onCreate, so focus is requested once per activity and the listener
        // above handles every later change.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        am.requestAudioFocus(mOnAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public void focusStart() {
        // No-op unless the user had started playback, so regaining focus never starts a song the
        // user paused.
        if (isPlay){
                exoPlayer.b(true);
                getJudul.setText(musicname);
                btnPlay.setImageResource(R.drawable.btn_paush);
                //Start Playback Music
            }
    }

    public void focusPause() {

        // Leaves isPlay set so that focusStart can resume after the focus comes back.
        if (isPlay){
            exoPlayer.b(false);
            getJudul.setText(getResources().getString(R.string.btn_pause));
            btnPlay.setImageResource(R.drawable.btn_play);
        }
    }

    @Override
    public void onPause() {
        AdsHelper.adsPausee();
        super.onPause();
    }

    @Override
    public void onResume() {
        AdsHelper.adsResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        AdsHelper.adsDestroy();
        // Ends the self-reposting seek-bar runnable; the player itself is left as it is.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme choice is in place before any view is inflated.
        AppActions.getDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.players);
        context = this;
        btnPlay = findViewById(R.id.btnPlay);
        btnRepeat = findViewById(R.id.btnRepeat);
        btnDownload = findViewById(R.id.btnDownload);
        btnFavorite = findViewById(R.id.btnFavorite);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnNext = findViewById(R.id.btnNext);
        getJudul = findViewById(R.id.getJudul);
        seekBar = findViewById(R.id.seekBar);
        statusProges = findViewById(R.id.statusProges);
        cancel_buf = findViewById(R.id.cancel_buf);
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabel);
        titleToolbar = findViewById(R.id.titleToolbar);
        img_toolbar = findViewById(R.id.img_toolbar);

        linearlayout = findViewById(R.id.banner_layout);
        AdsHelper.loadBannerAd(this, linearlayout);

        databaseHandler = new DatabaseHandler(context);
        getJudul.setSelected(true);
        Intent iin = getIntent();

        // The whole player setup runs only when removing "suaraburungperkutut" from the package
        // name leaves exactly "com.galtario."; any other package name skips it and finishes the
        // activity at once.
        if (getApplication().getPackageName().replace("suaraburungperkutut", "").equals("com.galtario."))
        {

            // The playlist source is decided from text in the extras: a description containing the
            // favorite label selects favorites, one containing the download label selects
            // downloads, an image string containing ASSET selects the SoundsTab list, and anything
            // else is looked up as a playlist type. The favorite and download labels get into the
            // description because the favorite button and the download receiver below prefix them
            // when saving items.
            positionPlay = iin.getIntExtra("POSITION", 0);
            musicid = iin.getStringExtra("ID_AUDIO");
            // Dashes in the name become spaces; the same name is used as the download file name in
            // DownloadProses.
            musicname = iin.getStringExtra("ID_NAME").replace("-", " ");
            musicdesc = iin.getStringExtra("ID_DESCRIPSI");
            musicimg = iin.getStringExtra("ID_IMAGE");

            //Check play list music
            if (musicdesc.contains(getResources().getString(R.string.nav_favorite)))
            {
                mItemList = databaseHandler.getAllDataFavorite();

            }
            else if (musicdesc.contains(getResources().getString(R.string.nav_download)))
            {
                mItemList = databaseHandler.getAllDataDownload();

            }
            else if (musicimg.contains("ASSET"))
            {
                // The list is assigned by reference, so this activity and SoundsTab share one
                // list object.
                mItemList = SoundsTab.mItemList;
            }
            else {
                mItemList = databaseHandler.getAllDataPlaylistType(musicdesc);
            }

            titleToolbar.setText(musicdesc);
            Picasso.get().load(musicimg).placeholder(R.mipmap.ic_launcher).into(img_toolbar, null);

            // bandwidthMeter is kept in a field so that startPlaySong can pass it to the data
            // source for internet sounds only.
            p.b_2 builder = new p.b_2(context);
            bandwidthMeter = new p(builder.a, builder.b, builder.c_4, builder.d, builder.e, null);

            //Build the player
            c.e.b.b.k2.f_2 trackSelector = new c.e.b.b.k2.f_2(this);
            c.e.b.b.m2.s.b_2 httpFactory = new c.e.b.b.m2.s.b_2();
            httpFactory.e = true;
            r playerDataSource = new r(context, httpFactory);
            v1.b_2 playerBuilder = new v1.b_2(this);
            c.e.b.b.i2.p mediaSourceFactory = new c.e.b.b.i2.p(playerDataSource, new c.e.b.b.f2.f_2());
            // The builder's fields are assigned only while playerBuilder.q is still false; q is
            // set to true just before the builder is consumed by the v1 constructor, so further
            // assignments after that point would reach the h.i check with false.
            c.d.a.a.h.i(!playerBuilder.q);
            playerBuilder.e = mediaSourceFactory;
            c.d.a.a.h.i(!playerBuilder.q);
            playerBuilder.d = trackSelector;
            c.d.a.a.h.i(!playerBuilder.q);
            playerBuilder.q = true;
            v1 player = new v1(playerBuilder);
            exoPlayer = player;
            // Only onPlaybackStateChanged does work; the state numbers 4, 3 and 2 pick the end,
            // ready and buffering handling below.
            player.u(new j1.c_2() {
                @Override
                public void onTimelineChanged(x1 timeline, int reason)
                {
                }

                public void onTracksChanged(o0 trackGroups, l trackSelections) {}

                @Override
                public void onLoadingChanged(boolean isLoading)
                {
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case 4: // ended

                            // Order of precedence when a sound ends: the saved repeat preference,
                            // then the saved shuffle preference, then the session-only isRepeat
                            // toggle, then stop and rewind to 0 with isPlay cleared.
                            if (SharedPrefs.getBoolean("swrepeat", context)){
                                ((f0) exoPlayer).r(0L);
                                btnPlay.setImageResource(R.drawable.btn_paush);
                                btnRepeat.setImageResource(R.drawable.ic_repeat_on);

                            } else if (SharedPrefs.getBoolean("swshuffle", context)){
                                // nextInt(size) gives an index from 0 to size minus 1; for a list
                                // of 5 items any of 0 to 4 can come back, including the song that
                                // just ended.
                                position = new Random().nextInt((mItemList.size() - 1) + 1);
                                musicid = mItemList.get(position).file;
                                musicname = mItemList.get(position).title;
                                musicdesc = mItemList.get(position).description;
                                musicimg = mItemList.get(position).type;
                                startPlaySong();

                            }  else if (isRepeat) {

                                ((f0) exoPlayer).r(0L);
                                btnPlay.setImageResource(R.drawable.btn_paush);
                                btnRepeat.setImageResource(R.drawable.ic_repeat_on);

                            } else {

                                // Playback is turned off and the position rewound so that pressing
                                // play starts the sound again from the beginning.
                                exoPlayer.b(false);
                                ((f0) exoPlayer).r(0L);
                                isPlay = false;
                                btnPlay.setImageResource(R.drawable.btn_play);

                            }
                            break;

                        case 3: // ready

                            //Hide status progress bar and enable button play
                            btnPlay.setVisibility(View.VISIBLE);
                            statusProges.setVisibility(View.INVISIBLE);
                            cancel_buf.setVisibility(View.INVISIBLE);
                            getJudul.setText(getResources().getString(R.string.btn_play));

                            // On ready the title first shows the play label, and only when h() is
                            // true is it replaced by the song name, toolbar text and image of the
                            // current song.
                            if (exoPlayer.h()){
                                getJudul.setText(musicname);
                                titleToolbar.setText(musicdesc);
                                Picasso.get().load(musicimg)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .into(img_toolbar, null);
                            }
                            break;

                        case 2: // buffering

                            // Disable button play when buffering
                            if (musicid.contains("https://") || musicid.contains("http://")) {

                                //Show status progress bar and disable button play
                                statusProges.setVisibility(View.VISIBLE);
                                // Only internet sounds show the spinner here; local and asset
                                // sounds keep the play button visible while buffering.
                                cancel_buf.setVisibility(View.VISIBLE);
                                btnPlay.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }

                public void onRepeatModeChanged(int repeatMode) {}

                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

                @Override
                public void onPlayerError(n0 error) {
                }

            });

            //call audiofocus
            mAudioManager();

            //Run Start Play Proces
            startPlaySong();

            //Klick button play
            btnPlay.setOnClickListener(this::onPlayClick);

            //Klick button previous
            btnPrevious.setOnClickListener(view -> {

                // With shuffle saved the button picks a random index instead of stepping back.
                if (SharedPrefs.getBoolean("swshuffle", context)){

                    position = mRandom.nextInt((mItemList.size() - 1) + 1);
                    musicid = mItemList.get(position).file;
                    musicname = mItemList.get(position).title;
                    musicdesc = mItemList.get(position).description;
                    musicimg = mItemList.get(position).type;

                } else if (positionPlay > 0) {

                    --positionPlay;
                    position = positionPlay;
                    musicid = mItemList.get(positionPlay).file;
                    musicname = mItemList.get(position).title;
                    musicdesc = mItemList.get(position).description;
                    musicimg = mItemList.get(position).type;
                    positionPlay = position;
                } else {
                    // At index 0 nothing is changed, so the startPlaySong call below reloads and
                    // restarts the current song after the toast.
                    Toast.makeText(context, "No Sound", Toast.LENGTH_SHORT).show();
                }
                startPlaySong();
            });

            //Klick button next
            btnNext.setOnClickListener(view -> {

                // Same as previous: shuffle picks any index, otherwise positionPlay steps forward
                // while it stays below the last index; at the last item the current song is
                // reloaded.
                if (SharedPrefs.getBoolean("swshuffle", context)) {

                    position = mRandom.nextInt((mItemList.size() - 1) + 1);
                    musicid = mItemList.get(position).file;
                    musicname = mItemList.get(position).title;
                    musicdesc = mItemList.get(position).description;
                    musicimg = mItemList.get(position).type;

                } else if (positionPlay < (mItemList.size() - 1)) {

                    position = ++positionPlay;
                    musicid = mItemList.get(position).file;
                    musicname = mItemList.get(position).title;
                    musicdesc = mItemList.get(position).description;
                    musicimg = mItemList.get(position).type;
                    positionPlay = position;
                } else {
                    Toast.makeText(context, "No Sound", Toast.LENGTH_SHORT).show();
                }
                startPlaySong();
            });

            // Klick button repeat
            btnRepeat.setOnClickListener(view -> {

                // Toggles only the session flag; the saved swrepeat preference is not changed, and
                // checkConfiguration resets isRepeat from it on the next song.
                if (isRepeat) {

                    isRepeat = false;
                    Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
                    btnRepeat.setImageResource(R.drawable.ic_repeat_off);

                } else {

                    isRepeat = true;
                    Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                    btnRepeat.setImageResource(R.drawable.ic_repeat_on);

                }
            });

            //Klick button download
            btnDownload.setOnClickListener(this::onDownloadClick);

            //Klick button favorite
            btnFavorite.setOnClickListener(view -> {

                // db is assigned in checkConfiguration, which startPlaySong runs before this
                // listener can fire, and isFavorite mirrors what that check found for the current
                // musicid.
                if (isFavorite) {

                    db.removeFavorite(musicid);
                    btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_off));
                    isFavorite = false;
                    Toast.makeText(context, "Favorite remove", Toast.LENGTH_SHORT).show();

                } else {

                    // The favorite label is prefixed to the description so that playing this item
                    // from the favorites list makes onCreate load the favorites playlist.
                    db.AddtoFavorite(new Item(musicid, musicname, getResources().getString(R.string.nav_favorite) + " " + musicdesc, musicimg));
                    btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_on));
                    isFavorite = true;
                    Toast.makeText(context, "Favorite add", Toast.LENGTH_SHORT).show();
                }

                // Refreshes the other lists so they reflect the change; any failure there is only
                // logged and does not undo the database change.
                try {
                    FavoritesActivity.showdataFavorite(context);
                    SoundsTab.loadJSON(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            //Get code result downloadmanager
            BroadcastReceiver onComplete = new BroadcastReceiver() {

                @Override
                public void onReceive(Context ctxt, Intent intent) {

                    //Tambahkan ke folder dan database
                    File mFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ File.separator+ctxt.getResources().getString(R.string.app_name));
                    // The download label prefix on the description makes startPlaySong treat the
                    // stored path as a local file when this item is played from the downloads
                    // list.
                    DatabaseHandler dbTempat = new DatabaseHandler(ctxt);
                    // The entry is built from the static song fields as they are when the
                    // broadcast arrives, and the stored path ends in the URL's extension, as
                    // DownloadProses saves it. The receiver
                    // runs for every DownloadManager completion broadcast it receives.
                    dbTempat.AddtoDownload(new Item(mFolder.getPath() + File.separator + musicname + musicid.substring(musicid.lastIndexOf(".")), musicname, getResources().getString(R.string.nav_download) + " " +musicdesc, musicimg));
                    // The download icon and toast refer to whatever song is current when the
                    // broadcast arrives, which may differ from the song that was queued.
                    btnDownload.setImageResource(R.drawable.ic_downloaded);
                    Toast.makeText(getApplicationContext(), "Complated", Toast.LENGTH_SHORT).show();
                }
            };

            // Listen for DownloadManager completion broadcasts
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        else {
            finish();
        }
    }

    // Creat Play Folder to phone storage
    public boolean createFolder() {
        // Returns true when the app folder under the public Downloads directory already exists or
        // was created, and false when mkdirs fails or an exception is thrown.
        try {
            final File mFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + getString(R.string.app_name));
            if (!mFolder.exists()) {
                if (!mFolder.mkdirs()) {
                    Log.d("App", "failed to create directory");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    // Run Download Music
    public void DownloadProses() {

         // Nothing is queued when the folder cannot be created, and no message is shown in that
         // case.
         if (createFolder()) {

            // Download Proses to Download Folder
            String url = musicid;
            String filetype = url.substring(url.lastIndexOf("."));
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(musicid))
                    .setTitle(musicname)
                    .setDescription(context.getResources().getString(R.string.download))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, File.separator+ context.getResources().getString(R.string.app_name)+ File.separator+ musicname + filetype)
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
        }
    }

    // Start Play Proses
    private void startPlaySong() {

        // Any exception while building or loading the source is caught and only printed, leaving
        // the previous source and UI state in place.
        try {
            c.e.b.b.i2.f0 mediaSource;

            if (musicid.contains("https://") || musicid.contains("http://")) {

                //data from internet
                r dataSource = new r(getApplicationContext(), g0.u(getApplicationContext(), getPackageName()), bandwidthMeter);
                dataSourceFactory = dataSource;

                mediaSource = createMediaSource(z0.a(musicid), dataSource);
                btnDownload.setImageResource(R.drawable.ic_download);
                getJudul.setText(getResources().getString(R.string.btn_bufering));

            } else {

                // Both local branches show the downloaded icon, since there is nothing left to
                // download for them.
                if (musicdesc.contains(getResources().getString(R.string.nav_download))) {

                    btnDownload.setImageResource(R.drawable.ic_downloaded);

                    //data from downloaded file
                    r dataSource = new r(getApplicationContext(), g0.u(getApplicationContext(), getPackageName()), null);
                    dataSourceFactory = dataSource;

                    mediaSource = createMediaSource(z0.a(musicid), dataSource);

                } else {

                    btnDownload.setImageResource(R.drawable.ic_downloaded);

                    //data from app assets
                    r dataSource = new r(getApplicationContext(), g0.u(getApplicationContext(), getPackageName()), null);
                    dataSourceFactory = dataSource;

                    mediaSource = createMediaSource(z0.a("asset:///" + musicid), dataSource);
                }

            }
            // The seek-bar loop restarts only after the new source is handed to exoPlayer, so it
            // reads values for the new song.
            exoPlayer.l(mediaSource);
            UpdateSeekBar();

            // Spinner shown and play button hidden until playback state 3 reverses this in the
            // listener, for every source type.
            statusProges.setVisibility(View.VISIBLE);
            cancel_buf.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.INVISIBLE);

            checkConfiguration();

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // Build a progressive media source for the given item
    private c.e.b.b.i2.f0 createMediaSource(z0 mediaItem, r dataSource) {
        // Builds a fresh extractor factory, drm provider and load-error policy on every call, so
        // nothing is cached between songs.
        c.e.b.b.i2.j extractorFactory = new c.e.b.b.i2.j(new c.e.b.b.f2.f_2());
        t drmProvider = new t();
        c.e.b.b.m2.t loadErrorPolicy = new c.e.b.b.m2.t();
        Objects.requireNonNull(mediaItem.b);
        z0.e_2 drmConfiguration = mediaItem.b.c_4;
        y drmSessionManager;
        // drmProvider caches its result: it is rebuilt only when the item's c_4 differs from the
        // stored one, all under a lock on drmProvider.a. Without a c_4, or when g0.a is below 18,
        // y.a is used instead.
        if (drmConfiguration != null && g0.a >= 18) {
            synchronized (drmProvider.a) {
                if (!g0.a(drmConfiguration, drmProvider.b)) {
                    drmProvider.b = drmConfiguration;
                    drmProvider.c_4 = drmProvider.a(drmConfiguration);
                }
                drmSessionManager = drmProvider.c_4;
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            drmSessionManager = y.a;
        }
        return new c.e.b.b.i2.f0(mediaItem, dataSource, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576, null);
    }

    public static void releaseExoPlayer() {

        // Releases only when isPlay is true and h() returns true; in any other case exoPlayer is
        // kept, and any exception is caught and printed.
        try {
            if (isPlay) {

                if (exoPlayer.h()) {
                    isPlay = false;
                    exoPlayer.b(false);
                    ((f0) exoPlayer).i(false);
                    exoPlayer.a();
                    // Setting the static field to null is what stops the UpdateSeekBar runnable,
                    // which checks for null before each tick.
                    exoPlayer = null;
                }

            } else {
                Log.v("not_playing", "Not Play Audio");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Check Configuration
    private void checkConfiguration() {

        // Reassigns db on every song, which the favorite button relies on.
        db = new DatabaseHandler(context);
        List<Item> data = db.getSingleFavorite(musicid);

        // An empty result turns the favorite off; a match on file turns it on; a non-empty result
        // with a different file leaves isFavorite as it was.
        if (data.size() == 0) {
            btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_off));
            isFavorite = false;
        } else if (data.get(0).getFile().equals(musicid)) {
            btnFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_on));
            isFavorite = true;
        }

        // The saved repeat preference wins over shuffle; with shuffle alone isRepeat is left
        // unchanged and only the icon shows shuffle.
        if (SharedPrefs.getBoolean("swrepeat", context)) {
            isRepeat = true;
            btnRepeat.setImageResource(R.drawable.ic_repeat_on);

        } else if (SharedPrefs.getBoolean("swshuffle", context)) {
            btnRepeat.setImageResource(R.drawable.ic_shuffle);
        } else {
            isRepeat = false;
            btnRepeat.setImageResource(R.drawable.ic_repeat_off);
        }

        // Count plays and add to recent
        SharedPrefs.saveInteger(musicid, SharedPrefs.getInteger(musicid, context) + 1, context);
        // The play count is kept in SharedPrefs under the musicid itself and grows by 1 each time
        // a song is started, even when the same song is reloaded.
        new DatabaseHandler(context).AddtoRecent(new Item(musicid, musicname, musicdesc, musicimg));

        try {
            RecentTab.showdata(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service is started again with the same action on every song change.
        Intent serviceIntent = new Intent(getApplicationContext(), MyPlayerService.class);
        serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        startService(serviceIntent);

    }

    // Handling  Progress Update
    public void UpdateSeekBar() {

        ((f0) exoPlayer).r(0);

        // The bar works in units of 1000 of the player's time values; the labels use the raw
        // values through createTimeLabel.
        seekBar.setProgress(0);
        seekBar.setMax((int) (exoPlayer.n() / 1000));
        elapsedTimeLabel.setText(createTimeLabel((int)exoPlayer.q()));
        remainingTimeLabel.setText(createTimeLabel((int)exoPlayer.n()));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release of a drag seeks: progress 42 becomes r(42000), matching the
                // division by 1000 used for the bar.
                int progress = seekBar.getProgress();
                ((f0) exoPlayer).r(progress * 1000);
            }
        });

        //update progres
        if (handler == null) handler = new Handler();
        // The runnable reposts itself every 1000 ms for as long as exoPlayer is non-null. The
        // handler is created once and reused; a new song replaces the old loop, and onDestroy ends it.
        handler.removeCallbacksAndMessages(null);
        // A new song clears the old callbacks first, so at most one runnable from this method
        // keeps reposting itself.
        handler.post(new Runnable() {
            public void run() {

                // The loop ends on the first tick that finds exoPlayer null, and no later tick is
                // posted.
                if (exoPlayer != null) {
                    seekBar.setMax((int) exoPlayer.n() / 1000);
                    int mCurrentPosition = (int) exoPlayer.q() / 1000;
                    seekBar.setProgress(mCurrentPosition);

                    // Use a  handler to set proses from URL
                    if (musicid.contains("https://") || musicid.contains("http://"))
                    {
                        //Set Progress Internet Bufering in seconds, like the progress
                        long bufferedPosition = ((f0) exoPlayer).g();
                        // When g() returns that sentinel the secondary progress is 0; otherwise it
                        // is divided by 1000 to match the bar's units.
                        seekBar.setSecondaryProgress(bufferedPosition == -9223372036854775807L ? 0 : (int) bufferedPosition / 1000);
                    }

                    elapsedTimeLabel.setText(createTimeLabel((int)exoPlayer.q()));
                    remainingTimeLabel.setText(createTimeLabel((int)exoPlayer.n()));
                    // Reposting each second from inside run keeps the bar and labels refreshed
                    // while the player exists.
                    handler.postDelayed(this, 1000);
                }
            }
        });

    }

    // Set label elapsedTimeLabel
    public String createTimeLabel(int time) {
        // Splits milliseconds into hours, minutes and seconds; for 3725000 it gives hour 1, rest
        // 125000, min 2, sec 5 and returns "1:2:05", while 65000 gives "1:05".
        String timeLabel = "";
        int hour = time / (60 * 60 * 1000);
        int rest = time % (60 * 60 * 1000);
        int min = rest / 60000;
        int sec = rest % 60000 / 1000;
        // The hour part is added only when nonzero; minutes are never zero-padded, seconds always
        // take two digits.
        if (hour > 0) {
            timeLabel = hour + ":";
        }
        timeLabel += min + ":";
        if (sec < 10) timeLabel += "0" + sec;
        else timeLabel += sec;
        return timeLabel;
    }

    //Handling permission Storage
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 is the request made by isPermissionGranted, so granting it starts the
            // download at once without pressing OK again.
            case 1:
                // checks whether user has granted permission
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    DownloadProses();
                else Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //Open Dialog Download
    public void showDialogDownload(){
        // Only an OK button is shown; dismissing the dialog queues nothing.
        new AlertDialog.Builder(context)
                .setMessage(getResources().getString(R.string.download))
                .setPositiveButton(context.getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        //Cek Permision
                        if (isPermissionGranted()) {
                            // Run Download music
                            DownloadProses();
                        }
                    }
                }).show();
    }

    //Cek Permision
    private boolean isPermissionGranted() {

        // When the permission is missing this returns false straight away; on SDK 23 and above it
        // also asks, and the answer arrives in onRequestPermissionsResult, while below 23 it only
        // returns false.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            return false;
        } else {
            return true;
        }
    }

    private void onPlayClick(View view) {

        // h() decides the direction: when it is true the button turns playback off and clears
        // isPlay, otherwise it turns it on and sets isPlay.
        if (exoPlayer.h()) {

            //Disable Play
            if (exoPlayer != null) {
                exoPlayer.b(false);
                isPlay = false;
                getJudul.setText(getResources().getString(R.string.btn_pause));
                btnPlay.setImageResource(R.drawable.btn_play);
            }

        } else {

            //Play
            if (exoPlayer != null) {

                exoPlayer.b(true);
                isPlay = true;
                getJudul.setText(musicname);
                btnPlay.setImageResource(R.drawable.btn_paush);
                //Start Playback Music
            }
        }
    }

    private void onDownloadClick(View view) {

        // Only internet sounds can be downloaded; local and asset sounds just show the completed
        // toast.
        if (musicid.contains("https://") || musicid.contains("http://")) {

            if (NetworkHelper.isNetworkAvailable(context)) {

                // A saved true flag under the song name is treated as already downloaded, so no
                // dialog is shown.
                if (SharedPrefs.getBoolean(musicname, context)) {


                    Toast.makeText(getApplicationContext(), "Complated ", Toast.LENGTH_SHORT).show();

                } else {
                    showDialogDownload();
                }

            } else {
                Toast.makeText(context, "Internet Connection Error", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Complated ", Toast.LENGTH_SHORT).show();
        }
    }

    // Setup Review

    private void Review() {

        // The review manager is stored in manager because onReviewInfo casts it back to d_2, so
        // onReviewInfo must only run after this method has set it.
        Context context = this.context;
        c.e.b.e.a_2.T(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        Context applicationContext = context.getApplicationContext();

        if (applicationContext == null) {
            applicationContext = context;
        }

        c.e.b.f.a.f.d_2 reviewManager = new c.e.b.f.a.f.d_2(new i(applicationContext));
        manager = reviewManager;

        // Request the review info
        i reviewService = reviewManager.a;
        f_2 logger = i.a;
        logger.b(4, "requestInAppReview (%s)", new Object[]{reviewService.c_4});
        s managerInfoTask;
        // With reviewService.b null the task is created already failed, so only the failure
        // listener below fires; otherwise reviewService.b is asked to complete taskSource.
        if (reviewService.b == null) {
            logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
            managerInfoTask = new s<>();
            managerInfoTask.e(new c.e.b.f.a.f.f_2());
        } else {
            o taskSource = new o<>();
            reviewService.b.a(new g_2(reviewService, taskSource, taskSource));
            managerInfoTask = taskSource.a;
        }

        // onReviewInfo is registered as the completion callback on the shared executor before f()
        // is called.
        c.e.b.f.a.h.a_2<ReviewInfo> onInfo = this::onReviewInfo;
        Executor executor = c.e.b.f.a.h.f_2.a;
        managerInfoTask.b.a(new h<>(executor, onInfo));
        managerInfoTask.f();

        //Review Exception
        managerInfoTask.a(executor, new b_2() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(Players.this.context,
                        "In-App Request Failed",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void onReviewInfo(e_2<ReviewInfo> task) {
        // Nothing happens when task.c() is false; failure is reported by the listener registered
        // in Review.
        if (task.c()) {
            // We can get the ReviewInfo object
            reviewInfo = task.b();

            // Launch the review flow
            c.e.b.f.a.f.d_2 reviewManager = (c.e.b.f.a.f.d_2) manager;
            // The review is shown by starting PlayCoreDialogWrapperActivity with the confirmation
            // intent from reviewInfo, the current window's system UI flags and a result receiver
            // that completes flowSource.
            Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", context.getWindow().getDecorView().getWindowSystemUiVisibility());
            o flowSource = new o<>();
            intent.putExtra("result_receiver", new c.e.b.f.a.f.c_2(reviewManager.b, flowSource));
            context.startActivity(intent);
            s flow = flowSource.a;

            Executor executor = c.e.b.f.a.h.f_2.a;
            flow.a(executor, new b_2() {
                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(Players.this.context, "Rating Failed",
                            Toast.LENGTH_SHORT).show();
                }
            });

            // Runs once the flow has finished, whatever its result
            c.e.b.f.a.h.a_2<Void> onFlowComplete = task1 -> {
                Toast.makeText(Players.this.context, "Review Completed, Thank You!",
                        Toast.LENGTH_SHORT).show();
            };
            // The completion toast is registered in addition to the failure toast, so a failed
            // flow can show both.
            flow.b.a(new h<>(executor, onFlowComplete));
            flow.f();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The counter is read from SharedPrefs under "review" and grows by 1 on each back press;
        // when it reads 2 it is stored as 3 and Review runs. From 3 on it keeps growing and never
        // returns to 2, so this path triggers Review only once.
        int m = 0;
        //Show review
        m = SharedPrefs.getInteger("review", context);
        if (m == 2) {
            m = 3;
            SharedPrefs.saveInteger("review", m, context);
            Review();
        } else {
            m++;
            SharedPrefs.saveInteger("review", m, context);
        }

    }

}
