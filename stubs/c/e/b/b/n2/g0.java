// Stand-in for ExoPlayer's Util: SDK level, null-safe equality and the user agent.
package c.e.b.b.n2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import java.util.Objects;

public final class g0 {
    public static final int a = Build.VERSION.SDK_INT;

    private g0() {
    }

    public static boolean a(Object x, Object y) {
        return Objects.equals(x, y);
    }

    public static String u(Context context, String name) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // Unlike ExoPlayer's user agent, no library version follows the closing parenthesis.
        return name + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
