/*
 * Maps request codes to activity class names and launches them. getFunctionCode turns a clicked
 * button id into a code, getModule looks that code up in a fixed table, and startModule starts the
 * named activity with an explicit intent.
 */
package com.lge.cam.main;

import android.content.Context;
import android.content.Intent;

import com.lge.cam.R;
import com.lge.cam.utils.Logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FuncModules implements Modules{

    static Map<Integer, String> sFuncModules = new HashMap<Integer, String>();

    static {
        sFuncModules.put(  REQ_CODE_CAMERA, "com.lge.camera.app.CameraActivity");
        sFuncModules.put(  REQ_CODE_GALLERY, "com.lge.gallery.rc.app.SlidingListActivity");
        sFuncModules.put(  REQ_CODE_SETTING, "com.lge.cmsettings.MainActivity");

        // The map is wrapped only after all three entries are in, so any later put on it throws.
        sFuncModules = Collections.unmodifiableMap(sFuncModules);
    }

    public static String getModule(int code) {
        return sFuncModules.get(code);
    }

    public static int getFunctionCode(int buttonId) {
        // Any id other than the camera or gallery button, including an unknown one, yields the
        // settings code.
        return (buttonId == R.id.camera_btn) ? REQ_CODE_CAMERA
                : (buttonId == R.id.gallery_btn) ? REQ_CODE_GALLERY : REQ_CODE_SETTING;
    }

    public static void startModule(Context context, int funCode) {
        String module = getModule(funCode);
        Intent intent = new Intent();
        intent.setClassName(context.getApplicationContext().getPackageName(), module);
        Logging.i("FuncModules", "startModule : " + module);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logging.e("FuncModules", "startModule failed : " + module + " : " + e);
        }
    }
}
