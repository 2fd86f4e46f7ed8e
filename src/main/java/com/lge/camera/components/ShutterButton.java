/*
 * Shutter button that turns raw touches and press-state changes into calls on a
 * ShutterButtonListener. A touch down posts a long-press task on the listener's handler. While
 * longPressed is false, lifting, dragging past the slop or a cancel removes that task, and a drag
 * or cancel also reports onReleased. Press transitions are reported through onFocusChanged.
 */
package com.lge.camera.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

public class ShutterButton extends ImageButton implements View.OnTouchListener {
    private static final int LONG_PRESS_DELAY = 500;
    private ShutterButtonListener listener;
    boolean longPressed;
    private LongPressTask longPressTask;
    private int touchSlop;
    private boolean wasPressed;
    private float downX = 0.0f;
    private float downY = 0.0f;

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is twice the platform's scaled touch slop, so small finger drift does not
        // cancel a press.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    /**
     * The task is created once and reused, so removeCallbacks in cancelLongPressTask can find the same
     * instance.
     */
    private void postLongPress(int delay) {
        // Cleared before posting; with no listener or handler nothing is posted, but the flag is
        // still reset.
        this.longPressed = false;
        if (this.longPressTask == null) {
            this.longPressTask = new LongPressTask(this);
        }
        if (this.listener != null) {
            Handler handler = this.listener.getHandler();
            if (handler != null) {
                handler.postDelayed(this.longPressTask, (long) delay);
            }
        }
    }

    // Lets the deferred release task reach the private dispatch.
    static void notifyPressed(ShutterButton button, boolean pressed) {
        button.dispatchPressed(pressed);
    }

    private void dispatchPressed(boolean pressed) {
        if (this.listener != null) {
            this.listener.onFocusChanged(pressed);
        }
    }

    private void cancelLongPressTask() {
        if (this.longPressTask != null && this.listener != null) {
            Handler handler = this.listener.getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.longPressTask);
            }
        }
    }

    private void dispatchCancel() {
        if (this.listener != null) {
            this.listener.onReleased();
        }
    }

    public void detachListener() {
        // Clears both listeners and the cached task, so a later postLongPress creates a new task.
        this.listener = null;
        setOnTouchListener(null);
        this.longPressTask = null;
    }

    public boolean isLongPressed() {
        return this.longPressed;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only transitions are reported. A press goes to the listener at once, while a release is
        // posted and runs later from the view's message queue.
        boolean pressed = isPressed();
        if (pressed != this.wasPressed) {
            if (pressed) {
                dispatchPressed(pressed);
            } else {
                post(new PressReleaseTask(this, pressed));
            }
            this.wasPressed = pressed;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Actions 0 to 3 are MotionEvent DOWN, UP, MOVE and CANCEL.
        switch (event.getAction()) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                this.longPressed = false;
                postLongPress(500);
                break;
            case 1:
                if (!this.longPressed) {
                    cancelLongPressTask();
                    break;
                }
                break;
            case 2:
                float currentX = event.getX();
                float currentY = event.getY();
                // Differences are truncated to int. For example, with slop 16, a down at y 10 and
                // a move to y 30 give 20, which cancels the pending task and reports a release.
                if (Math.abs((int) (this.downX - currentX)) >= this.touchSlop || Math.abs((int) (this.downY - currentY)) >= this.touchSlop) {
                    if (!this.longPressed) {
                        cancelLongPressTask();
                        dispatchCancel();
                        break;
                    }
                }
                break;
            case 3:
                if (!this.longPressed) {
                    cancelLongPressTask();
                    dispatchCancel();
                    break;
                }
                break;
        }
        // The event always passes on to the button's own handling, which drives pressed state,
        // performClick and performLongClick.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (this.listener != null) {
            // A tap that finishes before the delay must not later fire the long-press task.
            cancelLongPressTask();
            if (isEnabled()) {
                this.listener.onClicked();
            }
        }
        return handled;
    }

    @Override
    public boolean performLongClick() {
        // The long click is consumed only when a listener is attached; onPressed fires only if the
        // button is enabled.
        boolean handled = false;
        if (this.listener != null) {
            if (isEnabled()) {
                this.listener.onPressed();
            }
            handled = true;
        }
        return handled;
    }

    public void setOnShutterButtonListener(ShutterButtonListener listener) {
        this.listener = listener;
        // Registering the view as its own touch listener is what routes events to onTouch.
        setOnTouchListener(this);
    }
}
