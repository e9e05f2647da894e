// Stand-in for ExoPlayer's DefaultDataSourceFactory.
package c.e.b.b.m2;

import android.content.Context;

public class r implements k.a_2 {
    public final Context a;
    public final String b;
    public final p c_4;
    public final s.b_2 d;

    public r(Context a, s.b_2 d) {
        this(a, null, null, d);
    }

    public r(Context a, String b, p c_4) {
        this(a, b, c_4, null);
    }

    private r(Context a, String b, p c_4, s.b_2 d) {
        this.a = a;
        this.b = b;
        this.c_4 = c_4;
        this.d = d;
    }
}
