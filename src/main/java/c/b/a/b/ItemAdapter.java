/*
 * Backs a RecyclerView list of Item rows that can be narrowed by a title search, where a null
 * entry in the list stands for a loading row. Two lists are kept: itemLists is what the view shows
 * and what the filter rewrites in place, and itemListAll is a copy taken at construction that
 * every search runs against. Binding an item row reads a view count from SharedPrefs, loads the
 * picture with Picasso, and asks DatabaseHandler whether the item's file is a favorite. Tapping a
 * row opens Players with the item's fields as extras, and tapping the heart adds or removes the
 * favorite.
 */
package c.b.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.c.AdsHelper;
import c.b.a.f.Item;
import c.b.a.g.DatabaseHandler;
import c.b.a.g.SharedPrefs;
import com.galtario.suaraburungperkutut.Activity.Players;
import com.galtario.suaraburungperkutut.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * VIEW_TYPE_ITEM as a loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private Context context;
    /**
     * This is the caller's own list object, so publishResults clears and refills that same list
     * and the caller sees the filtered contents too.
     */
    private List<Item> itemLists;
    /**
     * Copy of the items as they were at construction, so clearing a search restores every item
     * even after itemLists was narrowed; entries added to itemLists later are not in this copy.
     */
    private List<Item> itemListAll;

    public ItemAdapter(Context context, List<Item> itemLists) {
        this.context = context;
        this.itemLists = itemLists;

        itemListAll = new ArrayList<>();
        itemListAll.addAll(itemLists);
    }

    @Override
    public int getItemViewType(int position) {
        return itemLists.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return itemLists == null ? 0 : itemLists.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description, viewCount;
        public LinearLayout linearLayout;
        /**
         * Records whether this row's item is currently stored as a favorite; binding sets it from
         * the database and the heart click flips it, which decides between removing and adding.
         */
        public boolean favorite = false;
        public ImageView btn_fav;
        public RoundedImageView picture;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text);
            description = (TextView) itemView.findViewById(R.id.description);
            viewCount = (TextView) itemView.findViewById(R.id.viewCount);
            linearLayout = (LinearLayout)  itemView.findViewById(R.id.linearLayout);
            btn_fav = (ImageView) itemView.findViewById(R.id.btn_fav);
            picture = (RoundedImageView) itemView.findViewById(R.id.picture);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            itemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            showLoadingView(loadingViewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cus_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                List<Item> filterList = new ArrayList<>();

                if (constraint != null && constraint.length() != 0) {

                    for (Item itemList : itemListAll) {
                        if (itemList.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filterList.add(itemList);
                        }
                    }

                } else {
                    filterList.addAll(itemListAll);
                }

                FilterResults results = new FilterResults();
                results.values = filterList;

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread and swaps contents rather than the list reference, then
                // redraws all rows.
                itemLists.clear();
                itemLists.addAll((ArrayList) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    private void itemRows(final ItemViewHolder holder, final int position) {
        final Item item = itemLists.get(position);

        holder.name.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // Counts are stored under the item's file as key; concatenating with "" turns the number
        // into a String so setText shows the digits.
        holder.viewCount.setText("" + SharedPrefs.getInteger(item.getFile(), context));

        // The click handler casts context to Activity for the interstitial, so the adapter needs
        // an Activity context or a tap throws ClassCastException; position and item are fixed at
        // bind time.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Players.class);
                intent.putExtra("POSITION", position);
                intent.putExtra("ID_AUDIO", item.getFile());
                intent.putExtra("ID_NAME", item.getTitle());
                intent.putExtra("ID_DESCRIPSI", item.getDescription());
                intent.putExtra("ID_IMAGE", item.getType());
                Players.releaseExoPlayer();
                context.startActivity(intent);

                // ads showInterstitial
                AdsHelper.showInterstitialAd((Activity) context);
            }
        });

        if(item.getType().contains("https://")) {
            RequestCreator createrequest = Picasso.get().load(item.getType());
            createrequest.placeholder(R.drawable.ic_account_circle_black_24dp);
            createrequest.into(holder.picture, null);
        } else {
            holder.picture.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }

        DatabaseHandler favorites = new DatabaseHandler(context);
        final List<Item> listTes = favorites.getSingleFavorite(item.getFile());

        // An empty lookup means not a favorite. With a result, the flag and icon are switched on
        // only when the first entry's file equals this item's; otherwise neither is set here and
        // both keep their previous values.
        if(listTes.size() == 0){
            holder.favorite = false;
            holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_off));
        } else {
            if(listTes.get(0).getFile().equals(item.getFile())){
                holder.favorite = true;
                holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_on));
            }
        }

        holder.btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHandler favorites = new DatabaseHandler(context);

                // Decides from holder.favorite alone, then updates the database, icon and flag
                // together so the next tap takes the other branch.
                if(holder.favorite) {
                    favorites.removeFavorite(item.getFile());
                    holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_off));
                    holder.favorite = false;

                    Toast.makeText(view.getContext(), "Favorite remove", Toast.LENGTH_SHORT).show();
                }else {
                    // The stored copy's description gets the nav_favorite string and a space in
                    // front of the item's own description.
                    favorites.AddtoFavorite(new Item(item.getFile(),
                            item.getTitle(),
                            context.getResources().getString(R.string.nav_favorite) + " " + item.getDescription(),
                            item.getType()));
                    holder.btn_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_on));
                    holder.favorite = true;

                    Toast.makeText(view.getContext(), "Favorite add", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
