/*
 * Stand-in for PhotoFilters' SubFilter (com.zomato.photofilters): one step of a Filter. It
 * changes the mutable ARGB_8888 bitmap it is given and returns it.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Unlike PhotoFilters' SubFilter, this declares no getTag or setTag.
 */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
