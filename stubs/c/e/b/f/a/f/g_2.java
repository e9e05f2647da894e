// Stand-in for the review info request: answers a ReviewInfo into the task source.
package c.e.b.f.a.f;

import android.app.PendingIntent;
import android.content.Intent;
import c.e.b.f.a.h.o;
import com.google.android.play.core.review.ReviewInfo;

public class g_2 implements Runnable {
    private final i service;
    private final o<ReviewInfo> source;

    public g_2(i service, o<ReviewInfo> source, o<ReviewInfo> unused) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        Intent store = new Intent().setPackage(i.STORE);
        source.b(new ReviewInfo(PendingIntent.getActivity(service.context, 0, store, PendingIntent.FLAG_IMMUTABLE)));
    }
}
