// Stand-in for the mobile ads util holder: a main-looper Handler.
package c.e.b.d.f.a;

import android.os.Handler;
import android.os.Looper;

public final class db0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
