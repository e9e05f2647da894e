// Stand-in for the Firebase QuerySpec: the path of the node a listener reads.
package c.e.d.n.t;

public class x {
    public final String a;

    public x(String path) {
        a = path;
    }
}
