// Stand-in for the mobile ads client logger.
package c.e.b.d.c;

import android.util.Log;

public final class l {
    public static void I2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
