/*
 * Request codes for the main screen's functions, plus the activity class names that ModuleLauncher
 * starts for three of them.
 */
package com.lge.cam.main;

public interface Modules {
    int REQ_CODE_ME = 124;
    int REQ_CODE_CAMERA = 125;
    int REQ_CODE_GALLERY = 126;
    int REQ_CODE_SETTING = 127;

    String CAMERA = "com.lge.camera.app.CameraActivity";
    String GALLERY = "com.lge.gallery.rc.app.SlidingListActivity";
    String SETTING = "com.lge.cmsettings.MainActivity";
}
