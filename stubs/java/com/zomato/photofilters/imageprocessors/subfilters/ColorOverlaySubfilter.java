// Stand-in for the photofilters library's ColorOverlaySubfilter: tints by adding depth times each
// channel's weight to that channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubfilter extends SubFilter {

    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.doColorOverlay(pixels, depth, red, green, blue, width, height);
    }
}
