// Stand-in for ExoPlayer's MediaItem: a URI and an optional DRM configuration.
package c.e.b.b;

import android.net.Uri;

public class z0 {
    public final g_2 b;

    private z0(g_2 b) {
        this.b = b;
    }

    public static z0 a(String uri) {
        return new z0(new g_2(Uri.parse(uri), null));
    }

    // Playback properties: the URI and the DRM configuration (null for a plain URI).
    public static class g_2 {
        public final Uri a;
        public final e_2 c_4;

        public g_2(Uri a, e_2 c_4) {
            this.a = a;
            this.c_4 = c_4;
        }
    }

    // DRM configuration.
    public static class e_2 {
    }
}
