/*
 * A minimal drawable contract: a size, an opacity query and three draw overloads taking a
 * position, optionally a target size, and optionally alpha plus fit and skew ratios.
 */
package com.lge.gallery.texture;

public interface Texture {
    public int getWidth();
    public int getHeight();
    public boolean isOpaque();
    public void draw(GLCanvas canvas, int x, int y);
    public void draw(GLCanvas canvas, int x, int y, int w, int h);
    public void draw(GLCanvas canvas, int x, int y, int w, int h,
            float alpha, float fitRatio, float skewRatio);
}
