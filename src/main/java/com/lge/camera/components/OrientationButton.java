package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rotating button of an option menu (such as the interval-shot terms).
 */
public class OrientationButton extends RotateImageButton {
    public OrientationButton(Context context) {
        super(context);
    }

    public OrientationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
