// Stand-in for ExoPlayer's DefaultHttpDataSource, holding its Factory.
package c.e.b.b.m2;

public class s {
    public static class b_2 {
        public boolean e; // allow cross-protocol redirects
    }
}
