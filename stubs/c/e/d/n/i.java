// Stand-in for the Firebase Realtime Database entry point: a() gives the database at the app's
// "firebase_database_url" string resource, b() its root reference.
package c.e.d.n;

import android.app.ActivityThread;
import android.app.Application;

import c.e.d.n.t.o;

public class i {
    private final String url;

    private i(String url) {
        this.url = url;
    }

    public static i a() {
        // Read on every call, since each test makes a new Application.
        Application app = ActivityThread.currentApplication();
        int id = app.getResources().getIdentifier("firebase_database_url", "string", app.getPackageName());
        if (id == 0) {
            throw new IllegalStateException("No firebase_database_url string resource");
        }
        return new i(app.getString(id));
    }

    public g_2 b() {
        return new g_2(new o(url), "");
    }
}
