// Stand-in for the mobile ads AdView (banner view).
package c.e.b.d.a;

import android.content.Context;

public class i extends k {
    public i(Context context) {
        super(context);
    }
}
