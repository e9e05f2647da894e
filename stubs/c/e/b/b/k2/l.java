// Stand-in for ExoPlayer's TrackSelectionArray.
package c.e.b.b.k2;

public class l {
}
