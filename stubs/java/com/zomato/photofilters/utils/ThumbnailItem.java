/*
 * Stand-in for PhotoFilters' ThumbnailItem (com.zomato.photofilters): one filter thumbnail. A new
 * item holds a Filter with no steps, which leaves the image as it is.
 */
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter;

    public ThumbnailItem() {
        filter = new Filter();
    }
}
