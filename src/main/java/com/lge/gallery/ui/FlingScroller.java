package com.lge.gallery.ui;

/**
 * A fling that slows down at a constant rate and stops at the given bounds. It has no clock of its
 * own: the animation that drives it passes the progress (0..1) of getDuration().
 */
class FlingScroller {
    /** Deceleration in pixels per second squared. */
    private static final float DECELERATION = 2500f;

    private int startX;
    private int startY;
    private int minX, maxX, minY, maxY;
    private double sinAngle;
    private double cosAngle;
    private double distance;
    private double velocity;
    private int durationMs;
    private int currX;
    private int currY;
    private double currVelocity;

    int getDuration() {
        return durationMs;
    }

    int getCurrX() {
        return currX;
    }

    int getCurrY() {
        return currY;
    }

    int getCurrVelocityX() {
        return (int) Math.round(currVelocity * cosAngle);
    }

    int getCurrVelocityY() {
        return (int) Math.round(currVelocity * sinAngle);
    }

    void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY) {
        this.startX = currX = startX;
        this.startY = currY = startY;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        velocity = Math.hypot(velocityX, velocityY);
        sinAngle = velocity == 0 ? 0 : velocityY / velocity;
        cosAngle = velocity == 0 ? 0 : velocityX / velocity;
        double seconds = velocity / DECELERATION;
        durationMs = (int) Math.round(1000 * seconds);
        distance = velocity * seconds / 2;
        currVelocity = velocity;
    }

    /** Moves to where the fling is after progress (0..1) of its duration. */
    void advance(float progress) {
        progress = Math.max(0f, Math.min(1f, progress));
        // Constant deceleration: the share of the distance covered is 1 - (1 - t)^2.
        double covered = distance * (1 - (1 - progress) * (1 - progress));
        currVelocity = velocity * (1 - progress);
        currX = clamp(startX + (int) Math.round(covered * cosAngle), minX, maxX);
        currY = clamp(startY + (int) Math.round(covered * sinAngle), minY, maxY);
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
