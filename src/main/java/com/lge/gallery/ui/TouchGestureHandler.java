/*
 * Turns gesture callbacks into PhotoView actions. Outside film mode it scrolls, flings and scales
 * the page through view.matrix. In film mode it scrolls the strip horizontally and drags or flings
 * a touched item vertically, which can queue a delayed message 5 for that item. Shared view state:
 * holdFlags value 1 marks a touch, value 4 a queued message, and touchedIndex is Integer.MAX_VALUE
 * when no item is touched. onDown resets the per-gesture fields that onScroll, onFling and onUp
 * rely on.
 */
package com.lge.gallery.ui;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.util.TouchState;

class TouchGestureHandler implements GestureListener {
    final PhotoView view;
    private float scale;
    private boolean isTouching;
    private boolean isPressing;
    private boolean isFlinging;
    private boolean isLocked;
    /**
     * Set when a gesture has already been consumed so that onUp skips snapback; onUp clears it.
     */
    private boolean isHandled;
    private boolean isDragging;
    private boolean isHorizontal;
    private boolean isDoubleTap;
    private boolean isScaling;
    /**
     * Last vertical drag offset applied in film mode; onScroll passes on only changes from it.
     */
    private int lastDelta;

    TouchGestureHandler(PhotoView photoview) {
        view = photoview;
        isHandled = false;
    }

    final float clampScale(float width, float height, float viewWidth, float viewHeight,
            float targetScale, float maxScale) {
        float result;

        // A non-positive image size or view height returns targetScale unchanged.
        if (width <= 0 || height <= 0 || viewHeight <= 0)
            result = targetScale;
        else {
            final boolean relativelyWider = width / height > viewWidth / viewHeight;

            // The result is at least the scale that fills the view along the image's short side,
            // so a 2000x1000 image in a 1000x1000 view with target 0.8 gives 1.0. If the view
            // exceeds six times the image on that axis, the result is capped at the fit-whole
            // scale: 100x10 gives 100, which is then capped at 10.
            result = Math.min(maxScale,
                    Math.max(targetScale, relativelyWider ? (viewHeight / height) : (viewWidth / width)));
            // Very long images are limited so that they still fit the view.
            if ((relativelyWider ? viewWidth : viewHeight) > (relativelyWider ? width : height) * 6.0f) {
                result = GalleryUtils.clamp(result, 0f,
                        Math.min(viewHeight / height, viewWidth / width));
            }
        }
        return result;
    }

    /**
     * Maps the vertical drag onto at most 15% of the view height along a sine ease. h=1000 and
     * distance 500 give 150*sin(pi/4), which rounds to 106; distances of h or more saturate at
     * ±150, and zero height gives 0.
     */
    private int computeScrollDelta(float distance) {
        int i = view.getHeight();
        float f = 0.15f * i;
        if (Math.abs(distance) >= i) {
            if (!(distance > 0))
                f = -f;
        } else {
            f *= (float) Math.sin(distance / i * 1.5707964f);
        }
        return (int) (f + 0.5f);
    }

    /**
     * Does nothing without a media item at touchedIndex; otherwise sets hold value 4 and queues
     * message 5 with the item's path and index after i ms.
     */
    private void sendDelayedUpdate(int i) {
        MediaItem item = view.model.getMediaItem(view.touchedIndex);
        if (item != null) {
            view.holdFlags |= 4;
            Message message = view.handler.obtainMessage(5);
            message.obj = item.getPath();
            message.arg1 = view.touchedIndex;
            view.handler.sendMessageDelayed(message, i);
        }
    }

    /**
     * hidePending keeps a single message 2 queued; the handler clears it when the message runs,
     * and cancelHide clears it when scaling returns in range.
     */
    private void scheduleHide() {
        if (!view.hidePending) {
            view.handler.sendEmptyMessageDelayed(2, 700L);
            view.matrix.setExtraScaling(true);
            view.hidePending = true;
        }
    }

    private void cancelHide() {
        if (view.hidePending) {
            view.handler.removeMessages(2);
            view.matrix.setExtraScaling(false);
            view.hidePending = false;
        }
    }

    /**
     * x and y are fling velocities. A film-mode vertical swipe needs a swipeable touched item,
     * more than 500 dp/s, a mostly vertical fling, and a direction matching the item's half: with
     * h=1000 and centerY=600, only a downward fling counts.
     */
    private boolean handleScrollOrSwipe(float x, float y) {
        boolean handled = false;
        int ytrans = (int) (y + 0.5f);
        int xtrans = (int) (x + 0.5f);

        if (!view.filmMode) {
            xtrans = GalleryUtils.clamp(xtrans, -view.maxFlingVelocity, view.maxFlingVelocity);
            ytrans = GalleryUtils.clamp(ytrans, -view.maxFlingVelocity, view.maxFlingVelocity);
            handled = view.matrix.flingPage(xtrans, ytrans);
        } else {
            final boolean horizontal = Math.abs(x) > Math.abs(y);

            if (horizontal) {
                handled = view.matrix.flingFilmX(xtrans);
            } else if (view.filmMode && view.touchedIndex != Integer.MAX_VALUE) {
                handled = view.touchedCanSwipe;
                if (handled) {
                    final int maxVelocity = com.lge.gallery.util.GalleryUtils.dpToPixel(2000);
                    final int minVelocity = com.lge.gallery.util.GalleryUtils.dpToPixel(500);

                    final int centerY = view.matrix.getPosition(view.touchedIndex).centerY();
                    final boolean startingDownward = ytrans > 0;
                    final boolean containerTopOrBottom = centerY > view.getHeight() / 2;
                    handled = (Math.abs(ytrans) > minVelocity
                            && Math.abs(ytrans) > Math.abs(xtrans))
                            && startingDownward == containerTopOrBottom;

                    if (handled) {
                        final int velocity = GalleryUtils.clamp(ytrans, -maxVelocity, maxVelocity);
                        final int duration = view.matrix.flingFilmY(view.touchedIndex, velocity);
                        // A negative duration means flingFilmY declined the fling.
                        if (duration >= 0) {
                            view.matrix.setFlingDirection(velocity < 0);
                            handled = true;
                            // This must come before touchedIndex is cleared, because
                            // sendDelayedUpdate reads it.
                            sendDelayedUpdate(duration);
                            view.touchedIndex = Integer.MAX_VALUE;
                        } else {
                            handled = false;
                        }
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public void onScaleEnd() {
        if (!view.scaleLocked && !isLocked && !isPressing && !isFlinging) {
            view.matrix.endScale();
            view.scaleFinished = true;
        }
    }

    /**
     * The argument is inverted: true unlocks and false locks.
     */
    public void setLocked(boolean unlock) {
        isLocked = !unlock;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        boolean value = false;

        view.holdFlags &= ~1;

        // isDoubleTap is set in onDown when that touch stopped a film scroll, so such a tap skips
        // the strip. In a slideshow or with an empty model, the tap leaves film mode and marks the
        // gesture handled.
        if (view.filmMode && !isDoubleTap) {
            PhotoView.handleTapAt(view, (int) (x + 0.5f), (int) (y + 0.5f));

            if (!view.model.isSlideShow() && !view.model.isEmpty()) {
                view.onFilmTap();
            } else {
                view.setFilmMode(false);
                isHandled = true;
                value = true;
            }
        } else {
            if (view.listener != null) {
                view.listener.onSingleTapUp((int) x, (int) y);
            }
            value = true;
        }

        return value;
    }

    @Override
    public boolean onScale(float focusX, float focusY, float scaleFactor) {
        if (view.scaleLocked) {
            return true;
        }
        if (isLocked)
            return true;
        if (isPressing) {
            return true;
        }
        if (isFlinging)
            return true;
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;
        if (scaleFactor < 1.0f && view.matrix.isAtMinimalScale()) {
            return true;
        }

        // scale accumulates the pinch factor since onScaleBegin set it to 1. A negative outOfRange
        // schedules the hide, zero cancels it, and a positive value leaves any pending hide as it
        // is.
        int outOfRange = view.matrix.scaleBy(scaleFactor, focusX, focusY, !isScaling);
        scale *= scaleFactor;

        if (outOfRange != 0) {
            if (outOfRange < 1) {
                scheduleHide();
            }
        } else {
            cancelHide();
        }

        return true;
    }

    @Override
    public boolean onScroll(float x, float y, float distanceX, float distanceY) {
        if (view.touchLocked)
            return true;

        if (isLocked) {
            return true;
        }

        // When TouchState consumes the pan nothing scrolls; otherwise its adjusted panX and panY
        // replace x and y.
        if (TouchState.handlePan(x, y)) {
            return true;
        }

        x = TouchState.panX;
        y = TouchState.panY;

        if (!isDragging) {
            isDragging = true;
            isHorizontal = Math.abs(x) > Math.abs(y);
        }

        int deltaX = (int) (0.5f + -x);
        int deltaY = (int) (0.5f + -y);

        if (view.filmMode) {
            if (isHorizontal) {
                view.matrix.scrollFilmX(deltaX);
            } else if (view.touchedIndex != Integer.MAX_VALUE) {
                // computeScrollDelta gives the total offset for the drag, and only the change
                // since lastDelta is applied, so 106 then 120 moves 106 and then 14.
                int delta = computeScrollDelta(distanceY);
                int deltaDiff = delta - lastDelta;
                if (deltaDiff != 0) {
                    view.matrix.scrollFilmY(view.touchedIndex, deltaDiff);
                    lastDelta = delta;
                }
            }
        } else {
            view.matrix.scrollPage(deltaX, deltaY);
        }

        return true;
    }

    @Override
    public void onUp() {
        if (isLocked) {
            return;
        }
        view.holdFlags &= ~1;
        view.scroller.isIdle();
        // A vertical film drag released more than 40% of the height from the middle finishes as a
        // fling; with h=1000, a centerY of 950 is 450 away, so it flings with
        // setFlingDirection(false).
        if (view.filmMode && isDragging && !isHorizontal && view.touchedIndex != Integer.MAX_VALUE) {
            Rect c = view.matrix.getPosition(view.touchedIndex);
            int h = view.getHeight();
            boolean shouldReturn = Math.abs(c.centerY() - h * 0.5f) > 0.4f * h;
            if (shouldReturn) {
                int i = view.matrix.flingFilmY(view.touchedIndex, 0);
                if (i >= 0) {
                    view.matrix.setFlingDirection(c.centerY() < h * 0.5f);
                    sendDelayedUpdate(i);
                }
            }
        }
        if (isHandled) {
            isHandled = false;
        } else {
            view.snapback();
        }
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        boolean handled = true;

        if (view.scaleLocked) {
            return handled;
        } else {
            if (isLocked) {
                return handled;
            }

            // A double tap is left unhandled for a full image or for state 0 or 2.
            if (view.entries.get(0).isDisplayed()) {
                handled = false;
            } else {
                int state = view.entries.get(0).getState();
                if (state == 0) {
                    handled = false;
                } else if (state == 2) {
                    handled = false;
                } else {
                    ImagePositionController matrix = view.matrix;
                    float current = matrix.getImageScale();
                    isHandled = true;
                    ScrollOffset size = view.entries.get(0).getSize();
                    // The target is double the current scale passed through clampScale, then kept
                    // at least 0.03 above current and at most the maximum. With current 0.5,
                    // minimal 0.6 and a result of 1.0, the limit is min(1, 1.14), so zoomIn runs;
                    // above that limit, and when not fit to screen, the view resets to full view.
                    float ns = clampScale(size.offsetX, size.offsetY,
                            view.getWidth(), view.getHeight(), current * 2.0f,
                            matrix.getMaximalScale());
                    ns = Math.min(matrix.getMaximalScale(),
                            Math.max(ns, 0.03f + current));
                    if (ns <= Math.min(1.0f, matrix.getMinimalScale() * 1.9f)
                            || matrix.isFitToScreen()) {
                        matrix.zoomIn(x, y, ns);
                    } else {
                        matrix.resetToFullView();
                    }
                }
            }
        }

        return handled;
    }

    @Override
    public void onDown(float x, float y) {
        view.postEvent(4);
        lastDelta = 0;
        isTouching = false;

        if (!isLocked) {
            view.holdFlags = view.holdFlags | 1;

            // A touch that stops a running film scroll sets isDoubleTap, which makes the following
            // single tap skip film handling.
            if (view.filmMode && view.matrix.isScrolling()) {
                isDoubleTap = true;
                view.matrix.stopScrolling();
            } else {
                isDoubleTap = false;
            }
            isDragging = false;
            if (!view.filmMode) {
                view.touchedIndex = Integer.MAX_VALUE;
            } else {
                // Hold value 8 blocks item selection for this touch.
                if ((view.holdFlags & 8) != 0) {
                    Log.w("PhotoView", "prevent touch down event");
                    view.touchedIndex = Integer.MAX_VALUE;
                    return;
                }
                view.touchedIndex = view.matrix.hitTest((int) (x + 0.5f), (int) (y + 0.5f));
                // Hits outside firstIndex..lastIndex count as no item; touchedCanSwipe takes the
                // entry's isRequested value.
                if (view.touchedIndex < view.firstIndex
                        || view.touchedIndex > view.lastIndex) {
                    view.touchedIndex = Integer.MAX_VALUE;
                } else {
                    view.touchedCanSwipe = view.entries.get(view.touchedIndex).isRequested() ;
                }
            }

            if (view.touchState == 1) {
                view.onTouchDown();
            }
        }
    }

    @Override
    public boolean onFling(float x, float y) {
        boolean value = true;

        if (view.touchLocked)
            return value;

        if (isLocked)
            return value;

        // onScaleBegin sets isTouching and onDown clears it, so a gesture that pinched does not
        // fling.
        if (isTouching) {
            return value;
        }

        // tryHandleFling gets first claim, and taking it marks the gesture handled so onUp skips
        // snapback.
        if (PhotoView.tryHandleFling(view, x, y)) {
            isHandled = true;
            view.touchState = 0;
        } else {
            handleScrollOrSwipe(x, y);
        }

        return value;
    }

    @Override
    public boolean onScaleBegin(float x, float y) {
        if (!view.scaleLocked && !isLocked) {
            // With a full image, isPressing blocks onScale and onScaleEnd for this pinch.
            isPressing = view.entries.get(0).isDisplayed();
            if (!isPressing) {
                view.matrix.beginScale(x, y);

                isScaling = view.filmMode || view.matrix.isFitToScreen();
                isFlinging = false;
                isTouching = true;
                scale = 1.0f;
            }
        }

        return true;
    }

}
