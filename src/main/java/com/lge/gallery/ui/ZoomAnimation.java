/*
 * Drives currentScale and currentOffset for an ImagePositionController, either by timed
 * interpolation or, for type 6, by following flingScroller's Y. onStart computes a resting scale
 * and offset and calls startAnimation. startAnimation clamps the scale, records start and target,
 * and then advances once, or advances all of the owner's animations together when syncAnimations
 * is set. Entry 0 of zoomAnimations follows the bounds and the focus point; other entries return
 * to baseScale and offset 0.
 */
package com.lge.gallery.ui;

/**
 * Animates the zoom scale together with a vertical offset. It is
 * used for each entry of owner.zoomAnimations.
 */
class ZoomAnimation extends Animation2 {

    final ImagePositionController owner;
    public int anchor;
    public int pivot;
    public float startScale;
    public float targetScale;
    public float currentScale;
    public int startOffset;
    public int targetOffset;
    public int currentOffset;
    public boolean flipped;
    public int pendingFrames;
    /**
     * clampScale uses baseScale, or 0.7 times it, as the floor and 1.4 times maxScale as the
     * ceiling.
     */
    public float baseScale;
    public float maxScale;

    ZoomAnimation(ImagePositionController owner) {
        this.owner = owner;
    }

    final boolean startAnimation(int offset, float scale, int animationType) {
        // Targets are clamped with the loose floor, so an over-pinched scale can still be a
        // target.
        float clampedScale = getLooseScale(scale);
        if ((this.currentOffset == offset) && (Float.compare(this.currentScale, clampedScale) == 0) && (animationType != 9))
            return false;
        this.type = animationType;
        this.startOffset = this.currentOffset;
        this.startScale = this.currentScale;
        this.targetOffset = offset;
        this.targetScale = clampedScale;
        // Type 2 jumps the scale straight to its target, so only the offset is animated.
        if (this.type == 2)
            this.currentScale = (this.startScale = this.targetScale);
        this.startTime = AnimationTime.get();
        // Type 11 without horizontalSlide takes time proportional to the offset distance: a 210 px
        // move takes 500 ms.
        if ((animationType != 11) || (this.owner.horizontalSlide))
            this.duration = ImagePositionController.ANIMATION_DURATIONS[com.lge.gallery.loader.GalleryUtils.clamp(this.type, 0, this.type)];
        else
            this.duration = ((int) (Math.abs(this.targetOffset - this.startOffset) / 0.42F));
        // With syncAnimations the owner advances its animations together instead of just this one.
        if (this.owner.syncAnimations)
            this.owner.advanceAnimations();
        else
            advance();
        return true;
    }

    private boolean updateSnap(float progress) {
        this.owner.flingScroller.advance(progress);
        ImagePositionController.calculateStableBound(this.owner, this.currentScale);
        int previousOffset = this.currentOffset;
        this.currentOffset = this.owner.flingScroller.getCurrY();
        // Reaching boundTop from a larger offset sends direction 2, and reaching boundBottom from
        // a smaller one sends direction 0. Both pass the scroller's rounded Y velocity, negated
        // for the top.
        if ((previousOffset > this.owner.boundTop) && (this.currentOffset == this.owner.boundTop)) {
            int velocity = (int) (0.5F - this.owner.flingScroller.getCurrVelocityY());
            this.owner.controller.fling(velocity, 2);
        } else if ((previousOffset < this.owner.boundBottom) && (this.currentOffset == this.owner.boundBottom)) {
            int velocity = (int) (0.5F + this.owner.flingScroller.getCurrVelocityY());
            this.owner.controller.fling(velocity, 0);
        }
        // Completion depends only on progress, not on the offset.
        return progress >= 1.0F;
    }

    /**
     * Interpolates linearly. Type 9 also multiplies the scale by AnimationCurves.scaleAt and runs
     * until progress reaches 1. Other types may finish early once both values hit their targets.
     */
    private boolean interpolate(float progress) {
        boolean finished = true;
        if (progress >= 1.0F) {
            this.currentOffset = this.targetOffset;
            this.currentScale = this.targetScale;
        } else {
            this.currentOffset = ((int) (this.startOffset + (this.targetOffset - this.startOffset) * progress));
            this.currentScale = (this.startScale + (this.targetScale - this.startScale) * progress);
            if (this.type == 9) {
                this.currentScale *= AnimationCurves.scaleAt(progress);
                finished = false;
            } else if ((this.currentOffset != this.targetOffset) || (Float.compare(this.currentScale, this.targetScale) != 0))
                finished = false;
        }
        return finished;
    }

    public float clampScale(float scale, boolean strict) {
        // Example with baseScale 1 and maxScale 4: strict gives 1 to 5.6 and loose gives 0.7 to
        // 5.6, so the ceiling is the same either way.
        float f = strict ? this.baseScale : 0.7F * this.baseScale;
        return com.lge.gallery.loader.GalleryUtils.clamp(scale, f, 1.4F * this.maxScale);
    }

    public float getLooseScale(float scale) {
        return clampScale(scale, false);
    }

    // Snaps the scale and offset back into the allowed range.
    @Override
    public boolean onStart() {
        // Starts only when all of these hold: not running, not the locked entry 0, type 0 finds
        // the controller unable to scroll, and type 8 finds it idle.
        if ((this.startTime == -1L) && ((!this.owner.positionLocked) || (this != this.owner.zoomAnimations.get(0))) && ((this.type != 0) || (!this.owner.controller.canScroll())) && ((this.type != 8) || (!this.owner.controller.isIdle()))) {
            int offset = this.currentOffset;
            int targetOffset;
            float scale;
            if (this == this.owner.zoomAnimations.get(0)) {
                // Outside a scale gesture the scale is pulled into baseScale..maxScale.
                float lowerScale = this.owner.scaleGestureActive ? this.baseScale * 0.7F : this.baseScale;
                float upperScale = this.owner.scaleGestureActive ? this.maxScale * 1.4F : this.maxScale;
                scale = com.lge.gallery.loader.GalleryUtils.clamp(this.currentScale, lowerScale, upperScale);
                // Overview mode keeps the offset at 0.
                if (this.owner.overviewMode) {
                    targetOffset = 0;
                } else {
                    ImagePositionController.getStableBounds(this.owner, scale, ImagePositionController.SCRATCH_BOUNDS);
                    // When the view is not taller than the scaled image, the offset follows focusY
                    // by the scale change, rounded. Example: currentScale 5 clamped to 4 with
                    // focusY 100 adds 100. The result is then clamped to boundTop..boundBottom.
                    if (!ImagePositionController.viewTallerThanScaledImage(this.owner, scale))
                        offset += (int) ((this.currentScale - scale) * this.owner.focusY + 0.5F);
                    targetOffset = com.lge.gallery.loader.GalleryUtils.clamp(offset, this.owner.boundTop, this.owner.boundBottom);
                }
            } else {
                // Entries other than 0 reset to baseScale at offset 0.
                scale = this.baseScale;
                targetOffset = 0;
            }
            // Nothing is started when both values are already at rest.
            if ((this.currentOffset == targetOffset) && (Float.compare(this.currentScale, scale) == 0))
                return false;
            return startAnimation(targetOffset, scale, 2);
        }
        return false;
    }

    @Override
    protected boolean onUpdate(float progress) {
        if (this.type == 6)
            return updateSnap(progress);
        return interpolate(progress);
    }
}
