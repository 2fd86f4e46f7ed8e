package com.lge.camera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that stays upright as the phone turns: its picture is drawn turned by the degree.
 */
public class RotateImageView extends ImageView {
    private int degree = 0;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the picture; animation has no effect on the end state. */
    public void setDegree(int degree, boolean animation) {
        int d = ((degree % 360) + 360) % 360;
        if (d != this.degree) {
            this.degree = d;
            invalidate();
        }
    }

    public int getDegree() {
        return degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-degree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
