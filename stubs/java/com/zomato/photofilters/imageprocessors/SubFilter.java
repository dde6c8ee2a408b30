// Stand-in for the photofilters library's SubFilter: one step of a Filter, run on the bitmap's
// ARGB pixels.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public abstract class SubFilter {

    /** Works on the given mutable bitmap and returns it. */
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        processPixels(pixels, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Changes the width x height ARGB pixels in place. */
    protected abstract void processPixels(int[] pixels, int width, int height);
}
