// Stand-in for ExoPlayer's Player interface, holding its event listener.
package c.e.b.b;

public interface j1 {
    interface c_2 {
        default void onTimelineChanged(x1 timeline, int reason) {}

        default void onLoadingChanged(boolean isLoading) {}

        default void onPlaybackStateChanged(int playbackState) {}

        default void onPlayerError(n0 error) {}
    }
}
