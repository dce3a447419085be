/*
 * Implemented by ResultActivity, which ThumbnailTask passes to ThumbnailsAdapter as the tap
 * target.
 */
package thumbnails;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Told which filter thumbnail was tapped.
 */
public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
