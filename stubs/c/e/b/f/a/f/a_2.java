// Stand-in for the Play in-app review ReviewManager interface (the app only stores and casts it).
package c.e.b.f.a.f;

public interface a_2 {
}
