/*
 * Loads the bundled sound list from the assets JSON into a static list, shuffles it if the setting
 * is on, and shows it in tab 1 with a filterable adapter. The static list is shared. loadJSON can
 * run from anywhere that has a context and rebuilds the list in place. When a tab view is
 * registered in shown, loadJSON also swaps that view's adapter. Text typed in the search menu goes
 * to the adapter's filter, which relies on loadJSON having set adapter during onCreateView.
 */
package c.b.a.e;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b.ItemAdapter;
import c.b.a.f.Item;
import c.b.a.g.SharedPrefs;

import com.galtario.suaraburungperkutut.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tab 1: the sounds bundled in assets/sounds.json. mItemList is the list the adapter shows and the
 * list Players steps through, so a row's position indexes it.
 */
public class SoundsTab extends Fragment implements SearchView.OnQueryTextListener {
    public static List<Item> mItemList = new ArrayList<>();
    private static SoundsTab shown;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setHasOptionsMenu(true);
        // Registered before loadJSON so that call also installs the adapter on this view. In the
        // other order, adapter would stay null when the first search arrives.
        shown = this;
        loadJSON(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (shown == this) shown = null;
        super.onDestroyView();
    }

    /**
     * Reads the bundled list again, in random order when "swrandomlist" is on, and shows it.
     */
    public static void loadJSON(Context context) {
        // The list is cleared in place rather than replaced, so every reference to mItemList keeps
        // pointing at the current contents.
        mItemList.clear();
        try (InputStream input = context.getAssets().open("sounds.json")) {
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            JSONArray items = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.getJSONObject(i);
                // Each element needs all four string keys. A missing key makes getString throw
                // JSONException, which ends the loop and keeps the items read so far.
                mItemList.add(new Item(obj.getString("file"), obj.getString("title"), obj.getString("description"), obj.getString("type")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // The shuffle runs after every load, so each reload with the setting on gives a new order.
        // An empty list stays empty.
        if (SharedPrefs.getBoolean("swrandomlist", context)) {
            Collections.shuffle(mItemList);
        }
        // With no registered view there is nothing on screen to update. Otherwise a new adapter is
        // built because the list contents changed.
        if (shown != null) {
            shown.adapter = new ItemAdapter(shown.getActivity(), mItemList);
            shown.recyclerView.setAdapter(shown.adapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.getFilter().filter(newText);
        return true;
    }
}
