// Stand-in for ExoPlayer's DrmSessionManager; a is the no-DRM instance.
package c.e.b.b.e2;

public class y {
    public static final y a = new y();
}
