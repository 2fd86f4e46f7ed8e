package com.lge.camera.orientation;

/**
 * Turns the orientation sensor's angles into the four display orientations (0, 90, 180, 270) and
 * reports each change to its callback. OrientationChangeListener feeds it.
 */
public class OrientationManager {
    /** Degrees beyond the midpoint between two orientations before a change is accepted. */
    private static final int HYSTERESIS = 10;

    OrientationCallback callback;
    int currentOrientation = 0;
    int lastOrientation = -1;
    int displayOrientation = 0;
    int orientationStage = 0;
    boolean rotationEnabled = true;
    private OrientationChangeListener listener;

    public OrientationManager(OrientationCallback callback) {
        this.callback = callback;
    }

    /** Starts listening to the sensor. */
    public void enable() {
        if (listener == null && callback != null) {
            listener = new OrientationChangeListener(this, callback.getAppContext());
        }
        if (listener != null && listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        if (listener != null) {
            listener.disable();
        }
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public int getOrientationDegree() {
        return displayOrientation;
    }

    /** Feeds one sensor angle (0-359, or -1 when flat), as the sensor listener does. */
    public void onSensorOrientation(int orientation) {
        if (listener == null && callback != null) {
            listener = new OrientationChangeListener(this, callback.getAppContext());
        }
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }

    /** The sensor angle rounded to the nearest multiple of 90, offset by base (360 stays 360). */
    public static int normalizeOrientation(int orientation, int base) {
        return ((orientation + 45) / 90 * 90 + base) % 450;
    }

    /** The display orientation for a normalized sensor orientation (counter-rotation of the UI). */
    public static int calculateDisplayOrientation(OrientationManager manager, int normalized) {
        return (360 - normalized % 360) % 360;
    }

    /**
     * A change counts only when the raw angle is more than HYSTERESIS degrees past the midpoint
     * between the last orientation and the new one, so the display does not flicker at 45 degrees.
     */
    public boolean isValidChange(int normalized, int raw) {
        if (lastOrientation < 0) {
            return true;
        }
        int target = normalized % 360;
        if (target == lastOrientation) {
            return true;
        }
        int dist = Math.abs(raw - lastOrientation);
        dist = Math.min(dist, 360 - dist);
        return dist >= 45 + HYSTERESIS;
    }
}
