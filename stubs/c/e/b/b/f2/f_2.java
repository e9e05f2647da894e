// Stand-in for ExoPlayer's DefaultExtractorsFactory.
package c.e.b.b.f2;

public class f_2 {
}
