// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy.
package c.e.b.b.m2;

public class t {
}
