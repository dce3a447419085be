/*
 * Part of the PhotoFilters stand-in (com.zomato.photofilters): tints the image by adding
 * depth * red, depth * green and depth * blue (each factor 0..1) to the colour channels.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

public class ColorOverlaySubFilter extends PixelSubFilter {
    private final float[] overlay;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        overlay = new float[]{depth * red, depth * green, depth * blue};
    }

    @Override
    protected void apply(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += overlay[i];
        }
    }
}
