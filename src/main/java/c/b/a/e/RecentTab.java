/*
 * Shows the recent-plays table, newest first, in the shared list tab. The one tab whose view
 * currently exists is kept in a static field, so other code can reload it through
 * showdata(Context) after storing a play.
 */
package c.b.a.e;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.b.a.b.ItemAdapter;
import c.b.a.g.DatabaseHandler;

/**
 * Tab 4: the recent plays, newest first.
 */
public class RecentTab extends ListTab {
    /**
     * Null before the first view is made and after it is destroyed; while it is null, the static
     * reload does nothing.
     */
    private static RecentTab shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shown = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared only if this instance still holds it. A newer tab that registered before this
        // view was destroyed stays registered.
        if (shown == this) shown = null;
        super.onDestroyView();
    }

    @Override
    protected void showdata() {
        recyclerView.setAdapter(new ItemAdapter(getActivity(), new DatabaseHandler(getActivity()).getAllDataRecent()));
    }

    /**
     * Reloads the tab if it is on screen.
     */
    public static void showdata(Context context) {
        if (shown != null) shown.showdata();
    }
}
