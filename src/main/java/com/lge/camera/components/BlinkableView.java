package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A manual value label that can blink: while on, the text slides from one offset to another and
 * back, over one step each way, until blinking is turned off.
 */
public class BlinkableView extends RotateTextView {
    public BlinkableView(Context context) {
        super(context);
    }

    public BlinkableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** from and to are offsets in pixels, step the duration of one slide in milliseconds. */
    public void setBlink(boolean blink, float from, float to, float step) {
        clearAnimation();
        if (blink) {
            Animation slide = new TranslateAnimation(0, 0, from, to);
            slide.setDuration((long) step);
            slide.setRepeatMode(Animation.REVERSE);
            slide.setRepeatCount(Animation.INFINITE);
            startAnimation(slide);
        }
    }
}
