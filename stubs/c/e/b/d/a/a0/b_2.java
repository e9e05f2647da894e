// Stand-in for the mobile ads InterstitialAdLoadCallback: no-op callbacks.
package c.e.b.d.a.a0;

import c.e.b.d.a.m;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(m error) {
    }
}
