// Stand-in for the ImageFilter library: a few whole-image effects, computed in Java on a copy.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

public class ImageFilter {

    /**
     * The library's Filter enum offers many more effects than these three, so code that names any
     * other value will not compile against this stub.
     */
    public enum Filter {
        GRAY, SKETCH, SOFT_GLOW
    }

    /** Returns a new ARGB_8888 bitmap with the effect applied; src is not changed. */
    public static Bitmap applyFilter(Bitmap src, Filter filter) {
        int width = src.getWidth();
        int height = src.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int radius = Math.max(2, Math.min(width, height) / 100);

        switch (filter) {
            case GRAY:
                for (int i = 0; i < size; i++) {
                    int grey = grey(pixels[i]);
                    pixels[i] = argb(pixels[i] >>> 24, grey, grey, grey);
                }
                break;

            case SKETCH: {
                // Colour dodge of the grey image with its blurred negative.
                int[] grey = new int[size];
                int[] inverted = new int[size];
                for (int i = 0; i < size; i++) {
                    grey[i] = grey(pixels[i]);
                    inverted[i] = 255 - grey[i];
                }
                int[] blurred = boxBlur(inverted, width, height, radius);
                for (int i = 0; i < size; i++) {
                    int value = blurred[i] >= 255 ? 255
                            : Math.min(255, grey[i] * 255 / (255 - blurred[i]));
                    pixels[i] = argb(pixels[i] >>> 24, value, value, value);
                }
                break;
            }

            case SOFT_GLOW: {
                // Screen blend of a blurred copy over the original.
                int[] red = new int[size];
                int[] green = new int[size];
                int[] blue = new int[size];
                for (int i = 0; i < size; i++) {
                    red[i] = (pixels[i] >> 16) & 0xff;
                    green[i] = (pixels[i] >> 8) & 0xff;
                    blue[i] = pixels[i] & 0xff;
                }
                int[] blurRed = boxBlur(red, width, height, radius);
                int[] blurGreen = boxBlur(green, width, height, radius);
                int[] blurBlue = boxBlur(blue, width, height, radius);
                for (int i = 0; i < size; i++) {
                    pixels[i] = argb(pixels[i] >>> 24, screen(red[i], blurRed[i]),
                            screen(green[i], blurGreen[i]), screen(blue[i], blurBlue[i]));
                }
                break;
            }
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int grey(int pixel) {
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        return (299 * r + 587 * g + 114 * b + 500) / 1000;
    }

    private static int screen(int base, int blend) {
        return 255 - (255 - base) * (255 - blend) / 255;
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Separable box blur of one 0..255 channel; edges repeat the border pixels. */
    private static int[] boxBlur(int[] channel, int width, int height, int radius) {
        int span = 2 * radius + 1;
        int[] tmp = new int[channel.length];
        int[] out = new int[channel.length];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int sum = 0;
            for (int k = -radius; k <= radius; k++) {
                sum += channel[row + clampIndex(k, width)];
            }
            for (int x = 0; x < width; x++) {
                tmp[row + x] = sum / span;
                sum += channel[row + clampIndex(x + radius + 1, width)]
                        - channel[row + clampIndex(x - radius, width)];
            }
        }
        for (int x = 0; x < width; x++) {
            int sum = 0;
            for (int k = -radius; k <= radius; k++) {
                sum += tmp[clampIndex(k, height) * width + x];
            }
            for (int y = 0; y < height; y++) {
                out[y * width + x] = sum / span;
                sum += tmp[clampIndex(y + radius + 1, height) * width + x]
                        - tmp[clampIndex(y - radius, height) * width + x];
            }
        }
        return out;
    }

    private static int clampIndex(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
