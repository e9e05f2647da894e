package c.b.a.e;

import c.b.a.b.ItemAdapter;
import c.b.a.f.Category;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 3: the synced sounds of one category, in the order Players loads them by description.
 */
public class OnlineTab extends ListTab {
    /**
     * The category chosen on tab 2; until then the first stored one is shown.
     */
    public static String category;

    @Override
    protected void showdata() {
        DatabaseHandler db = new DatabaseHandler(getActivity());
        String name = category;
        if (name == null) {
            List<Category> categories = db.getAllDataCategory();
            name = categories.isEmpty() ? null : categories.get(0).catname;
        }
        List<Item> items = name == null ? new ArrayList<>() : db.getAllDataPlaylistType(name);
        recyclerView.setAdapter(new ItemAdapter(getActivity(), items));
    }
}
