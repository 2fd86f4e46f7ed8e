/*
 * Base for frame-stepped animations: advance is called once per frame and turns the time since
 * startTime into eased progress for the subclass's onUpdate. startTime also encodes state: -1
 * means idle, and -2 means onStart is due on the next call.
 */
package com.lge.gallery.ui;

abstract class Animation2 {
    public long startTime;
    public int type;
    public int duration;
    public boolean isReversed;
    public boolean isEnded;

    public Animation2() {
        isReversed = false;
        isEnded = false;
    }

    public abstract boolean onStart();

    protected abstract boolean onUpdate(float progress);

    /**
     * Eases by type. For x=0.5, types 0, 6-9 and 11 give 0.5, types 1 and 10 give 0.75, and types
     * 2-5 and 12 give 0.875; unlisted types return x unchanged.
     */
    private static float applyEasing(int type, float x) {
        float y = 1 - x;

        switch (type) {
        case 0:
        case 6:
        case 7:
        case 8:
        case 9:
        case 11:
            return 1 - y;
        case 1:
        case 10:
            return 1 - y * y;
        case 2:
        case 3:
        case 4:
        case 12:
            return 1 - y * (y * y);
        case 5:
            return 1 - y * (y * y);
        default:
            return x;
        }
    }

    public boolean advance() {
        if (startTime == -1) {
            return false;
        }
        if (startTime == -2) {
            startTime = -1;
            return onStart();
        }
        float x = (duration == 0) ? 1 : (float)
                (AnimationTime.get() - startTime) / duration;
        boolean f = onUpdate((x >= 1) ? 1 :
                applyEasing(type, x));
        if (f) {
            if (type == 12) isReversed = true;
            else if (type == 11) isEnded = true;
            // A finished update re-arms onStart for the next advance.
            startTime = -2;
        }
        return true;
    }
}
