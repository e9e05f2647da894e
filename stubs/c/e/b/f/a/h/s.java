// Stand-in for the Play Core tasks Task implementation: result or failure plus queued listeners.
package c.e.b.f.a.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds one result or failure under its lock. Calling d or e completes it, runs the queued failure
 * listeners only on failure, then hands the task to queue b. Calling f re-notifies b once the task
 * is complete.
 */
public class s<T> extends e_2<T> {
    public final q<T> b = new q<>();
    private final List<Runnable> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception failure;

    @Override
    public synchronized boolean c() {
        return complete && failure == null;
    }

    @Override
    public synchronized T b() {
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }

    public void d(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    public void e(Exception e) {
        synchronized (this) {
            failure = e;
            complete = true;
        }
        notifyListeners();
    }

    public void f() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.b(this);
    }

    public void a(Executor executor, b_2 listener) {
        Runnable fire = () -> executor.execute(() -> listener.onFailure(failure));
        synchronized (this) {
            if (!complete) {
                failureListeners.add(fire);
                return;
            }
        }
        if (failure != null) {
            fire.run();
        }
    }

    private void notifyListeners() {
        List<Runnable> ready;
        synchronized (this) {
            ready = failure != null ? new ArrayList<>(failureListeners) : new ArrayList<>();
            failureListeners.clear();
        }
        for (Runnable r : ready) {
            r.run();
        }
        b.b(this);
    }
}
