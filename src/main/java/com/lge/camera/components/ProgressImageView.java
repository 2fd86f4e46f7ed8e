/*
 * Image view that shows only part of its drawable, in proportion to progress over a maximum, by
 * clipping the canvas before the normal image drawing. Vertical mode fills upward from the bottom
 * edge, and horizontal mode fills leftward from the right edge.
 */
package com.lge.camera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressImageView extends ImageView {
    public static final int MODE_HORIZONTAL = 1;
    public static final int MODE_VERTICAL = 0;
    private boolean horizontalMode = false;
    private int maxValue = 90;
    private int progress = 0;
    private int viewHeight = 0;
    private int viewWidth = 0;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (this.horizontalMode) {
            // Example: width 200, progress 45 and max 90 give adjWidth 100, so the clip spans x
            // 100 to 200 and only the right half is drawn.
            float adjWidth = ((float) this.viewWidth) * (((float) this.progress) / ((float) this.maxValue));
            canvas.clipRect(((float) this.viewWidth) - adjWidth, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        } else {
            float adjHeight = ((float) this.viewHeight) * (((float) this.progress) / ((float) this.maxValue));
            canvas.clipRect(0.0f, ((float) this.viewHeight) - adjHeight, (float) this.viewWidth, (float) this.viewHeight);
        }
        super.onDraw(canvas);
    }

    public void setHorizontalMode(boolean enable) {
        this.horizontalMode = enable;
    }

    public void setMaxValue(int value) {
        this.maxValue = value;
    }

    public void setProgress(int value) {
        // Values above the maximum are clamped to it, and invalidate then schedules onDraw with
        // the new clip.
        if (value > this.maxValue) {
            value = this.maxValue;
        }
        this.progress = value;
        invalidate();
    }
}
