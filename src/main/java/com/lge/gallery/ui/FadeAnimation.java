/*
 * Animates one float, value, linearly from startValue to targetValue. onStart heads for 1 in the
 * owner's overview mode and for 0 otherwise, and onUpdate writes the interpolated value on each
 * frame.
 */
package com.lge.gallery.ui;

class FadeAnimation extends Animation2 {

    final ImagePositionController owner;
    public float startValue;
    public float targetValue;
    public float value;

    FadeAnimation(ImagePositionController owner) {
        this.owner = owner;
    }

    /** A fade from one value to another, started by GLView.startAnimation. */
    FadeAnimation(float from, float to) {
        this(null);
        this.value = from;
        this.startValue = from;
        this.targetValue = to;
    }

    void setDuration(int duration) {
        this.duration = duration;
    }

    void cancel() {
        // Sets startTime to -1, which the other animations in this package treat as not running.
        this.startTime = -1;
    }

    private boolean startFade(float target, int animationType) {
        this.type = animationType;
        this.startValue = this.value;
        this.targetValue = target;
        this.startTime = AnimationTime.get();
        this.duration = ImagePositionController.ANIMATION_DURATIONS[com.lge.gallery.loader.GalleryUtils.clamp(this.type, 0, this.type)];
        advance();
        return true;
    }

    @Override
    public boolean onStart() {
        float f = 0.0F;
        if (this.owner != null && this.owner.overviewMode)
            f = 1.0F;
        // Compares against targetValue rather than value, so a fade already heading to the same
        // end is not restarted.
        if (Float.compare(f, this.targetValue) == 0)
            return false;
        return startFade(f, 2);
    }

    @Override
    protected boolean onUpdate(float progress) {
        if (progress >= 1.0F) {
            this.value = this.targetValue;
            return true;
        }
        // Example: start 0, target 1 and progress 0.3 give value 0.3; progress of 1 or more snaps
        // exactly to the target.
        this.value = (this.startValue + (this.targetValue - this.startValue) * progress);
        return Float.compare(this.value, this.targetValue) == 0;
    }
}
