/*
 * Wraps one private preferences file named after the package, so every key shares one namespace.
 * The getters fall back to false or 0 when a key is absent.
 */
package c.b.a.g;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and counters kept in the app's SharedPreferences.
 */
public class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * Ads are on until the flag is stored false.
     */
    public static boolean getBooleanAds(String key, Context context) {
        return prefs(context).getBoolean(key, true);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        // apply() writes to disk in the background, but a read straight afterwards already sees
        // the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInteger(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void saveInteger(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
