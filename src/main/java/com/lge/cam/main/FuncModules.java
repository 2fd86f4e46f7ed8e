package com.lge.cam.main;

import android.content.Context;
import android.content.Intent;

import com.lge.cam.R;
import com.lge.cam.utils.Logging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps function codes 125, 126 and 127 to activity class names started inside this app's own
 * package.
 */
public class FuncModules implements Modules{

    static Map<Integer, String> sFuncModules = new HashMap<Integer, String>();

    static {
        sFuncModules.put(  125, "com.lge.camera.app.CameraActivity");
        sFuncModules.put(  126, "com.lge.gallery.rc.app.SlidingListActivity");
        sFuncModules.put(  127, "com.lge.cmsettings.MainActivity");

        // Wrapped only after filling, so any later put throws UnsupportedOperationException.
        sFuncModules = Collections.unmodifiableMap(sFuncModules);
    }

    public static String getModule(int code) {
        return sFuncModules.get(code);
    }

    /**
     * Every id other than camera_btn or gallery_btn yields 127, so the code always has an entry in
     * sFuncModules.
     */
    public static int getFunctionCode(int buttonId) {
        return (buttonId == R.id.camera_btn) ? 125
                : (buttonId == R.id.gallery_btn) ? 126 : 127;
    }

    public static void startModule(Context context, int funCode) {
        String module = getModule(funCode);
        Intent i = new Intent();
        i.setClassName(context.getApplicationContext().getPackageName(), module);
        Logging.i("FuncModules", "startModule : " + module);
        try {
            context.startActivity(i);
        } catch (Exception e) {
            Logging.e("FuncModules", "startModule failed : " + module + " : " + e);
        }
    }
}
