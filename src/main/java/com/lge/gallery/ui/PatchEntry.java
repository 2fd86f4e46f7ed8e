package com.lge.gallery.ui;

import android.graphics.RectF;

import com.lge.gallery.texture.GLCanvas;

/**
 * One size of a nine-patch texture: the source and target rectangles of its patches, worked out
 * once from the chunk's stretch divisions (xDivs, yDivs) and drawn as textured rectangles.
 */
class PatchEntry {
    private final RectF[] from;
    private final RectF[] to;

    PatchEntry(NinePatchTexture texture, int width, int height) {
        NinePatchChunk chunk = texture.getChunk();
        float[] srcX = stops(chunk.xDivs, texture.getWidth());
        float[] srcY = stops(chunk.yDivs, texture.getHeight());
        float[] dstX = stretch(srcX, width);
        float[] dstY = stretch(srcY, height);
        int cols = srcX.length - 1;
        int rows = srcY.length - 1;
        from = new RectF[cols * rows];
        to = new RectF[cols * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                from[r * cols + c] = new RectF(srcX[c], srcY[r], srcX[c + 1], srcY[r + 1]);
                to[r * cols + c] = new RectF(dstX[c], dstY[r], dstX[c + 1], dstY[r + 1]);
            }
        }
    }

    /** 0, the divisions, then the full size: stretchable spans sit between odd and even stops. */
    private static float[] stops(int[] divs, int size) {
        float[] s = new float[divs.length + 2];
        s[0] = 0;
        for (int i = 0; i < divs.length; i++) s[i + 1] = divs[i];
        s[s.length - 1] = size;
        return s;
    }

    /** Keeps the fixed spans and shares what is left of target among the stretchable ones. */
    private static float[] stretch(float[] src, int target) {
        float fixed = 0, stretchable = 0;
        for (int i = 0; i + 1 < src.length; i++) {
            float span = src[i + 1] - src[i];
            if (i % 2 == 1) stretchable += span; else fixed += span;
        }
        float ratio = stretchable > 0 ? Math.max(0, target - fixed) / stretchable : 0;
        float[] dst = new float[src.length];
        for (int i = 0; i + 1 < src.length; i++) {
            float span = src[i + 1] - src[i];
            dst[i + 1] = dst[i] + (i % 2 == 1 ? span * ratio : span);
        }
        return dst;
    }

    void draw(GLCanvas canvas, NinePatchTexture texture, int x, int y) {
        canvas.translate(x, y);
        for (int i = 0; i < from.length; i++) {
            if (to[i].width() > 0 && to[i].height() > 0) canvas.drawTexture(texture, from[i], to[i]);
        }
        canvas.translate(-x, -y);
    }

    /** The patches keep no GL buffers of their own; nothing is left to free on the canvas. */
    void release(GLCanvas canvas) {
    }
}
