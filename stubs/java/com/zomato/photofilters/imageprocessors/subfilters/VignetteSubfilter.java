// Stand-in for the photofilters library's VignetteSubfilter: darkens towards the corners by up to
// alpha / 255, computed per pixel (no image asset).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter extends SubFilter {

    private final int alpha;

    /** The context is not used; the vignette is computed, not loaded. */
    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.vignette(pixels, alpha, width, height);
    }
}
