// Stand-in for the Play Core tasks OnFailureListener.
package c.e.b.f.a.h;

public interface b_2 {
    void onFailure(Exception e);
}
