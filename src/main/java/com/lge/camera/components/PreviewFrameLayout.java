package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The frame of the preview in the module's layout: it keeps the preview's aspect ratio within the
 * space it is given and reports its size changes.
 */
public class PreviewFrameLayout extends RelativeLayout {
    private double aspectRatio = 0;
    private SizeChangeListener sizeListener = null;

    public PreviewFrameLayout(Context context) {
        this(context, null);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(SizeChangeListener listener) {
        this.sizeListener = listener;
    }

    /** width / height of the preview; 0 or less fills the space. */
    public void setAspectRatio(double ratio) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio > 0 && w > 0 && h > 0) {
            if (w > h * aspectRatio) {
                w = (int) (h * aspectRatio + 0.5);
            } else {
                h = (int) (w / aspectRatio + 0.5);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h);
        }
    }
}
