// Stand-in for the mobile ads view client: holds the ad manager.
package c.e.b.d.f.a;

public class cq {
    public final ko i = new ko();
}
