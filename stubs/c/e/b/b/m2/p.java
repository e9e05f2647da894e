// Stand-in for ExoPlayer's DefaultBandwidthMeter and its Builder.
package c.e.b.b.m2;

import android.content.Context;

public class p {
    public final Context a;
    public final long b;
    public final int c_4;
    public final boolean d;
    public final boolean e;

    /**
     * The clock is ignored, while ExoPlayer uses it to time transfers.
     */
    public p(Context a, long b, int c_4, boolean d, boolean e, Object clock) {
        this.a = a;
        this.b = b;
        this.c_4 = c_4;
        this.d = d;
        this.e = e;
    }

    public static class b_2 {
        public final Context a;
        public long b;
        public int c_4;
        public boolean d;
        public boolean e;

        public b_2(Context context) {
            a = context;
        }
    }
}
