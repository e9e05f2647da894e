// Stand-in for ExoPlayer's BasePlayer calls: seek, buffered position and stop.
package c.e.b.b;

public interface f0 {
    void r(long positionMs);

    long g();

    void i(boolean reset);
}
