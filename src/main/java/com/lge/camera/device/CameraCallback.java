/*
 * Marker interface that adds nothing to CameraOpener, so implementing it means implementing
 * CameraOpener unchanged.
 */
package com.lge.camera.device;

public interface CameraCallback extends CameraOpener {
}
