// Stand-in for the review flow result receiver: completes the flow task when the dialog reports.
package c.e.b.f.a.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import c.e.b.f.a.h.o;

public class c_2 extends ResultReceiver {
    private final o<Void> source;

    public c_2(Handler handler, o<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.b(null);
    }
}
