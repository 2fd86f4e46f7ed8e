/*
 * Paints a foreground drawable after the superclass has drawn. The drawable and its gravity come
 * from XML attributes or the setters. onLayout and onSizeChanged mark the bounds stale, and the
 * next draw fits the drawable's intrinsic size into the view with Gravity.apply; state, hotspot
 * and jump changes are forwarded so the drawable follows the view.
 */
package android.support.design.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.x;
import android.support.v7.widget.da;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends da {
    private Drawable foreground;
    private final Rect selfBounds = new Rect();
    private final Rect drawBounds = new Rect();
    private int foregroundGravity = 119;
    /**
     * When true, the foreground is placed within the full view size; when false, within the area
     * left after the padding.
     */
    protected boolean foregroundInsidePadding = true;
    /**
     * Set by onLayout when the layout changed and by onSizeChanged; draw recomputes the foreground
     * bounds only while it is true and then clears it, so unchanged frames reuse drawBounds.
     */
    boolean boundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        super(context);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.n.ForegroundLinearLayout, defStyle, 0);
        this.foregroundGravity = a.getInt(android.support.design.n.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable d = a.getDrawable(android.support.design.n.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            this.setForeground(d);
        }

        this.foregroundInsidePadding = a.getBoolean(android.support.design.n.ForegroundLinearLayout_foregroundInsidePadding, true);
        // The TypedArray goes back to the shared pool, so it must not be read after this call.
        a.recycle();
    }

    @Override
    public void draw(@x Canvas canvas) {
        super.draw(canvas);
        if (this.foreground != null) {
            Drawable foreground = this.foreground;
            if (this.boundsChanged) {
                this.boundsChanged = false;
                Rect selfBounds = this.selfBounds;
                Rect drawBounds = this.drawBounds;
                // Sizes come from the view's edges, so the rectangle is in the view's own
                // coordinates; with width 200, height 100 and padding 10 on each side, the padded
                // case gives (10, 10, 190, 90).
                int width = this.getRight() - this.getLeft();
                int height = this.getBottom() - this.getTop();
                if (this.foregroundInsidePadding) {
                    selfBounds.set(0, 0, width, height);
                } else {
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), width - this.getPaddingRight(), height - this.getPaddingBottom());
                }

                // Places a rectangle of the drawable's intrinsic size inside selfBounds according
                // to the gravity and writes the result to drawBounds.
                Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, drawBounds);
                foreground.setBounds(drawBounds);
            }

            foreground.draw(canvas);
        }

    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            // Moves the hotspot, such as a ripple's origin, to the touch point in view
            // coordinates.
            this.foreground.setHotspot(x, y);
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables change with states such as pressed or focused, so others are
        // skipped.
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(this.getDrawableState());
        }

    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a true left by an earlier pass not yet drawn, rather than clearing it.
        this.boundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.boundsChanged = true;
    }

    @Override
    public void setForeground(Drawable foreground) {
        if (this.foreground != foreground) {
            Rect padding;
            if (this.foreground != null) {
                // Detaching the old drawable stops its invalidations and scheduled frames from
                // reaching this view.
                this.foreground.setCallback(null);
                this.unscheduleDrawable(this.foreground);
            }

            this.foreground = foreground;
            if (foreground != null) {
                // Clearing will-not-draw is needed for draw to be called, since the foreground is
                // painted there.
                this.setWillNotDraw(false);
                foreground.setCallback(this);
                if (foreground.isStateful()) {
                    foreground.setState(this.getDrawableState());
                }

                if (this.foregroundGravity == 119) {
                    padding = new Rect();
                    foreground.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }

            this.requestLayout();
            this.invalidate();
        }

    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (this.foregroundGravity != gravity) {
            // Default to start when no horizontal gravity is given
            if ((gravity & 8388615) == 0) {
                gravity |= 8388611;
            }

            // Default to top when no vertical gravity is given
            if ((gravity & 112) == 0) {
                gravity |= 48;
            }

            this.foregroundGravity = gravity;
            Rect padding;
            if (this.foregroundGravity == 119 && this.foreground != null) {
                padding = new Rect();
                this.foreground.getPadding(padding);
            }

            this.requestLayout();
        }

    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Also claiming the foreground lets its invalidations and scheduled animation frames be
        // accepted by this view.
        return super.verifyDrawable(who) || who == this.foreground;
    }
}
