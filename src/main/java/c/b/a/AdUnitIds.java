package c.b.a;

/**
 * Ad unit ids, set at build time: gradle_ban for the banner, gradle_int for the interstitial.
 */
public class AdUnitIds {
    public static final String gradle_ban = "ca-app-pub-3940256099942544/6300978111";
    public static final String gradle_int = "ca-app-pub-3940256099942544/1033173712";
}
