// Stand-in for the mobile ads AdListener: no-op callbacks.
package c.e.b.d.a;

public abstract class c_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(m error) {
    }
}
