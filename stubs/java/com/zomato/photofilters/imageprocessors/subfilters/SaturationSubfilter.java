// Stand-in for the photofilters library's SaturationSubfilter: scales colour away from (or
// towards) each pixel's grey level; above 1 raises saturation.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter extends SubFilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.doSaturation(pixels, level, width, height);
    }
}
