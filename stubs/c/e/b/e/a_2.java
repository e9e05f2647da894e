// Stand-in for the Play Core component helper: enables or disables one of the app's components.
package c.e.b.e;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class a_2 {
    public static void T(PackageManager pm, ComponentName component, int state) {
        pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
