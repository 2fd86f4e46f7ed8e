/*
 * Forwards each thumbnail update, with name, image bytes, done and success flags and extra text,
 * unchanged to the module's updateThumbnail.
 */
package com.lge.camera.app;

import com.lge.camera.device.ImageDataCallback;

class ThumbnailCallback implements ImageDataCallback {
  final BaseCameraModule cameraApp;
  
    ThumbnailCallback(BaseCameraModule cameraApp)
  {
    this.cameraApp = cameraApp;
  }
  
  @Override
  public void onThumbnailUpdated(String name, byte[] data, boolean done, boolean success, String extra)
  {
    this.cameraApp.updateThumbnail(name, data, done, success, extra);

  }
}
