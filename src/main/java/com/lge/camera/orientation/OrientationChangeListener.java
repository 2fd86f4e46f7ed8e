/*
 * Turns raw sensor angles into display-orientation callbacks by reading and writing the
 * OrientationManager's fields directly. A valid event with a callback set updates
 * currentOrientation and lastOrientation. When the angle has changed, it also reports a display
 * orientation: the one the manager computes while rotation is enabled, or 0 flagged as initial
 * while rotation is disabled.
 */
package com.lge.camera.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationChangeListener extends OrientationEventListener {
    final OrientationManager orientationManager;

    public OrientationChangeListener(OrientationManager orientationManager, Context context) {
        super(context);
        this.orientationManager = orientationManager;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, and such events change nothing.
        if (orientation != -1) {
            int normalizeOrientation = OrientationManager.normalizeOrientation(orientation, 0);
            // This is stored before validation, so even a rejected event updates
            // currentOrientation.
            this.orientationManager.currentOrientation = normalizeOrientation % 360;
            if (this.orientationManager.isValidChange(normalizeOrientation, orientation) && this.orientationManager.callback != null) {
                if (this.orientationManager.rotationEnabled) {
                    this.orientationManager.displayOrientation = OrientationManager.calculateDisplayOrientation(this.orientationManager, normalizeOrientation);
                    if (this.orientationManager.lastOrientation != this.orientationManager.currentOrientation) {
                        OrientationCallback orientationCallback = this.orientationManager.callback;
                        int displayOrientation = this.orientationManager.displayOrientation;
                        // Only the first change after rotation was enabled is reported as initial
                        boolean isInitial = this.orientationManager.orientationStage == 0;
                        orientationCallback.onOrientationChanged(displayOrientation, isInitial);
                        // orientationStage goes from 0 to 1 once. Later reports pass isInitial
                        // false until the disabled branch resets the stage to 0.
                        if (this.orientationManager.orientationStage == 0) {
                            this.orientationManager.orientationStage++;
                        }
                    }
                } else {
                    this.orientationManager.displayOrientation = 0;
                    this.orientationManager.orientationStage = 0;
                    if (this.orientationManager.lastOrientation != this.orientationManager.currentOrientation) {
                        this.orientationManager.callback.onOrientationChanged(this.orientationManager.displayOrientation, true);
                    }
                }
                // This is skipped for rejected events, so lastOrientation holds the last accepted
                // angle.
                this.orientationManager.lastOrientation = this.orientationManager.currentOrientation;
            }
        }
    }
}
