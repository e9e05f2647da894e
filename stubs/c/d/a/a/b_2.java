// Stand-in for the app-update checker builder: context, update source and dialog strings.
package c.d.a.a;

import android.content.Context;

public class b_2 {
    public final Context a;
    public String d = StoreVersion.SOURCE;
    public String h; // update title
    public String i; // update message
    public String j; // "later" button
    public String k; // "update now" button
    public String l; // unused third button
    public String m; // no-update title
    public String n; // no-update message
    public j p;

    public b_2(Context context) {
        this.a = context;
    }
}
