// Stand-in for the photofilters library's NativeImageProcessor: the Java side of the native
// pixel loops (libNativeImageProcessor, loaded by the editors). Every method changes the
// ARGB pixels of a width x height image in place; alpha is kept.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    /** Adds value to each colour channel. */
    public static native void doBrightness(int[] pixels, int value, int width, int height);

    /** Scales each channel's distance from 128 by multiplier. */
    public static native void doContrast(int[] pixels, float multiplier, int width, int height);

    /** Scales each channel's distance from the pixel's luma by level. */
    public static native void doSaturation(int[] pixels, float level, int width, int height);

    /** Adds depth * red / green / blue to the matching channel. */
    public static native void doColorOverlay(int[] pixels, int depth, float red, float green,
                                             float blue, int width, int height);

    /** Maps each channel through its 256-entry lookup table. */
    public static native void applyRGBCurve(int[] pixels, int[] red, int[] green, int[] blue,
                                            int width, int height);

    /** Darkens towards the corners by up to alpha / 255; the centre is unchanged. */
    public static native void vignette(int[] pixels, int alpha, int width, int height);
}
