package com.lge.camera.app;

import com.lge.camera.device.ImageDataCallback;

/**
 * Passes thumbnail updates straight to cameraApp.updateThumbnail, with every argument in its
 * original order.
 */
class ThumbnailCallback implements ImageDataCallback {
  final BaseCameraModule cameraApp;
  
    ThumbnailCallback(BaseCameraModule paramBaseCameraModule)
  {
    this.cameraApp = paramBaseCameraModule;
  }
  
  @Override
  public void onThumbnailUpdated(String paramString1, byte[] paramArrayOfByte, boolean paramBoolean1, boolean paramBoolean2, String paramString2)
  {
    this.cameraApp.updateThumbnail(paramString1, paramArrayOfByte, paramBoolean1, paramBoolean2, paramString2);

  }
}
