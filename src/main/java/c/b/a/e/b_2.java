package c.b.a.e;

import c.b.a.b.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 3: the synced sounds of one category, in the order Players loads them by description.
 */
public class b_2 extends ListTab {
    /**
     * The category chosen on tab 2; until then the first stored one is shown.
     */
    public static String category;

    @Override
    protected void showdata() {
        c.b.a.g.a_2 db = new c.b.a.g.a_2(getActivity());
        String name = category;
        if (name == null) {
            List<c.b.a.f.c_2> categories = db.getAllDataCategory();
            name = categories.isEmpty() ? null : categories.get(0).catname;
        }
        List<c.b.a.f.a_2> items = name == null ? new ArrayList<>() : db.getAllDataPlaylistType(name);
        recyclerView.setAdapter(new ItemAdapter(getActivity(), items));
    }
}
