// Stand-in for ExoPlayer's DefaultDrmSessionManagerProvider.
package c.e.b.b.e2;

import c.e.b.b.z0;

public class t {
    public final Object a = new Object();
    public z0.e_2 b;
    public y c_4;

    /**
     * Always returns the no-DRM instance and ignores the configuration, while ExoPlayer builds a
     * DRM session manager from it.
     */
    public y a(z0.e_2 configuration) {
        return y.a;
    }
}
