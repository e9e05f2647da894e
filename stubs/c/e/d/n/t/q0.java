// Stand-in for the Firebase ValueEventRegistration: a value listener tied to a repo and a query.
package c.e.d.n.t;

import c.e.d.n.p;

public class q0 {
    public final o a;
    public final p b;
    public final x c;

    public q0(o repo, p listener, x spec) {
        a = repo;
        b = listener;
        c = spec;
    }
}
