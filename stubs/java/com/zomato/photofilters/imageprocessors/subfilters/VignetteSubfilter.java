// Stand-in for the photofilters library's VignetteSubfilter: darkens towards the corners by up to
// alpha / 255, computed per pixel (no image asset).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter implements SubFilter {

    private final int alpha;

    /** The context is not used; the vignette is computed, not loaded. */
    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.vignette(pixels, alpha, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
