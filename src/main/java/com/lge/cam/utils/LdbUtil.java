/*
 * Turns view ids of the main controls into user-log broadcasts. The int overload maps one of five
 * ids to an action; each action is the model tag from the camera device policy plus a suffix, and
 * the private overload wraps it in an intent with package, app and feature extras. The tag is
 * fetched once and cached in sModelTag. Any other id sends nothing.
 */
package com.lge.cam.utils;

import android.content.Context;
import android.content.Intent;

import com.lge.cam.R;
import com.lge.cam.policy.CameraDevicePolicy;
import com.lge.octopus.policy.Policies;

public class LdbUtil {

    /**
     * Null until the first getModelTag call, then reused for the life of the process.
     */
    static String sModelTag;

    private static final String ACTION_SELECT_DEVICE = "_SelectDevice";
    private static final String ACTION_LAUNCH_CAMERA = "_LaunchCamera";
    private static final String ACTION_LAUNCH_GALLERY = "_LaunchGallery";
    private static final String ACTION_LAUNCH_SETTINGS = "_LaunchSettings";
    private static final String ACTION_HELP = "_Help";

    public static void sendBroadcast(Context context, int id) {
        if (R.id.change_device == id) {
            selectDevice(context);
        } else if (R.id.camera_btn == id) {
            launchCamera(context);
        } else if (R.id.gallery_btn == id) {
            launchGallery(context);
        } else if (R.id.settings_btn == id) {
            launchSettings(context);
        } else if (R.id.help_btn == id) {
            help(context);
        }
    }

    public static void selectDevice(Context context) {
        // With a tag of "Foo " the action becomes "Foo _SelectDevice" and the app name
        // "FooManager", since only the app name is trimmed.
        sendBroadcast(context, getModelTag(context) + ACTION_SELECT_DEVICE);
    }

    public static void launchCamera(Context context) {
        sendBroadcast(context, getModelTag(context) + ACTION_LAUNCH_CAMERA);
    }

    public static void launchGallery(Context context) {
        sendBroadcast(context, getModelTag(context) + ACTION_LAUNCH_GALLERY);
    }

    public static void launchSettings(Context context) {
        sendBroadcast(context, getModelTag(context) + ACTION_LAUNCH_SETTINGS);
    }

    public static void help(Context context) {
        sendBroadcast(context, getModelTag(context) + ACTION_HELP);
    }

    private static void sendBroadcast(Context context, String action) {
        Logging.d(LdbUtil.class.getSimpleName(), "action= " + action);
        Intent it = new Intent("com.lge.mlt.service.intent.action.APPEND_USER_LOG");
        it.putExtra("pkg_name", context.getPackageName());
        // Relies on sModelTag already being filled; each public caller builds its action through
        // getModelTag before reaching here.
        it.putExtra("app_name", sModelTag.trim() + "Manager");
        it.putExtra("feature_name", action);
        context.sendBroadcast(it);
    }

    private static String getModelTag(Context context) {
        // Only a null tag triggers the policy lookup; an empty tag is cached like any other.
        if (null == sModelTag) {
            sModelTag = Policies.getAnyPolicy(context, CameraDevicePolicy.class).getFriendLogTag();
        }
        return sModelTag;
    }

}
