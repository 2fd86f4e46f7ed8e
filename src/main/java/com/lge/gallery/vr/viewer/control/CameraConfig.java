package com.lge.gallery.vr.viewer.control;

/**
 * CameraConfig - holds information about camera position.
 */
public class CameraConfig {

    /**
     * Limits are fixed at construction. Setters clamp yaw and distance, wrap pitch, and store
     * offsets, scales and roll unchecked.
     */
    private final float minYaw;
    private final float maxYaw;

    private final float minPitch;
    private final float maxPitch;

    private final float minDistance;
    private final float maxDistance;

    private float offsetX;
    private float offsetY;
    private float offsetZ;

    /**
     * These are not constructor parameters, so they start at 0 until a setter runs.
     */
    private float scaleX;
    private float scaleY;
    private float scaleZ;

    private float yaw;
    private float pitch;
    private float roll;

    private float distance;


    /**
     * Stores the initial values as given. Only later set calls bound yaw, pitch and distance.
     */
    CameraConfig(float minYaw, float maxYaw, float minPitch, float maxPitch, float minDistance, float maxDistance,
                 float offsetX, float offsetY, float offsetZ, float yaw, float pitch, float roll, float distance) {
        this.minYaw = minYaw;
        this.maxYaw = maxYaw;

        this.minPitch = minPitch;
        this.maxPitch = maxPitch;

        this.minDistance = minDistance;
        this.maxDistance = maxDistance;

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;

        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;

        this.distance = distance;
    }


    /**
     * Get the yaw rotation, in degrees.
     *
     * @return angle
     */
    public float getYaw() {
        return yaw;
    }

    /**
     * Clamped to the yaw limits. For example, 100 with limits -90..90 becomes 90.
     */
    void setYaw(float yaw) {
        if (yaw > maxYaw) {
            yaw = maxYaw;
        } else if (yaw < minYaw) {
            yaw = minYaw;
        }
        this.yaw = yaw;
    }

    /**
     * Get the pitch rotation, in degrees.
     *
     * @return angle
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * Out-of-range values jump to the opposite bound instead of wrapping by modulo. With 0..360,
     * 365 becomes 0, not 5, and -3 becomes 360.
     */
    public void setPitch(float pitch) {
        if (pitch > maxPitch) {
            pitch = minPitch;
        } else if (pitch < minPitch) {
            pitch = maxPitch;
        }
        this.pitch = pitch;
    }

    /**
     * Get the roll rotation.
     *
     * @return angle
     */
    public float getRoll() {
        return roll;
    }

    void setRoll(float roll) {
        this.roll = roll;
    }

    /**
     * Get the camera distance.
     *
     * @return distance
     */
    public float getDistance() {
        return distance;
    }

    /**
     * Clamped to the distance limits. For example, 150 with limits 60..120 becomes 120.
     */
    void setDistance(float distance) {
        if (distance > maxDistance) {
            distance = maxDistance;
        } else if (distance < minDistance) {
            distance = minDistance;
        }
        this.distance = distance;
    }

    /**
     * Get the displacement on the X axis.
     *
     * @return displacement
     */
    public float getOffsetX() {
        return offsetX;
    }

    void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Get the displacement on the Y axis.
     *
     * @return displacement
     */
    public float getOffsetY() {
        return offsetY;
    }

    void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Get the displacement on the Z axis.
     *
     * @return displacement
     */
    public float getOffsetZ() {
        return offsetZ;
    }

    void setOffsetZ(float offsetZ) {
        this.offsetZ = offsetZ;
    }

    /**
     * Get the scale on the X axis.
     *
     * @return scale
     */
    public float getScaleX() {
        return scaleX;
    }

    void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Get the scale on the Y axis.
     *
     * @return scale
     */
    public float getScaleY() {
        return scaleY;
    }

    void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Get the scale on the Z axis.
     *
     * @return scale
     */
    public float getScaleZ() {
        return scaleZ;
    }

    void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public float getMinYaw() {
        return minYaw;
    }

    public float getMaxYaw() {
        return maxYaw;
    }

    public float getMinPitch() {
        return minPitch;
    }

    public float getMaxPitch() {
        return maxPitch;
    }

    public float getMinDistance() {
        return minDistance;
    }

    public float getMaxDistance() {
        return maxDistance;
    }
}
