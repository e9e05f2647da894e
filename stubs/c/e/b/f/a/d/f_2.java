// Stand-in for the Play Core logger: formats a message and writes it to android.util.Log.
package c.e.b.f.a.d;

import android.util.Log;
import java.util.Locale;

public class f_2 {
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }
}
