// Stand-in for the Firebase NamedNode: one child of a node, its key (a) and value (b).
package c.e.d.n.v;

public class m {
    public final String a;
    public final Object b;

    public m(String key, Object value) {
        a = key;
        b = value;
    }
}
