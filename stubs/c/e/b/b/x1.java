// Stand-in for ExoPlayer's Timeline.
package c.e.b.b;

public class x1 {
}
