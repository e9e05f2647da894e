package c.b.a.e;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b.ItemAdapter;

import com.galtario.suaraburungperkutut.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 3: the synced sounds of one category, in the order Players loads them by description.
 */
public class b_2 extends Fragment {
    /**
     * The category chosen on tab 2; until then the first stored one is shown.
     */
    public static String category;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        showdata();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && recyclerView != null) showdata();
    }

    private void showdata() {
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
