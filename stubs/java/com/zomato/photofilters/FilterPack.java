/*
 * Stand-in for PhotoFilters' FilterPack (com.zomato.photofilters): the named filters the app
 * offers as thumbnails.
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {
    private FilterPack() {
    }

    /**
     * Unlike PhotoFilters, whose pack holds its own larger set of named filters, some built with
     * the context, this ignores context and returns these five.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();

        Filter bright = new Filter("Bright");
        bright.addSubFilter(new BrightnessSubFilter(40));
        filters.add(bright);

        Filter punch = new Filter("Punch");
        punch.addSubFilter(new ContrastSubFilter(1.4f));
        punch.addSubFilter(new SaturationSubFilter(1.3f));
        filters.add(punch);

        Filter warm = new Filter("Warm");
        warm.addSubFilter(new ColorOverlaySubFilter(40, 1f, 0.5f, 0f));
        filters.add(warm);

        Filter cool = new Filter("Cool");
        cool.addSubFilter(new ColorOverlaySubFilter(40, 0f, 0.3f, 1f));
        filters.add(cool);

        Filter mono = new Filter("Mono");
        mono.addSubFilter(new SaturationSubFilter(0f));
        mono.addSubFilter(new ContrastSubFilter(1.2f));
        filters.add(mono);

        return filters;
    }
}
