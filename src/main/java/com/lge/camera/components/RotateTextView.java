package com.lge.camera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that stays upright as the phone turns: it is drawn turned by the degree.
 */
public class RotateTextView extends TextView {
    private int degree = 0;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegree(int degree, boolean animation) {
        int d = ((degree % 360) + 360) % 360;
        if (d != this.degree) {
            this.degree = d;
            invalidate();
        }
    }

    /** An icon beside the text (a level icon such as the recording dot). */
    public void setImageResource(int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-degree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
