/*
 * Runnable that rebuilds ThumbnailsManager's shared thumbnail list and hands the processed result
 * to the activity's thumbnail RecyclerView.
 */
package ui;

import android.app.Application;
import android.graphics.Bitmap;

import com.tl.likeworld.Activities.ResultActivity;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.List;

import thumbnails.ThumbnailsAdapter;

/**
 * Fills the result screen's thumbnail row: the unfiltered image first, then one preview per filter
 * of the pack, all made from a small copy of the activity's bitmap.
 */
public class ThumbnailTask implements Runnable {
    public final ResultActivity activity;
    public final Application context;

    public ThumbnailTask(ResultActivity activity, Application context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // Scaled to 100×100 without filtering, which stretches non-square images. Every item
        // shares this one bitmap as its source.
        Bitmap thumbImage = Bitmap.createScaledBitmap(activity.bitmap, 100, 100, false);

        // ThumbnailsManager is used through static calls, so its list is shared; clearing first
        // stops a second run from appending duplicates.
        ThumbnailsManager.clearThumbs();
        ThumbnailItem original = new ThumbnailItem();
        original.image = thumbImage;
        // No filter is set on this item, unlike the items in the loop below.
        original.filterName = "Normal";
        ThumbnailsManager.addThumb(original);

        for (Filter filter : FilterPack.getFilterPack(context)) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = thumbImage;
            item.filter = filter;
            item.filterName = filter.getName();
            ThumbnailsManager.addThumb(item);
        }

        // The list that processThumbs returns, not the items built above, backs the adapter. The
        // activity also acts as the tap callback.
        List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);
        activity.thumbnailList.setAdapter(new ThumbnailsAdapter(thumbs, activity));
    }
}
