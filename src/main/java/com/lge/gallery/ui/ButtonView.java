package com.lge.gallery.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.lge.gallery.texture.GLCanvas;

/**
 * A button drawn on the GL surface over the photo: an icon (a drawable resource, none for 0) at
 * one of the view's corners, shown and hidden, that tells its listener when it is tapped.
 */
public class ButtonView extends GLView {
    /** Told when the button is tapped. */
    public interface Listener {
        void onClick(ButtonView button);
    }

    private static final int BACKGROUND_COLOR = 0x80000000;

    protected ResourceTexture icon;
    private Listener listener;
    private int alignment;
    private boolean pressed;

    /** alignment: 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
    public ButtonView(Context context, int iconRes, int alignment) {
        this.icon = iconRes == 0 ? null : new ResourceTexture(context, iconRes);
        this.alignment = alignment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        requestLayout();
    }

    public int getAlignment() {
        return alignment;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = icon == null ? 0 : icon.getWidth();
        int h = icon == null ? 0 : icon.getHeight();
        setMeasuredSize(Math.max(0, w), Math.max(0, h));
    }

    @Override
    protected void onRender(GLCanvas canvas) {
        if (icon == null) return;
        if (pressed) canvas.fillRectWithColor(0, 0, getWidth(), getHeight(), BACKGROUND_COLOR);
        icon.draw(canvas, 0, 0, getWidth(), getHeight());
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (pressed && listener != null) listener.onClick(this);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }
        return true;
    }

    /** Taps the button from code (keys, accessibility). */
    public void performClick() {
        if (listener != null) listener.onClick(this);
    }
}
