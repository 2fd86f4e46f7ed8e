package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that shows its content turned by 0, 90, 180 or 270 degrees, so that controls stay
 * upright when the phone turns. At 90 and 270 the content is measured with its sides swapped.
 */
public class RotateLayout extends FrameLayout {
    private int angle = 0;

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Turns the content; the angle is taken modulo 360 and rounded to a quarter turn. */
    public void setAngle(int angle) {
        int a = ((angle % 360) + 360) % 360;
        a = (a + 45) / 90 * 90 % 360;
        if (a != this.angle) {
            this.angle = a;
            requestLayout();
            invalidate();
        }
    }

    public void setDegree(int degree) {
        setAngle(degree);
    }

    public void rotateLayout(int degree) {
        setAngle(degree);
    }

    public int getAngle() {
        return angle;
    }

    private boolean isSideways() {
        return angle == 90 || angle == 270;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Callers size the content with the parameters of the layout around this one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!checkLayoutParams(child.getLayoutParams())) {
                child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
            }
        }
        if (isSideways()) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        int cw = isSideways() ? h : w;
        int ch = isSideways() ? w : h;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, cw, ch);
                // The content turns against the angle, as the rotate buttons turn against their
                // degree, so that a button inside turned by the same degree stands upright; as a
                // turn of the view itself it applies to touches as well as to the drawing.
                child.setPivotX(0);
                child.setPivotY(0);
                child.setRotation(-angle);
                child.setTranslationX(angle == 180 || angle == 270 ? w : 0);
                child.setTranslationY(angle == 90 || angle == 180 ? h : 0);
            }
        }
    }
}
