// Stand-in for the StartApp ad entry points: no ad server, shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void onBackPressed(Context context) {
        Log.d("StartAppAd", "onBackPressed: no ad");
    }

    public static void disableSplash() {
    }
}
