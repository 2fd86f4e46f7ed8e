/*
 * Moves the horizontal image position, currentX with currentY alongside, for an
 * ImagePositionController. Each type picks a scroller-driven fling, a snap that follows
 * flingScroller, or a timed linear move. onStart works out where the position should rest from the
 * first zoom entry's scale, the overview flag, the neighbor flags and the bounds; startFling then
 * records start and target and advances once. When a fling or snap hits an edge, the remaining
 * velocity goes to owner.controller.fling with a direction code. updateBounds must run first so
 * that minX and minY reflect the owner's centerRect.
 */
package com.lge.gallery.ui;

class FlingAnimation extends Animation2 {

    final ImagePositionController owner;
    public int startX;
    public int targetX;
    public int currentX;
    /**
     * Added to the scroller's X in flingStep; startFling resets it to 0.
     */
    public int offsetX;
    public int startY;
    public int targetY;
    public int currentY;
    /**
     * Rest position computed by updateBounds. It is the center in overview mode and the edge test
     * in flingStep.
     */
    public int minX;
    public int minY;

    FlingAnimation(ImagePositionController owner) {
        this.owner = owner;
    }

    final boolean startFling(int x, int y, int animationType) {
        if ((this.currentX == x) && (this.currentY == y))
            return false;
        this.type = animationType;
        this.startX = this.currentX;
        this.startY = this.currentY;
        this.targetX = x;
        this.targetY = y;
        this.startTime = AnimationTime.get();
        // Type 11 without horizontalSlide gets a duration proportional to distance: a 420 px move
        // takes 1000 ms.
        if ((animationType != 11) || (!this.owner.horizontalSlide))
            this.duration = ImagePositionController.ANIMATION_DURATIONS[com.lge.gallery.loader.GalleryUtils.clamp(this.type, 0, this.type)];
        else
            this.duration = ((int) (Math.abs(this.targetX - this.startX) / 0.42F));
        this.offsetX = 0;
        advance();
        return true;
    }

    private boolean flingStep(float progress) {
        this.owner.scroller.computeScrollOffset();
        this.currentX = (this.owner.scroller.getCurrX() + this.offsetX);
        int edge = -1;
        // Crossing minX toward a side that has no previous or next item ends the fling there.
        if (this.currentX < this.minX) {
            if (!this.owner.hasPrevious)
                edge = 3;
        } else if ((this.currentX > this.minX) && (!this.owner.hasNext)) {
            edge = 1;
        }
        if (edge != -1) {
            // Adding 0.5 before the int cast rounds the positive velocity. The scroller is then
            // stopped and X pinned to minX, so the controller carries on from the edge.
            int velocity = (int) (0.5F + this.owner.scroller.getCurrVelocity());
            this.owner.controller.fling(velocity, edge);
            this.owner.scroller.forceFinished(true);
            this.currentX = this.minX;
        }
        return this.owner.scroller.isFinished();
    }

    private boolean updateSnap(float progress) {
        this.owner.flingScroller.advance(progress);
        ZoomAnimation zoomAnimation = this.owner.zoomAnimations.get(0);
        ImagePositionController.calculateStableBound(this.owner, zoomAnimation.currentScale);
        int previousX = this.currentX;
        this.currentX = this.owner.flingScroller.getCurrX();
        // Direction 3 is sent when X has just arrived at boundLeft from the right, and 1 when it
        // has just reached boundRight. Staying on a bound does not repeat the call, because
        // previousX must differ from the bound.
        if ((previousX > this.owner.boundLeft) && (this.currentX == this.owner.boundLeft)) {
            int velocity = (int) (0.5F - this.owner.flingScroller.getCurrVelocityX());
            this.owner.controller.fling(velocity, 3);
        } else if ((previousX < this.owner.boundRight) && (this.currentX == this.owner.boundRight)) {
            int velocity = (int) (0.5F + this.owner.flingScroller.getCurrVelocityX());
            this.owner.controller.fling(velocity, 1);
        }
        return progress >= 1.0F;
    }

	private boolean interpolate(float progress) {
		boolean finished = true;
		if (progress >= 1.0F) {
			this.currentX = this.targetX;
			// Type 12 without horizontalSlide keeps Y at 0 throughout.
			if ((this.type != 12) || (this.owner.horizontalSlide)) {
				this.currentY = this.targetY;
			} else {
				this.currentY = 0;
			}
		} else {
			if (this.type == 9) {
				progress = AnimationCurves.positionAt(progress);
			}
			this.currentX = ((int) (this.startX + (this.targetX - this.startX) * progress));
			if ((this.type != 12) || (this.owner.horizontalSlide)) {
				this.currentY = (int) (this.startY + (this.targetY - this.startY) * progress);
			} else {
				this.currentY = 0;
			}
			// Type 9 follows the eased curve and finishes only when progress reaches 1. Other
			// types may stop early once X and Y hit their targets.
			if (this.type == 9) {
				finished = false;
			} else if ((this.currentX != this.targetX) || (this.currentY != this.targetY)) {
				finished = false;
			}
		}
		return finished;
	}

    @Override
    public boolean onStart() {
        // An animation that is already running, or a locked position, is left alone. Type 0 also
        // yields while the controller can scroll.
        if ((this.startTime != -1L) || (this.owner.positionLocked))
            return false;
        if ((this.type == 0) && (this.owner.controller.canScroll()))
            return false;
        ZoomAnimation zoomAnimation = this.owner.zoomAnimations.get(0);
        // During a scale gesture the allowed range widens to 0.7 times baseScale at the bottom and
        // 1.4 times maxScale at the top.
        float lowerScale = this.owner.scaleGestureActive ? zoomAnimation.baseScale * 0.7F : zoomAnimation.baseScale;
        float upperScale = this.owner.scaleGestureActive ? zoomAnimation.maxScale * 1.4F : zoomAnimation.maxScale;
        float scale = com.lge.gallery.loader.GalleryUtils.clamp(zoomAnimation.currentScale, lowerScale, upperScale);
        int x = this.currentX;
        int y = this.minY;
        if (this.owner.overviewMode) {
            int centerX = this.minX;
            // In overview mode X is pulled to minX only on a side without a neighbor: with no
            // previous item X is at least minX, and with no next item at most minX.
            if (!this.owner.hasPrevious)
                x = Math.max(x, centerX);
            if (!this.owner.hasNext)
                x = Math.min(x, centerX);
        } else {
            ImagePositionController.getStableBounds(this.owner, scale, ImagePositionController.SCRATCH_BOUNDS);
            // When the view is not wider than the scaled image, X shifts by the scale overshoot
            // times focusX, rounded. Example: currentScale 5 clamped to 4 with focusX 100 adds
            // 100. The result is then clamped to boundLeft..boundRight.
            x = ImagePositionController.viewWiderThanScaledImage(this.owner, scale) ? x : x + (int) (0.5F + (zoomAnimation.currentScale - scale) * this.owner.focusX);
            x = com.lge.gallery.loader.GalleryUtils.clamp(x, this.owner.boundLeft, this.owner.boundRight);
        }
        if ((this.currentX == x) && (this.currentY == y))
            return false;
        return startFling(x, y, 2);
    }

    @Override
    protected boolean onUpdate(float progress) {
        if (this.type == 6)
            return updateSnap(progress);
        if (this.type == 7)
            return flingStep(progress);
        return interpolate(progress);
    }

    public void updateBounds() {
        if ((this.owner.centerOnRect) && (!this.owner.centerRect.isEmpty())) {
            // Centers centerRect in the view: centerX 600 with viewWidth 1080 gives minX 60.
            this.minX = (this.owner.centerRect.centerX() - this.owner.viewWidth / 2);
            if (this.owner.overviewMode)
                this.minY = 0;
            else
                this.minY = (this.owner.centerRect.centerY() - this.owner.viewHeight / 2);
        } else {
            this.minY = 0;
            this.minX = 0;
        }
    }
}
