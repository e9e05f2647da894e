/*
 * Fills tab 2 with one row per stored category, showing its name and a picture loaded by Picasso,
 * in table order. The table is read again on each showdata call, which ListTab makes when the view
 * is created and whenever the tab becomes visible. A tap writes the category name into OnlineTab's
 * static field and moves the ViewPager to the third page.
 */
package com.galtario.suaraburungperkutut.Fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.b.a.e.OnlineTab;
import c.b.a.f.Category;
import c.b.a.g.DatabaseHandler;

import com.galtario.suaraburungperkutut.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Tab 2: the categories stored by the catalogue sync. A tap shows that category's sounds on tab 3.
 */
public class AppList extends c.b.a.e.ListTab {

    @Override
    protected void showdata() {
        final List<Category> categories = new DatabaseHandler(getActivity()).getAllDataCategory();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A bare anonymous ViewHolder is enough, because the row's views are looked up by
                // id in onBindViewHolder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_row, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final Category category = categories.get(position);
                ((TextView) holder.itemView.findViewById(R.id.text)).setText(category.catname);
                // The launcher icon shows while the picture loads.
                Picasso.get().load(category.catimg).placeholder(R.mipmap.ic_launcher)
                        .into((ImageView) holder.itemView.findViewById(R.id.picture));
                holder.itemView.setOnClickListener(v -> {
                    // The name is set before the page change, so OnlineTab's showdata, which runs
                    // as that tab becomes visible, already sees it. Index 2 is the third page.
                    OnlineTab.category = category.catname;
                    ((ViewPager) requireActivity().findViewById(R.id.container)).setCurrentItem(2);
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }
}
