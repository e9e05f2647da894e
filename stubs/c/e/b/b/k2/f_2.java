// Stand-in for ExoPlayer's DefaultTrackSelector.
package c.e.b.b.k2;

import android.content.Context;

public class f_2 {
    public final Context a;

    public f_2(Context a) {
        this.a = a;
    }
}
