// Stand-in for ExoPlayer's progressive extractor factory around an ExtractorsFactory.
package c.e.b.b.i2;

public class j {
    public final c.e.b.b.f2.f_2 a;

    public j(c.e.b.b.f2.f_2 a) {
        this.a = a;
    }
}
