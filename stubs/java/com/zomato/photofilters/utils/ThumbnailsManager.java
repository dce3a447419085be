/*
 * Stand-in for PhotoFilters' ThumbnailsManager (com.zomato.photofilters): collects thumbnails with
 * addThumb; processThumbs runs each added item's filter on its image (filterName falls back to
 * the filter's name) and returns every processed item so far, until clearThumbs.
 */
package com.zomato.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> filterThumbs = new ArrayList<>();
    private static final List<ThumbnailItem> processedThumbs = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    /**
     * The context is unused and each image is filtered at its given size, unlike PhotoFilters,
     * which first scales every thumbnail to its thumbnail dimension.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem thumb : filterThumbs) {
            thumb.image = thumb.filter.processFilter(thumb.image);
            if (thumb.filterName == null) {
                thumb.filterName = thumb.filter.getName();
            }
            processedThumbs.add(thumb);
        }
        filterThumbs.clear();
        return processedThumbs;
    }

    public static void clearThumbs() {
        filterThumbs.clear();
        processedThumbs.clear();
    }
}
