// Stand-in for the store lookup of the latest app version: answers the installed versionName (never an update).
package c.d.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

final class StoreVersion {
    static final String SOURCE = "store";

    static String latest(Context context) {
        return installed(context);
    }

    static String installed(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
