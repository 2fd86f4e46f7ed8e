/*
 * Collects camera limits, offsets, scales and rotation values through chained setters and turns
 * them into one CameraConfig. Any value not set stays at the float default of 0, so a builder
 * given only limits yields yaw, pitch, roll, offsets and scales of zero. Each call to build
 * creates a new config from the current fields, so one builder can produce several configs.
 */
package com.lge.gallery.vr.viewer.control;

public class CameraConfigBuilder {

    private float minYaw;
    private float maxYaw;
    private float minPitch;
    private float maxPitch;
    private float minDistance;
    private float maxDistance;
    private float offsetX;
    private float offsetY;
    private float offsetZ;
    private float scaleX;
    private float scaleY;
    private float scaleZ;
    private float yaw;
    private float pitch;
    private float roll;
    private float distance;

    /**
     * The constructor stores yaw, pitch and distance as given, without the clamping the config's
     * own setters apply, so start values outside the min and max limits stay until the next set
     * call. Scale has no constructor parameter, so it is copied through the setters afterwards.
     */
    public CameraConfig build() {
        CameraConfig config = new CameraConfig(minYaw, maxYaw, minPitch, maxPitch, minDistance,
                maxDistance, offsetX, offsetY, offsetZ, yaw, pitch, roll, distance);
        config.setScaleX(scaleX);
        config.setScaleY(scaleY);
        config.setScaleZ(scaleZ);
        return config;
    }

    /**
     * Each setter only stores its value and returns this builder for chaining; none checks that a
     * minimum stays below its maximum.
     */
    public CameraConfigBuilder setMinYaw(float minYaw) {
        this.minYaw = minYaw;
        return this;
    }

    public CameraConfigBuilder setMaxYaw(float maxYaw) {
        this.maxYaw = maxYaw;
        return this;
    }

    public CameraConfigBuilder setMinPitch(float minPitch) {
        this.minPitch = minPitch;
        return this;
    }

    public CameraConfigBuilder setMaxPitch(float maxPitch) {
        this.maxPitch = maxPitch;
        return this;
    }

    public CameraConfigBuilder setMinDistance(float minDistance) {
        this.minDistance = minDistance;
        return this;
    }

    public CameraConfigBuilder setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    public CameraConfigBuilder setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CameraConfigBuilder setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CameraConfigBuilder setOffsetZ(float offsetZ) {
        this.offsetZ = offsetZ;
        return this;
    }

    public CameraConfigBuilder setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public CameraConfigBuilder setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public CameraConfigBuilder setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
        return this;
    }

    public CameraConfigBuilder setYaw(float yaw) {
        this.yaw = yaw;
        return this;
    }

    public CameraConfigBuilder setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public CameraConfigBuilder setRoll(float roll) {
        this.roll = roll;
        return this;
    }

    public CameraConfigBuilder setDistance(float distance) {
        this.distance = distance;
        return this;
    }
}
