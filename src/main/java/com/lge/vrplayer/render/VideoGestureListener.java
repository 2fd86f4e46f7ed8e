/*
 * Forwards single-pointer gestures from VideoGlRenderer's GestureDetector to the renderer's
 * current model, reading currentModel on every call so a model switch takes effect at once.
 * currentModel must already be set, which onSurfaceCreated or setSphereMode does.
 */
package com.lge.vrplayer.render;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lge.vrplayer.util.MltLogger;

class VideoGestureListener extends
                GestureDetector.SimpleOnGestureListener {

        final VideoGlRenderer renderer;

        VideoGestureListener(VideoGlRenderer renderer) {
                this.renderer = renderer;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                        float distanceX, float distanceY) {
                // The model's answer alone decides whether the scroll counts as consumed.
                return renderer.currentModel.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
                // Double-tap events go to the model's onTouchEvent; when it declines, the default
                // handler's result is returned.
                return (renderer.currentModel.onTouchEvent(e))
                                || super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                        float velocityX, float velocityY) {
                renderer.currentModel.onFling(e1, e2, velocityX, velocityY);
                // Every fling is logged as a feature use; the base class's false is returned
                // whatever the model did.
                MltLogger.sendFeatureLog(renderer.context, "360_Video_Gesture_Flick");
                return super.onFling(e1, e2, velocityX, velocityY);
        }
}
