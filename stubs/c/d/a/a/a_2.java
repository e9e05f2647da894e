// Stand-in for the app-update result listener: shows the update dialog only when the store version is newer.
package c.d.a.a;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * latest comes from j via StoreVersion, which answers the installed version, so isNewer returns
 * false and no dialog shows, unlike a real store lookup.
 */
public class a_2 {
    private final b_2 builder;

    public a_2(b_2 builder) {
        this.builder = builder;
    }

    public void a(String latest) {
        if (!isNewer(latest, StoreVersion.installed(builder.a))) {
            return;
        }
        new AlertDialog.Builder(builder.a)
                .setTitle(builder.h)
                .setMessage(builder.i)
                .setPositiveButton(builder.k, (dialog, which) -> builder.a.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + builder.a.getPackageName()))))
                .setNegativeButton(builder.j, null)
                .show();
    }

    // Compares dotted version numbers part by part; non-digits are ignored.
    static boolean isNewer(String latest, String installed) {
        if (latest == null || installed == null) {
            return false;
        }
        String[] x = latest.split("\\.");
        String[] y = installed.split("\\.");
        for (int n = 0; n < Math.max(x.length, y.length); n++) {
            long p = n < x.length ? part(x[n]) : 0;
            long q = n < y.length ? part(y[n]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static long part(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits.substring(0, Math.min(digits.length(), 18)));
    }
}
