// Stand-in for the Play in-app review exception (store app missing).
package c.e.b.f.a.f;

public class f_2 extends Exception {
    public f_2() {
        super("Play Store app is not installed");
    }
}
