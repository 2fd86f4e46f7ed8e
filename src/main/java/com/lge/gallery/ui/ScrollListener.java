/*
 * Forwards controller calls to PhotoView. Scroll and fling go to view.scroller, and canScroll and
 * isIdle read holdFlags values 1 and 4, which the gesture handler sets on touch down and when a
 * delayed deletion is queued.
 */
package com.lge.gallery.ui;

class ScrollListener implements GalleryController {
    final PhotoView view;

    ScrollListener(PhotoView view) {
        this.view = view;
    }
    @Override
    public void reset() {
        view.invalidate();
    }
    @Override
    public void scrollTo(int x, int y) {
        view.scroller.scrollTo(x, y);
    }
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled && view.touchState == 0) {
            view.onScrollIdle();
        }
    }
    @Override
    public void fling(int x, int y) {
        view.scroller.fling(x, y);
    }
    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            // Resets touchState to 0 before onScrollDone; setEnabled(true) calls onScrollIdle only
            // in that state.
            view.touchState = 0;
            view.onScrollDone();
        }
    }
    @Override
    public boolean canScroll() {
        return (view.holdFlags & 1) != 0;
    }
    @Override
    public boolean isIdle() {
        return (view.holdFlags & 4) != 0;
    }
    @Override
    public void finish() {
        view.scroller.isIdle();
    }
}
