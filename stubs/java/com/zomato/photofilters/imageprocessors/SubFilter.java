// Stand-in for the photofilters library's SubFilter: one step of a Filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    /** Works on the given mutable bitmap and returns it. */
    Bitmap process(Bitmap bitmap);
}
