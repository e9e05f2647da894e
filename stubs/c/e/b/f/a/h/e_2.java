// Stand-in for the Play Core tasks Task.
package c.e.b.f.a.h;

public abstract class e_2<T> {
    public abstract boolean c();

    public abstract T b();
}
