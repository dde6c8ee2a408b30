// Stand-in for the photofilters library's BrightnessSubfilter: adds a value to every colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubfilter implements SubFilter {

    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        NativeImageProcessor.doBrightness(pixels, brightness, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
