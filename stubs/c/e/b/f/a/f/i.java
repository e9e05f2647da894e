// Stand-in for the Play in-app review service: connects only when the store app is installed.
package c.e.b.f.a.f;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import c.e.b.f.a.d.f_2;

public class i {
    static final String STORE = "com.android.vending";
    public static final f_2 a = new f_2("ReviewService");
    public final Connection b;
    public final String c_4;
    final Context context;

    public i(Context context) {
        this.context = context;
        this.c_4 = context.getPackageName();
        this.b = storeInstalled(context) ? new Connection() : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Runs service requests on the main looper (there is no remote service here).
    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void a(Runnable request) {
            handler.post(request);
        }
    }
}
