package c.b.a.e;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b.ItemAdapter;

import com.galtario.suaraburungperkutut.R;

/**
 * Tab 4: the recent plays, newest first.
 */
public class d_2 extends Fragment {
    private static d_2 shown;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shown = this;
        showdata(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        if (shown == this) shown = null;
        super.onDestroyView();
    }

    /**
     * Reloads the tab if it is on screen.
     */
    public static void showdata(Context context) {
        if (shown != null) {
            shown.recyclerView.setAdapter(new ItemAdapter(shown.getActivity(), new c.b.a.g.a_2(context).getAllDataRecent()));
        }
    }
}
