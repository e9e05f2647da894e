/*
 * Drives the launch path under Robolectric. It builds SplashActivity and runs the main looper,
 * then follows each recorded intent by building the next activity by hand, because Robolectric
 * records started activities rather than launching them. About's next button must lead to
 * MainActivity, whose tabs and first list are laid out, printed and checked for four tabs and
 * three rows.
 */
package com.galtario.suaraburungperkutut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtario.suaraburungperkutut.Activity.About;
import com.galtario.suaraburungperkutut.Activity.MainActivity;
import com.galtario.suaraburungperkutut.Activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, Splash to About to MainActivity; it prints what the main screen shows. The
 * README runs it as the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAtSplashThenAboutThenMain() {
        // Picasso gets its context from this provider, which must exist before any row loads a
        // picture.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the pending main-thread work, after which the splash must have started About.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toAbout = shadowOf(splash).getNextStartedActivity();
        assertEquals(About.class.getName(), toAbout.getComponent().getClassName());

        About about = Robolectric.buildActivity(About.class, toAbout).setup().get();
        about.findViewById(R.id.btnNext).performClick();
        Intent toMain = shadowOf(about).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it create and bind the child rows that the loops
        // below read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        System.out.println("Main screen: " + main.getString(R.string.app_name));
        // Marks the tab at the selected position, so the output shows which tab opens first.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  tab " + (i + 1) + ": " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.text);
            TextView description = list.getChildAt(i).findViewById(R.id.description);
            System.out.println("  row " + (i + 1) + ": " + title.getText() + " - " + description.getText());
        }
        assertEquals(4, tabs.getTabCount());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
