/*
 * Forwards pinch phases from VideoGlRenderer's scale detector to the current model. When a pinch
 * ends it sets pendingPointerDown, so the finger left on screen starts a fresh gesture, and logs
 * the zoom as a feature use.
 */
package com.lge.vrplayer.render;

import android.view.ScaleGestureDetector;

import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.MltLogger;

class VideoScaleListener extends
                ScaleGestureDetector.SimpleOnScaleGestureListener {

        final VideoGlRenderer renderer;

        VideoScaleListener(VideoGlRenderer renderer) {
                this.renderer = renderer;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
                renderer.currentModel.onScale(detector);
                // The model sees every scale step; the base class's return value goes back to the
                // detector.
                return super.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
                renderer.currentModel.onScaleBegin(detector);
                // The base class returns true here, which lets the detector go on to deliver
                // onScale events.
                return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
                renderer.currentModel.onScaleEnd(detector);
                // The next single-pointer touch is then rewritten to ACTION_POINTER_DOWN by
                // VideoGlRenderer.onTouchEvent.
                renderer.pendingPointerDown = true;
                Logger.error("FLINGS", "onScaleEnd");

                MltLogger.sendFeatureLog(renderer.context, "360_Video_Gesture_Zoom");

        }
}
