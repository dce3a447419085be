/*
 * Part of the PhotoFilters stand-in (com.zomato.photofilters): moves each pixel from its grey
 * value by level (0 greyscale, 1 unchanged, above 1 more saturated).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubFilter extends PixelSubFilter {
    private final float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    protected void apply(float[] rgb) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = grey + (rgb[i] - grey) * level;
        }
    }
}
