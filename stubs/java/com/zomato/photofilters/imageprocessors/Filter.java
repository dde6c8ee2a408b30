// Stand-in for the photofilters library's Filter: applies its subfilters in order to one bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Works in place on inputImage (on a mutable copy if it is immutable) and returns it. */
    public Bitmap processFilter(Bitmap inputImage) {
        if (inputImage == null) {
            return null;
        }
        Bitmap outputImage = inputImage;
        if (!outputImage.isMutable()) {
            outputImage = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        }
        for (SubFilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
