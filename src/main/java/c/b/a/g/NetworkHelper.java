/*
 * Two stateless helpers. One asks the connectivity service whether an active network is connected.
 * The other fetches a URL with a GET and returns the body decoded as UTF-8, or an empty string
 * when any I/O step fails.
 */
package c.b.a.g;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers: the connection check and a plain HTTP GET.
 */
public class NetworkHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The body as text. A failed request gives an empty text, which no JSON parser accepts.
     */
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 15 seconds; past that, an IOException lands
            // in the catch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // An HTTP error status makes getInputStream throw IOException, so such responses also
            // return the empty string.
            try (InputStream input = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies 8 KB chunks until read returns -1, so bodies of any length are read
                // whole.
                for (int n; (n = input.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            Log.w("getJSONString", url, e);
            return "";
        } finally {
            // Runs on both the success and failure paths, after the stream has been closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
