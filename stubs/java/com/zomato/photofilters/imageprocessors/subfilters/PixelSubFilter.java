/*
 * Part of the PhotoFilters stand-in (com.zomato.photofilters): a SubFilter that maps each pixel's
 * colour on its own. The alpha channel is kept.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public abstract class PixelSubFilter implements SubFilter {

    /** Gives the new red, green and blue, each later clamped to 0..255. */
    protected abstract void apply(float[] rgb);

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            rgb[0] = Color.red(color);
            rgb[1] = Color.green(color);
            rgb[2] = Color.blue(color);
            apply(rgb);
            pixels[i] = Color.argb(Color.alpha(color), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
