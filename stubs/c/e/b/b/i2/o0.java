// Stand-in for ExoPlayer's TrackGroupArray.
package c.e.b.b.i2;

public class o0 {
}
