package com.lge.camera.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drum drawn as a bar of ticks (the focus drum, and the zoom drum that draws its own scale).
 */
public class DrumBarController extends DrumController {
    public DrumBarController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrumBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrumBarController(Context context) {
        super(context);
    }
}
