/*
 * Pairs a CameraState with three battery state names; the private constructor allows creation only
 * from within the class.
 */
package com.lge.cam.status;

class BatteryStates {
    final CameraState camera;
    private static final String CHARGING = "charging";
    private static final String CHARGED = "charged";
    private static final String DISCONNECT = "disconnect";
    private BatteryStates(CameraState camera){
        this.camera=camera;
    }
}
