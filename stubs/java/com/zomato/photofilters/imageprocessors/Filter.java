/*
 * Stand-in for PhotoFilters' Filter (com.zomato.photofilters): a named list of SubFilters.
 * processFilter runs them in order on a mutable ARGB_8888 copy, so the bitmap passed in is
 * left as it was. A Filter with no SubFilters gives an unchanged copy.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private String name;
    private final List<SubFilter> subFilters = new ArrayList<>();

    public Filter() {
    }

    public Filter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * PhotoFilters' Filter runs its subfilters on the bitmap it is given rather than on a copy.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
