// Stand-in for the Play Core tasks listener queue: holds completion listeners until the task ends.
package c.e.b.f.a.h;

import java.util.ArrayList;
import java.util.List;

public class q<T> {
    private final List<h<T>> queue = new ArrayList<>();

    public synchronized void a(h<T> listener) {
        queue.add(listener);
    }

    void b(e_2<T> task) {
        List<h<T>> ready;
        synchronized (this) {
            ready = new ArrayList<>(queue);
            queue.clear();
        }
        for (h<T> listener : ready) {
            listener.a(task);
        }
    }
}
