// Stand-in for ExoPlayer's ExoPlayer interface: the calls the player screen makes.
package c.e.b.b;

public interface p0 {
    void l(c.e.b.b.i2.f0 source);

    void b(boolean playWhenReady);

    boolean h();

    long n();

    long q();

    void a();
}
