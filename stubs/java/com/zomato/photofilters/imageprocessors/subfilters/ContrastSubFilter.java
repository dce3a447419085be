/*
 * Part of the PhotoFilters stand-in (com.zomato.photofilters): stretches each colour channel
 * away from mid-grey by contrast (1 leaves it, above 1 adds contrast, below 1 flattens).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void apply(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = (rgb[i] - 128) * contrast + 128;
        }
    }
}
