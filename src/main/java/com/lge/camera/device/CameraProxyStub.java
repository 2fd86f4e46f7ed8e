/*
 * Declares an empty package-private class with no members.
 */
package com.lge.camera.device;

class CameraProxyStub {
}
