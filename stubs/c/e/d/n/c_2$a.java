// Stand-in for the iterator of the Firebase DataSnapshot children: each child node as a snapshot.
package c.e.d.n;

import java.util.Iterator;

public class c_2$a implements Iterator<d_2> {
    private final c_2 view;

    public c_2$a(c_2 view) {
        this.view = view;
    }

    @Override
    public boolean hasNext() {
        return view.children.hasNext();
    }

    @Override
    public d_2 next() {
        return new d_2(view.children.next().b);
    }
}
