// Stand-in for the Play Core tasks OnCompleteListener.
package c.e.b.f.a.h;

public interface a_2<T> {
    void a(e_2<T> task);
}
