/*
 * Public class with no fields or declared methods of its own.
 */
package com.lge.camera.device;

public class CameraMarker {
}
