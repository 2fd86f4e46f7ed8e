/*
 * Resolves the camera host and port once, when the class loads, and exposes the port as a string.
 */
package com.lge.cam.status;

public class CameraAddress {
    public static final String HOST = com.lge.octopus.CameraHost.host();
    public static final String PORT = String.valueOf(com.lge.octopus.CameraHost.port());
}
