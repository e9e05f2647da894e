// Stand-in for the Play Core tasks main-thread executor.
package c.e.b.f.a.h;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class f_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
