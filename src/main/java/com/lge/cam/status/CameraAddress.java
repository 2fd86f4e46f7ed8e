package com.lge.cam.status;

/**
 * These values match the host and port written into the CameraBase URLs. Change both together.
 */
public class CameraAddress {
    public static final String HOST = "192.168.43.1";
    public static final String PORT = "6624";
}
