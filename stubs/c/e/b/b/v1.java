// Stand-in for ExoPlayer's SimpleExoPlayer: hands playback on to android.media.MediaPlayer.
package c.e.b.b;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class v1 implements p0, f0 {
    public static class b_2 {
        public final Context a;
        public boolean q;
        public c.e.b.b.i2.p e;
        public c.e.b.b.k2.f_2 d;

        public b_2(Context a) {
            this.a = a;
        }
    }

    private static final String ASSET = "asset:///";
    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private final List<j1.c_2> listeners = new CopyOnWriteArrayList<>();
    private int state = 1; // 1 idle, 2 buffering, 3 ready, 4 ended
    private boolean prepared, playWhenReady, remote;
    private int bufferedPercent;
    private long pendingSeekMs;

    public v1(b_2 builder) {
        context = builder.a;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeekMs > 0) mp.seekTo((int) pendingSeekMs);
            if (playWhenReady) mp.start();
            setState(3);
        });
        player.setOnCompletionListener(mp -> setState(4));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new n0("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
    }

    public void u(j1.c_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void l(c.e.b.b.i2.f0 source) {
        String uri = source.a.b.a.toString();
        player.reset();
        prepared = false;
        bufferedPercent = 0;
        pendingSeekMs = 0;
        remote = uri.startsWith("http://") || uri.startsWith("https://");
        try {
            if (uri.startsWith(ASSET)) {
                try (AssetFileDescriptor fd = context.getAssets().openFd(uri.substring(ASSET.length()))) {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else {
                player.setDataSource(uri);
            }
            player.prepareAsync();
            setState(2);
        } catch (IOException | RuntimeException e) {
            fail(new n0("Cannot open " + uri, e));
        }
    }

    @Override
    public void b(boolean play) {
        playWhenReady = play;
        if (!prepared || state == 4) return; // ended stays ended until a seek, as in ExoPlayer
        if (play) player.start();
        else if (player.isPlaying()) player.pause();
    }

    @Override
    public boolean h() {
        return prepared && player.isPlaying();
    }

    @Override
    public long n() {
        int duration = prepared ? player.getDuration() : -1;
        return duration < 0 ? -9223372036854775807L : duration; // C.TIME_UNSET while unknown
    }

    @Override
    public long q() {
        return prepared ? player.getCurrentPosition() : pendingSeekMs;
    }

    @Override
    public void r(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        player.seekTo((int) positionMs);
        if (state == 4) { // seeking out of the end makes the player ready again
            if (playWhenReady) player.start();
            setState(3);
        }
    }

    @Override
    public long g() {
        if (!prepared) return 0;
        long duration = Math.max(player.getDuration(), 0);
        // For http(s) URIs this estimates from MediaPlayer's percentage (40% of 200000 ms gives
        // 80000), and other media counts as fully buffered; ExoPlayer reports the position
        // actually loaded.
        return remote ? bufferedPercent * duration / 100 : duration;
    }

    @Override
    public void i(boolean reset) {
        if (prepared) player.stop();
        prepared = false;
        // The reset flag is ignored and listeners hear of no idle state, while ExoPlayer's stop
        // reports STATE_IDLE and, with reset, clears the media.
        state = 1;
    }

    @Override
    public void a() {
        player.release();
        prepared = false;
        state = 1;
        listeners.clear();
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (j1.c_2 listener : listeners) listener.onPlaybackStateChanged(newState);
    }

    private void fail(n0 error) {
        prepared = false;
        state = 1;
        for (j1.c_2 listener : listeners) listener.onPlayerError(error);
    }
}
