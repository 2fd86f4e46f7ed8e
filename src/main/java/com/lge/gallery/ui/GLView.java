/*
 * Builds a tree of views drawn on the GL surface, with child order setting both drawing order and
 * touch priority. Attaching to a root walks the whole subtree, and adding or removing a child
 * attaches or detaches it to match its parent. Layout requests climb the parent chain to the root,
 * and layout calls onLayout only when the bounds change or a request is pending. Rendering draws a
 * view and then its visible children in their own coordinates. Touch dispatch sends a DOWN to the
 * topmost visible child under it and keeps that child as the target for the rest of the gesture.
 */
package com.lge.gallery.ui;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lge.gallery.texture.GLCanvas;

import java.util.ArrayList;

/**
 * A node of the view tree drawn on the GL surface. A view has a position inside its parent, a
 * measured size, a visibility and child components; the root (a TileScheduler) lays it out,
 * renders it on its render thread and passes touch events down the tree.
 */
public class GLView {
    public static final int VISIBLE = 0;
    public static final int INVISIBLE = 1;

    /**
     * Bit flags kept in mViewFlags: one marks the view invisible, the other marks a layout that is
     * still pending.
     */
    private static final int FLAG_INVISIBLE = 1;
    private static final int FLAG_LAYOUT_REQUESTED = 4;

    /**
     * Kept in the parent's coordinates, and getWidth and getHeight are derived from it.
     */
    protected final Rect mBounds = new Rect();
    private TileScheduler mRoot;
    protected GLView mParent;
    private ArrayList<GLView> mComponents;
    /**
     * The child that accepted the DOWN of the current gesture, or null when there is none.
     */
    private GLView mMotionTarget;
    private int mViewFlags = 0;
    private Animation2 mAnimation;
    protected int mMeasuredWidth = 0;
    protected int mMeasuredHeight = 0;

    /**
     * Binds this view and its children to the root that renders them.
     */
    public void attachToRoot(TileScheduler root) {
        // The root is set on this view and its children before onAttachToRoot runs, so the hook
        // sees a fully attached subtree. detachFromRoot runs the steps in the reverse order.
        mRoot = root;
        for (int i = 0, n = getComponentCount(); i < n; ++i) {
            getComponent(i).attachToRoot(root);
        }
        onAttachToRoot(root);
    }

    public void detachFromRoot() {
        onDetachFromRoot();
        for (int i = 0, n = getComponentCount(); i < n; ++i) {
            getComponent(i).detachFromRoot();
        }
        mRoot = null;
    }

    protected void onAttachToRoot(TileScheduler root) {
    }

    protected void onDetachFromRoot() {
    }

    public TileScheduler getScheduler() {
        return mRoot;
    }

    public int getComponentCount() {
        return mComponents == null ? 0 : mComponents.size();
    }

    public GLView getComponent(int index) {
        return mComponents.get(index);
    }

    public void addComponent(GLView component) {
        // A view may have only one parent, so adding one that already has a parent throws.
        if (component.mParent != null) throw new IllegalStateException();
        if (mComponents == null) mComponents = new ArrayList<GLView>();
        mComponents.add(component);
        component.mParent = this;
        // A child added to an already-attached tree is attached at once.
        if (mRoot != null) component.attachToRoot(mRoot);
    }

    public boolean removeComponent(GLView component) {
        if (mComponents == null || !mComponents.remove(component)) return false;
        // A child removed in the middle of a gesture gets a CANCEL at (0, 0), sent without a
        // bounds check, so it can end that gesture.
        if (mMotionTarget == component) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(
                    now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            dispatchTouchEvent(cancelEvent, 0, 0, component, false);
            cancelEvent.recycle();
            mMotionTarget = null;
        }
        if (mRoot != null) component.detachFromRoot();
        component.mParent = null;
        return true;
    }

    public void setVisibility(int visibility) {
        // Asking for the current visibility again causes no redraw.
        if (visibility == getVisibility()) return;
        if (visibility == VISIBLE) {
            mViewFlags &= ~FLAG_INVISIBLE;
        } else {
            mViewFlags |= FLAG_INVISIBLE;
        }
        invalidate();
    }

    public int getVisibility() {
        return (mViewFlags & FLAG_INVISIBLE) == 0 ? VISIBLE : INVISIBLE;
    }

    public boolean isOpaque() {
        return false;
    }

    public void invalidate() {
        TileScheduler root = getScheduler();
        if (root != null) root.requestRender();
    }

    public void requestLayout() {
        // The flag is set on every ancestor up to the top one, which asks the root to lay out the
        // content pane. Each ancestor's layout then calls onLayout even if its bounds have not
        // changed.
        mViewFlags |= FLAG_LAYOUT_REQUESTED;
        if (mParent != null) {
            mParent.requestLayout();
        } else {
            TileScheduler root = getScheduler();
            if (root != null) root.requestLayoutContentPane();
        }
    }

    public void setRenderMode(int mode) {
        TileScheduler root = getScheduler();
        if (root != null) root.setRenderMode(mode);
    }

    /** Runs the animation on this view's frames: each render advances it until it ends. */
    public void startAnimation(Animation2 animation) {
        mAnimation = animation;
        // Uses the frame clock rather than SystemClock, so the animation is measured in the same
        // time base as render.
        animation.startTime = AnimationTime.get();
        invalidate();
    }

    public Rect bounds() {
        return mBounds;
    }

    public int getWidth() {
        return mBounds.right - mBounds.left;
    }

    public int getHeight() {
        return mBounds.bottom - mBounds.top;
    }

    public void measure(int widthSpec, int heightSpec) {
        onMeasure(widthSpec, heightSpec);
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
    }

    protected void setMeasuredSize(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    public void layout(int left, int top, int right, int bottom) {
        // Worked out before mBounds is overwritten. For example, calling layout(0,0,100,100) again
        // with no pending request skips onLayout.
        boolean changed = mBounds.left != left || mBounds.top != top
                || mBounds.right != right || mBounds.bottom != bottom;
        mBounds.set(left, top, right, bottom);
        if (changed || (mViewFlags & FLAG_LAYOUT_REQUESTED) != 0) {
            mViewFlags &= ~FLAG_LAYOUT_REQUESTED;
            onLayout(changed, left, top, right, bottom);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Draws this view (onRender) and then its visible children, each translated to its bounds.
     */
    protected void render(GLCanvas canvas) {
        // While advance reports the animation still running, another frame is requested, so the
        // animation keeps drawing until it ends.
        if (mAnimation != null && mAnimation.advance()) invalidate();
        onRender(canvas);
        for (int i = 0, n = getComponentCount(); i < n; ++i) {
            renderChild(canvas, getComponent(i));
        }
    }

    protected void onRender(GLCanvas canvas) {
    }

    protected void renderChild(GLCanvas canvas, GLView component) {
        // An invisible child's whole subtree is skipped.
        if (component.getVisibility() != VISIBLE) return;
        int x = component.mBounds.left;
        int y = component.mBounds.top;
        // Moves the origin to the child's top-left corner so it draws in its own coordinates, then
        // moves it back.
        canvas.translate(x, y);
        component.render(canvas);
        canvas.translate(-x, -y);
    }

    protected boolean onTouch(MotionEvent event) {
        return false;
    }

    protected boolean onHoverEvent(MotionEvent event) {
        return false;
    }

    /**
     * Gives the event to the child under it (the one that took the DOWN keeps the rest of the
     * gesture), then to onTouch.
     */
    protected boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        // For example, after a DOWN on child A, MOVE events reach A even outside its bounds, and
        // UP or CANCEL clears the target. A new DOWN while a target is still set first sends that
        // target a CANCEL and then hit-tests again.
        if (mMotionTarget != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                dispatchTouchEvent(cancel, x, y, mMotionTarget, false);
                cancel.recycle();
                mMotionTarget = null;
            } else {
                dispatchTouchEvent(event, x, y, mMotionTarget, false);
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    mMotionTarget = null;
                }
                // Events sent to an existing target count as consumed, whatever the target
                // returns.
                return true;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Goes from last to first because later children are drawn on top.
            for (int i = getComponentCount() - 1; i >= 0; --i) {
                GLView component = getComponent(i);
                if (component.getVisibility() != VISIBLE) continue;
                if (dispatchTouchEvent(event, x, y, component, true)) {
                    mMotionTarget = component;
                    return true;
                }
            }
        }
        // Reached when no child takes a DOWN, or for any event outside a gesture that a child
        // owns.
        return onTouch(event);
    }

    private boolean dispatchTouchEvent(MotionEvent event, int x, int y, GLView component,
            boolean checkBounds) {
        Rect rect = component.mBounds;
        if (checkBounds && !rect.contains(x, y)) return false;
        // Shifts the event into the child's coordinates and restores it afterwards, so the
        // caller's event is left unchanged. For example, a child at (50, 20) gets an event at (60,
        // 30) as (10, 10).
        event.offsetLocation(-rect.left, -rect.top);
        boolean handled = component.dispatchTouchEvent(event);
        event.offsetLocation(rect.left, rect.top);
        return handled;
    }

    /**
     * Hover events go only to this view, never to its children.
     */
    public boolean dispatchHoverEvent(MotionEvent event) {
        return onHoverEvent(event);
    }
}
