/*
 * Keeps three shared colour-matrix filters for icon states and a table of state colours, and
 * box-blurs bitmaps. init builds the static filters together, and each getter rebuilds them when
 * its own is null, so release can be called at any time and the next getter restores all three.
 */
package com.lge.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The tints of the viewfinder's icons by state (normal, enabled, dimmed, disabled, selected) and
 * the blur of the preview cover.
 */
public class ColorFilterUtils {
    /**
     * Indexed by the state numbers in the comments; getColor returns entry 0, white, for any index
     * outside 0..3.
     */
    private static final int[] COLORS = {
            Color.WHITE,                 // 0 normal
            Color.argb(0x66, 0xFF, 0xFF, 0xFF), // 1 disabled
            Color.rgb(0x2F, 0xB4, 0xF0), // 2 selected
            Color.argb(0x99, 0x00, 0x00, 0x00), // 3 dimmed
    };
    private static ColorMatrixColorFilter sNormal;
    private static ColorMatrixColorFilter sDisabled;
    private static ColorMatrixColorFilter sDim;

    /** A filter that scales the colours by rgb and the alpha by alpha. */
    private static ColorMatrixColorFilter scale(float rgb, float alpha) {
        ColorMatrix m = new ColorMatrix();
        // Multiplies red, green and blue by rgb and alpha by alpha: the disabled filter (1, 0.4)
        // turns alpha 255 into 102, and the dim filter (0.4, 1) turns white 255 into grey 102.
        m.setScale(rgb, rgb, rgb, alpha);
        return new ColorMatrixColorFilter(m);
    }

    /**
     * The context is unused, which is why the getters can call init(null).
     */
    public static void init(Context context) {
        sNormal = scale(1f, 1f);
        sDisabled = scale(1f, 0.4f);
        sDim = scale(0.4f, 1f);
    }

    public static void release() {
        sNormal = null;
        sDisabled = null;
        sDim = null;
    }

    public static int getColor(int index) {
        return index >= 0 && index < COLORS.length ? COLORS[index] : COLORS[0];
    }

    public static ColorMatrixColorFilter getColorFilter(boolean enabled) {
        return enabled ? getEnabledColorFilter() : getDisabledColorFilter();
    }

    public static ColorMatrixColorFilter getNormalColorFilter() {
        if (sNormal == null) {
            init(null);
        }
        return sNormal;
    }

    public static ColorMatrixColorFilter getEnabledColorFilter() {
        return getNormalColorFilter();
    }

    public static ColorMatrixColorFilter getDisabledColorFilter() {
        if (sDisabled == null) {
            init(null);
        }
        return sDisabled;
    }

    public static ColorMatrixColorFilter getDimColorFilter() {
        if (sDim == null) {
            init(null);
        }
        return sDim;
    }

    /**
     * A box blur of the given radius over a copy of the bitmap.
     */
    public static Bitmap blur(Context context, Bitmap src, int radius) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        // A radius of 0 or below still blurs with radius 1, a 3x3 window.
        int r = Math.max(1, radius);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    for (int dx = -r; dx <= r; dx++) {
                        // Coordinates are clamped at the edges, so outside pixels repeat the
                        // border and n is always (2r+1)^2, for example 9 for r = 1.
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = in[yy * w + xx];
                        a += Color.alpha(c);
                        rr += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                }
                // Integer division truncates each average; the work grows with w*h*(2r+1)^2.
                out[y * w + x] = Color.argb(a / n, rr / n, g / n, b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
