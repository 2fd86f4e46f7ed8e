/*
 * Maps the camera, gallery and setting request codes to activity class names and starts the chosen
 * activity in this app's package by explicit class name. A screen button resolves to a code
 * through getRequestCodeForButton, then startModule builds and sends the intent.
 */
package com.lge.cam.main;

import android.content.Context;
import android.content.Intent;

import com.lge.cam.ViewIds;
import com.lge.cam.fota.AppLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModuleLauncher implements Modules {
    /**
     * Read-only after the static block. REQ_CODE_ME has no entry, so getClassName returns null for
     * it.
     */
    static Map<Integer, String> moduleNames;

    static {
        Map<Integer, String> names = new HashMap<Integer, String>();
        names.put(REQ_CODE_CAMERA, CAMERA);
        names.put(REQ_CODE_GALLERY, GALLERY);
        names.put(REQ_CODE_SETTING, SETTING);
        moduleNames = Collections.unmodifiableMap(names);
    }

    public static String getClassName(int moduleCode) {
        return moduleNames.get(moduleCode);
    }

    public static void startModule(Context context, int moduleCode) {
        startModule(context, moduleCode, null);
    }

    public static void startModule(Context context, int moduleCode, String[] extras) {
        String name = getClassName(moduleCode);
        Intent intent = new Intent();

        if (extras != null) {
            // Only the first two elements are used, as one extra's key and value.
            intent.putExtra(extras[0], extras[1]);
        }
        intent.setClassName(context.getApplicationContext().getPackageName(), name);
        AppLogger.info("FuncModules", "startModule : " + name);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.info("FuncModules", "startModule could not open " + name + " : " + e);
        }
    }

    public static int getRequestCodeForButton(int viewId) {
        if (viewId == ViewIds.camera_btn){
            return REQ_CODE_CAMERA;
        } else if (viewId == ViewIds.gallery_btn){
            return REQ_CODE_GALLERY;
        }
        // Any id other than camera or gallery, including the settings button, yields the setting
        // code.
        return REQ_CODE_SETTING;
    }
}
