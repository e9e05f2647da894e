/*
 * Runnable that opens the About activity from the stored activity when run; AdsHelper posts it to
 * a Handler with a delay.
 */
package c.b.a.c;

import android.app.Activity;
import android.content.Intent;

import com.galtario.suaraburungperkutut.Activity.About;

public final class AboutLauncher implements Runnable {
    public final Activity activity;

    public AboutLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, About.class));
    }
}
