// Stand-in for the photofilters library's ContrastSubfilter: scales every channel about mid grey.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubfilter extends SubFilter {

    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.doContrast(pixels, contrast, width, height);
    }
}
