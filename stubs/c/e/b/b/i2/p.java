// Stand-in for ExoPlayer's DefaultMediaSourceFactory.
package c.e.b.b.i2;

import c.e.b.b.m2.k;

/**
 * Only keeps both factories.
 */
public class p {
    public final k.a_2 a;
    public final c.e.b.b.f2.f_2 b;

    public p(k.a_2 a, c.e.b.b.f2.f_2 b) {
        this.a = a;
        this.b = b;
    }
}
