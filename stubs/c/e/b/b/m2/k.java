// Stand-in for ExoPlayer's DataSource, holding its Factory interface.
package c.e.b.b.m2;

public interface k {
    interface a_2 {
    }
}
