// Stand-in for the Play Core tasks TaskCompletionSource.
package c.e.b.f.a.h;

public class o<T> {
    public final s<T> a = new s<>();

    public void b(T result) {
        a.d(result);
    }

    public void c(Exception e) {
        a.e(e);
    }
}
