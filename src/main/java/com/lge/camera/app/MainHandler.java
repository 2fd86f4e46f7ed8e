/*
 * Routes every message posted to this handler to the module's mainHandlerHandleMessage for
 * handling.
 */
package com.lge.camera.app;

import android.os.Handler;
import android.os.Message;

public class MainHandler extends Handler {
    final BaseCameraModule cameraApp;

    protected MainHandler(BaseCameraModule cameraApp) {
      this.cameraApp = cameraApp;
    }
    
    @Override
    public void handleMessage(Message msg){
    	cameraApp.mainHandlerHandleMessage(msg);
    }
}
