// Stand-in for ExoPlayer's ProgressiveMediaSource: keeps the media item the player opens.
package c.e.b.b.i2;

import c.e.b.b.e2.y;
import c.e.b.b.m2.k;
import c.e.b.b.m2.t;
import c.e.b.b.z0;

public class f0 {
    public final z0 a;
    public final k.a_2 b;
    public final j c_4;
    public final y d;
    public final t e;
    public final int f;

    public f0(z0 a, k.a_2 b, j c_4, y d, t e, int f, Object g) {
        this.a = a;
        this.b = b;
        this.c_4 = c_4;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
