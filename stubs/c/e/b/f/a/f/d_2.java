// Stand-in for the Play in-app review manager: holds the review service and a main-looper Handler.
package c.e.b.f.a.f;

import android.os.Handler;
import android.os.Looper;

public class d_2 implements a_2 {
    public final i a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public d_2(i service) {
        this.a = service;
    }
}
