// Stand-in for the app-update check task: asks the store stand-in for the latest version in the background.
package c.d.a.a;

import android.content.Context;
import android.os.AsyncTask;

public class j extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final a_2 callback;

    public j(Context context, Boolean fromUtils, String source, String url, a_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... unused) {
        return StoreVersion.latest(context);
    }

    @Override
    protected void onPostExecute(String latest) {
        callback.a(latest);
    }
}
