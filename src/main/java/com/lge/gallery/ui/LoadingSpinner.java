/*
 * Draws a spinner image rotated by an angle that advances with the canvas animation time, so the
 * spin speed does not depend on the frame rate.
 */
package com.lge.gallery.ui;

import android.content.Context;

import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.texture.GLCanvas;

public class LoadingSpinner {
    private static final float SPEED = -0.20571429F;
    private float angle = 0.0F;
    private long lastTime = -1L;
    private final ResourceTexture texture;
    private final int width;
    private final int height;

    public LoadingSpinner(Context context) {
        this.texture = new ResourceTexture(context, DrawableIds.spinner_white_76);
        this.width = this.texture.getWidth();
        this.height = this.texture.getHeight();
    }

    public int getWidth() {
        return this.width;
    }

    public void draw(GLCanvas glCanvas, int x, int y) {
        long now = glCanvas.getAnimationTime();
        // The first draw after construction or reset uses zero elapsed time, so the spinner starts
        // from angle 0.
        if (this.lastTime == -1L)
            this.lastTime = now;
        this.angle = ((float) (this.angle + (now - this.lastTime) * SPEED));
        this.lastTime = now;
        // SPEED is negative, so the angle only decreases, and adding 360 once brings it back into
        // range. Example: starting at 0, a 100 ms gap moves the angle to about -20.57, which
        // becomes about 339.43.
        if (this.angle < 0.0F)
            this.angle += 360.0F;
        glCanvas.save(4);
        // To spin in place, the canvas is moved to the image center and rotated about the z axis,
        // and the image is drawn offset by half its size.
        glCanvas.translate(x + this.width / 2, y + this.height / 2, 0.0F);
        glCanvas.rotate(this.angle, 0.0F, 0.0F, 1.0F);
        this.texture.draw(glCanvas, -this.texture.getWidth() / 2, -this.texture.getHeight() / 2);
        glCanvas.restore();
    }

    public int getHeight() {
        return this.height;
    }

    public void reset() {
        this.lastTime = -1L;
        this.angle = 0.0F;
    }
}
