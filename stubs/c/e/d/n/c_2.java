// Stand-in for the Firebase DataSnapshot children view: the child nodes of a snapshot.
package c.e.d.n;

import c.e.d.n.v.m;

import java.util.Iterator;

public class c_2 {
    final Iterator<m> children;

    public c_2(d_2 snapshot, Iterator<m> children) {
        this.children = children;
    }
}
