// Stand-in for ExoPlayer's ExoPlaybackException.
package c.e.b.b;

public class n0 extends Exception {
    public n0(String message, Throwable cause) {
        super(message, cause);
    }
}
