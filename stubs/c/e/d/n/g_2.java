// Stand-in for the Firebase DatabaseReference: a path under a repo, where value listeners are
// attached (a) and detached (c).
package c.e.d.n;

import c.e.d.n.t.o;
import c.e.d.n.t.q0;
import c.e.d.n.t.x;

public class g_2 {
    public final o a;
    private final x spec;

    g_2(o repo, String path) {
        a = repo;
        spec = new x(path);
    }

    public g_2 e(String path) {
        return new g_2(a, spec.a.isEmpty() ? path : spec.a + "/" + path);
    }

    public x b() {
        return spec;
    }

    public void a(q0 registration) {
        a.a(registration);
    }

    public void c(p listener) {
        a.b(listener);
    }
}
