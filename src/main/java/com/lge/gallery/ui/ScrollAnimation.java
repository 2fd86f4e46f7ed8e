/*
 * Animates one integer position, current, from origin to destination for an entry of an
 * ImagePositionController's scrollAnimations. moveTo sets up the run and advances once, and
 * onUpdate interpolates, scaling the result by AnimationCurves.scaleAt for type 9.
 */
package com.lge.gallery.ui;

class ScrollAnimation extends Animation2 {

    final ImagePositionController owner;
    public int origin;
    public int target;
    public int current;
    public int destination;

    ScrollAnimation(ImagePositionController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onStart() {
        if (this.startTime != -1L)
            return false;
        // When not running, starts a type 2 move to target.
        return moveTo(this.target, 2);
    }

    @Override
    protected boolean onUpdate(float progress) {
        if (progress >= 1.0F) {
            this.current = this.destination;
            return true;
        }
        // Example: origin 0, destination 200 and progress 0.25 give 50. Type 9 then multiplies by
        // scaleAt and never finishes before progress reaches 1.
        this.current = (int) (this.origin + progress * (this.destination - this.origin));
        if (this.type == 9) {
            this.current = (int) (this.current * AnimationCurves.scaleAt(progress));
            return false;
        }
        return this.current == this.destination;
    }

    public boolean moveTo(int position, int animationType) {
        // Type 9 restarts even when current is already at the position.
        if ((this.current == position) && (animationType != 9))
            return false;
        this.type = animationType;
        if (this.type == 2) {
            boolean isLast = false;
            // isLast holds when this entry is the one owner.scrollAnimations returns for -1.
            if (this == this.owner.scrollAnimations.get(-1))
                isLast = true;
            // Within the view the animation starts from the requested position.
            if (this.current <= this.owner.viewWidth) {
                // For that entry, a negative current on entry 0 sets current to half the view
                // width and starts nothing. At half width, the entry also refuses to move further
                // left.
                if ((isLast) && (this.owner.scrollAnimations.get(0).current < 0)) {
                    this.current = (this.owner.viewWidth / 2);
                    return false;
                }
                if ((isLast) && (this.current == this.owner.viewWidth / 2) && (position < this.current))
                    return false;
                this.origin = position;
            } else {
                this.origin = this.current;
            }
        } else {
            this.origin = this.current;
        }
        this.destination = position;
        this.startTime = AnimationTime.get();
        this.duration = ImagePositionController.ANIMATION_DURATIONS[com.lge.gallery.loader.GalleryUtils.clamp(this.type, 0, this.type)];
        advance();
        return true;
    }
}
