// Stand-in for the photofilters library's ToneCurveSubfilter: smooth curves through the given
// knots, turned into 256-entry lookup tables. The rgb curve applies to all three channels (after
// each channel's own curve); a null knot array leaves its channel unchanged.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Unlike the library, which draws its curves as Bezier splines, this stub fits monotone cubic
 * curves, so the same knots can give somewhat different tables and colours.
 */
public class ToneCurveSubfilter extends SubFilter {

    private final int[] redLut;
    private final int[] greenLut;
    private final int[] blueLut;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots,
                              Point[] blueKnots) {
        int[] rgbLut = buildLut(rgbKnots);
        // Each channel table is the channel curve followed by the rgb curve, while the library
        // runs the rgb curve first, so results differ when both are set.
        redLut = compose(buildLut(redKnots), rgbLut);
        greenLut = compose(buildLut(greenKnots), rgbLut);
        blueLut = compose(buildLut(blueKnots), rgbLut);
    }

    @Override
    protected void processPixels(int[] pixels, int width, int height) {
        NativeImageProcessor.applyRGBCurve(pixels, redLut, greenLut, blueLut, width, height);
    }

    /** first, then second. */
    private static int[] compose(int[] first, int[] second) {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = second[first[i]];
        }
        return lut;
    }

    /**
     * Monotone piecewise-cubic (Fritsch-Carlson) curve through the knots, flat outside the first
     * and last knot, rounded and clamped to 0..255. Null or empty knots give the identity.
     */
    private static int[] buildLut(Point[] knots) {
        int[] lut = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) {
                lut[i] = i;
            }
            return lut;
        }

        Point[] sorted = knots.clone();
        Arrays.sort(sorted, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Float.compare(a.x, b.x);
            }
        });
        // Knots with the same x collapse into one (the last one wins).
        float[] xs = new float[sorted.length];
        float[] ys = new float[sorted.length];
        int n = 0;
        for (Point p : sorted) {
            if (n > 0 && p.x == xs[n - 1]) {
                ys[n - 1] = p.y;
            } else {
                xs[n] = p.x;
                ys[n] = p.y;
                n++;
            }
        }

        if (n == 1) {
            Arrays.fill(lut, clamp(Math.round(ys[0])));
            return lut;
        }

        float[] delta = new float[n - 1];
        for (int k = 0; k < n - 1; k++) {
            delta[k] = (ys[k + 1] - ys[k]) / (xs[k + 1] - xs[k]);
        }
        float[] m = new float[n];
        m[0] = delta[0];
        m[n - 1] = delta[n - 2];
        for (int k = 1; k < n - 1; k++) {
            m[k] = delta[k - 1] * delta[k] <= 0 ? 0 : (delta[k - 1] + delta[k]) / 2;
        }
        for (int k = 0; k < n - 1; k++) {
            if (delta[k] == 0) {
                m[k] = 0;
                m[k + 1] = 0;
            } else {
                float a = m[k] / delta[k];
                float b = m[k + 1] / delta[k];
                float s = a * a + b * b;
                if (s > 9) {
                    float t = (float) (3 / Math.sqrt(s));
                    m[k] = t * a * delta[k];
                    m[k + 1] = t * b * delta[k];
                }
            }
        }

        int k = 0;
        for (int i = 0; i < 256; i++) {
            float y;
            if (i <= xs[0]) {
                y = ys[0];
            } else if (i >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (i > xs[k + 1]) {
                    k++;
                }
                float h = xs[k + 1] - xs[k];
                float t = (i - xs[k]) / h;
                float t2 = t * t;
                float t3 = t2 * t;
                y = (2 * t3 - 3 * t2 + 1) * ys[k]
                        + (t3 - 2 * t2 + t) * h * m[k]
                        + (-2 * t3 + 3 * t2) * ys[k + 1]
                        + (t3 - t2) * h * m[k + 1];
            }
            lut[i] = clamp(Math.round(y));
        }
        return lut;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
