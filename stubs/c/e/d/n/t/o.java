// Stand-in for the Firebase Repo: reads a node as JSON from <url>/<path>.json on a background
// thread and answers its listener on the main thread, unless it was detached meanwhile.
package c.e.d.n.t;

import android.os.Handler;
import android.os.Looper;

import c.e.d.n.d_2;
import c.e.d.n.e_2;
import c.e.d.n.p;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Each call to a records the registration, then reads <url>/<path>.json once on a new thread and
 * converts the JSON into snapshot values with c. It posts onDataChange or onCancelled to the main
 * looper, and drops that answer if b removed the registration in the meantime. Unlike Firebase, it
 * never listens for later changes to the node.
 */
public class o {
    private final String url;
    // Touched on the main thread only.
    private final List<q0> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public o(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public void a(q0 registration) {
        registrations.add(registration);
        String address = url + "/" + registration.c.a + ".json";
        new Thread(() -> {
            Runnable answer;
            try {
                d_2 snapshot = new d_2(c(new JSONTokener(read(address)).nextValue()));
                answer = () -> registration.b.onDataChange(snapshot);
            } catch (IOException | JSONException e) {
                e_2 error = new e_2(e instanceof IOException ? e_2.READ_FAILED : e_2.PARSE_FAILED, e.toString());
                answer = () -> registration.b.onCancelled(error);
            }
            Runnable deliver = answer;
            main.post(() -> {
                if (registrations.contains(registration)) {
                    deliver.run();
                }
            });
        }).start();
    }

    public void b(p listener) {
        registrations.removeIf(r -> r.b == listener);
    }

    private static String read(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    // Parsed JSON to snapshot values: objects to sorted maps, arrays to lists, whole numbers to Long.
    static Object c(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new TreeMap<>();
            for (String key : iterable(object)) {
                Object value = c(object.get(key));
                if (value != null) {
                    map.put(key, value);
                }
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int n = 0; n < array.length(); n++) {
                list.add(c(array.get(n)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static Iterable<String> iterable(JSONObject object) {
        return object::keys;
    }
}
