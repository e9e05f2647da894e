// Stand-in for the StartApp SDK initializer: no ad server, only logs.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String devId, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "init " + appId);
    }
}
