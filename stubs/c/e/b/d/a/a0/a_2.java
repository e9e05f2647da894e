// Stand-in for the mobile ads InterstitialAd: no ad server, every load reports "No fill." later on the main looper.
package c.e.b.d.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import c.e.b.d.a.f_2;
import c.e.b.d.a.m;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new m(3, "No fill.")));
    }

    public abstract void d(Activity activity);
}
