// Stand-in for the mobile ads BaseAdView: no ad server, every load reports "No fill." later on the main looper.
package c.e.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import c.e.b.d.f.a.cq;

public class k extends FrameLayout {
    public final cq a = new cq();
    private g_2 adSize;
    private String adUnitId;
    private c_2 listener;

    public k(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!a.i.destroyed && listener != null) {
                listener.onAdFailedToLoad(new m(3, "No fill."));
            }
        });
    }
}
