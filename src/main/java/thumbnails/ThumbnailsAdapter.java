/*
 * RecyclerView adapter over a list of photofilters ThumbnailItems. Each row shows the item's image
 * and filter name, and a tap hands the item's filter to the callback. The list is held, not
 * copied, so changes to it appear only after the adapter is notified.
 */
package thumbnails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterViewHolder;

import com.tl.likeworld.R;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * One filtered preview per item; a tap hands that item's filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    public final List<ThumbnailItem> items;
    public final ThumbnailCallback callback;

    public ThumbnailsAdapter(List<ThumbnailItem> items, ThumbnailCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attach is false because RecyclerView adds the row to the list itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Captured anew on each bind, so a recycled row's click listener is replaced and always
        // passes the filter of the row's current item.
        final ThumbnailItem item = items.get(position);
        holder.getFilterImage().setImageBitmap(item.image);
        holder.getFilterName().setText(item.filterName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onThumbnailClick(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
