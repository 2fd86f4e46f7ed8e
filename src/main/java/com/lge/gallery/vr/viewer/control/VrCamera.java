/*
 * Holds the camera's CameraConfig and turns drags, flings, pinches, gyro deltas and snap requests
 * into changes of yaw, pitch, distance and z offset. Zoom is kept as one combined value:
 * applyDamping reads it from distance and offset, and applyRotationLimit splits a desired value
 * back into the two, so the pair round-trips unless the offset is clamped. update must run each
 * frame to decay fling velocity and advance the snap animation, and returns whether either is
 * still active. When locked, scroll, fling, zoom and update do nothing, while addYaw and addPitch
 * still apply.
 */
package com.lge.gallery.vr.viewer.control;

/**
 * Holds the current state of a virtual camera and handles scroll and scale gestures
 * to change the transformations.
 */
public class VrCamera {

    private static final float ZERO = 0.0f;
    private static final float DRAG_DIVISOR = 1200.0f;
    private static final float FRICTION = 0.95f;
    private static final float MIN_VELOCITY = 0.1f;
    private static final float MIN_DISTANCE = 60.0f;
    private static final float MAX_DISTANCE = 120.0f;
    private static final float MIN_PITCH = 0.0f;
    private static final float MAX_PITCH = 360.0f;
    private static final float MIN_YAW = -90.0f;
    private static final float MAX_YAW = 90.0f;
    private final float radius;
    private final float snapThreshold;// distance needs to snap.
    private final float snapPitch;
    private final float initialOffset;
    private FlingAnimator flingAnimator = new FlingAnimator();
    private float velocityX;
    private float velocityY;

    private boolean locked;
    private float minPitch;
    private CameraConfig config;

    public VrCamera(float radius) {
        this(radius, false);
    }

    /**
     * Example with radius 100: minPitch is -170 and snapPitch is 120 + 120*170/100 = 324, computed
     * before a locked camera resets minPitch to 0. Unlocked, initialOffset is -66.7, the combined
     * value is 120 + 80 = 200, and applyRotationLimit sets offset -100 and distance 100.
     */
    public VrCamera(float radius, boolean locked) {
        this.locked = locked;
        this.radius = radius;
        this.minPitch = -1.7f * radius;
        config = new CameraConfigBuilder().setMinDistance(MIN_DISTANCE).setMaxDistance(
                MAX_DISTANCE).setDistance(MIN_DISTANCE).setMaxPitch(MAX_PITCH).setMinPitch(
                MIN_PITCH).setMaxYaw(MAX_YAW).setMinYaw(MIN_YAW).build();
        this.snapThreshold = config.getMinDistance();
        this.snapPitch = applyDamping(config.getMaxDistance(), minPitch);
        if(locked) {
            minPitch = ZERO;
            initialOffset = ZERO;
            config.setOffsetZ(initialOffset);
            config.setDistance(MAX_DISTANCE);
        } else {
            initialOffset = -(radius / 1.5f);
            applyRotationLimit(applyDamping(MAX_DISTANCE, initialOffset));
        }
    }

    private float applyDamping(float distance, float offset) {
        return distance - (distance * offset) / radius;
    }

    private float computeScrollDelta(float factor, float maxCoordinate) {
        // Scales the finger delta by distance and by (1 - offsetZ), then divides by screen size.
        // Example: distance 100, offset -100, dy 6, max 1200 gives 100*606/1200 = 50.5 degrees.
        return config.getDistance() * (-config.getOffsetZ() * factor + factor) / maxCoordinate;
    }

    private void applyFriction() {
        // Components inside (-0.1, 0.1) are zeroed so the geometric 0.95 decay reaches an exact
        // stop; update relies on that zero to report the end of motion.
        if(velocityX < MIN_VELOCITY && velocityX > -MIN_VELOCITY) {
            velocityX = 0.0f;
        }
        if(velocityY < MIN_VELOCITY && velocityY > -MIN_VELOCITY) {
            velocityY = 0.0f;
        }
        velocityX *= FRICTION;
        velocityY *= FRICTION;
    }

    /**
     * Below max distance the distance stays at min and the offset absorbs the rest; up to twice
     * max the offset is pinned at -radius and distance grows by half the excess; beyond that
     * distance stays at max. Example with radius 100: desired 90 gives offset -50 and distance 60.
     * The offset is then clamped to the range minPitch to 0.
     */
    private void applyRotationLimit(float desired) {
        float offset, distance;
        if(Float.compare(desired, config.getMaxDistance()) < 0) {
            distance = config.getMinDistance();
            offset = radius * (distance - desired) / distance;
        } else if(Float.compare(desired, config.getMaxDistance() * 2.0f) < 0) {
            offset = -radius;
            distance = config.getMinDistance() + (desired - config.getMaxDistance()) / 2.0f;
        } else {
            distance = config.getMaxDistance();
            offset = radius * (distance - desired) / distance;
        }
        if(offset > ZERO) {
            offset = ZERO;
        } else if(offset < minPitch) {
            offset = minPitch;
        }
        config.setOffsetZ(offset);
        config.setDistance(distance);
    }

    public void resetVelocity() {
        velocityX = 0;
        velocityY = 0;
    }

    public void addYaw(float yaw) {
        config.setYaw(config.getYaw() + yaw);
    }

    public void addFlingVelocity(float vx, float vy) {
        if(!locked) {
            // Fling axes cross over: vertical velocity drives yaw and horizontal drives pitch,
            // negated and divided by 1200, so vy 2400 adds -2 to the yaw step applied on each
            // update.
            velocityX += -(vy / DRAG_DIVISOR);
            velocityY += -(vx / DRAG_DIVISOR);
        }
    }

    public void onScroll(float dx, float dy, float maxCoordinate) {
        if(!locked) {
            config.setYaw(config.getYaw() + computeScrollDelta(dy, maxCoordinate));
            config.setPitch(config.getPitch() + computeScrollDelta(dx, maxCoordinate));
        }
    }

    public boolean update(long frameTime) {
        boolean flinging = false;
        if(!locked) {
            applyFriction();
            config.setYaw(config.getYaw() + velocityX);
            config.setPitch(config.getPitch() + velocityY);
            boolean animating = flingAnimator.isRunning();
            if(animating) {
                float result = flingAnimator.getValue(frameTime);
                if(result != -1.0f) {
                    applyRotationLimit(result);
                }
            }
            flinging = animating || velocityX > ZERO || velocityY > ZERO
                    || velocityX < ZERO || velocityY < ZERO;
        }
        return flinging;
    }

    public CameraConfig getConfig() {
        return config;
    }

    public void addPitch(float pitch) {
        config.setPitch(config.getPitch() + pitch);
    }

    /**
     * Toggles zoom: above the min-distance threshold it animates down to it, otherwise out to
     * snapPitch. The animation only advances through update.
     */
    public void startSnapAnimation(long frameTime) {
        if(flingAnimator.isRunning()) {
            flingAnimator.reset();
        }
        float offset = applyDamping(config.getDistance(), config.getOffsetZ());
        if(Float.compare(offset, snapThreshold) > 0) {
            flingAnimator.start(offset, snapThreshold, frameTime);
        } else {
            flingAnimator.start(offset, snapPitch, frameTime);
        }
    }

    public void onZoom(float delta) {
        if(!locked) {
            applyRotationLimit(applyDamping(config.getDistance(), config.getOffsetZ()) + (delta / 5.0f));
        }
    }
}
