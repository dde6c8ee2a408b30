// Stand-in for the photofilters library's BrightnessSubfilter: adds a value to every colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubfilter extends SubFilter {

    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.doBrightness(pixels, brightness, width, height);
    }
}
