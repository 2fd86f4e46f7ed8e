/*
 * Sends usage events as broadcasts carrying package name, flavor name, feature and extra text. It
 * also defines the string values callers pass for those events. No state is kept, and each call
 * builds a new intent.
 */
package com.lge.gallery.rc.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lge.gallery.flavor.GalleryFlavor;

public class UserLogHelper {

    private static final String MLT_TAG = "MltHelper";
    private static final String ACTION_APPEND_USER_LOG = "com.lge.mlt.service.intent.action.APPEND_USER_LOG";

    private static final String KEY_PACKAGE_NAME = "pkg_name";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_FEATURE_NAME = "feature_name";
    private static final String KEY_EXTEND_TEXT = "extend_text";

    /**
     * Values for featureName or extendText. MediaViewHelper, for example, sends PLAY_CONTENTS with
     * one of the three labels defined after it.
     */
    public static final String CAMERA_TAB_THUMBNAIL_VIEW = "CameraDeviceTabThumbnailView";
    public static final String MY_DEVICE_TAB_THUMBNAIL_VIEW = "MyDeviceTabThumbnailView";

    public static final String CAMERA_TAB_THUMBNAIL_OVERFLOW_MENU = "CameraDeviceTabThumbnailViewOverflowMenu";
    public static final String CAMERA_TAB_THUMBNAIL_CONTEXT_MENU = "CameraDeviceTabThumbnailViewContextMenu";
    public static final String CAMERA_TAB_DETAIL_OVERFLOW_MENU = "CameraDeviceTabDetailViewOverflowMenu";
    public static final String MY_DEVICE_TAB_THUMBNAIL_OVERFLOW_MENU = "MyDeviceTabThumbnailViewOverflowMenu";
    public static final String MY_DEVICE_TAB_THUMBNAIL_CONTEXT_MENU = "MyDeviceTabThumbnailViewContextMenu";
    public static final String MY_DEVICE_TAB_DETAIL_OVERFLOW_MENU = "MyDeviceTabDetailViewOverflowMenu";

    /**
     * Action names, kept as readable text with spaces.
     */
    public static final String SWITCH_TO_CAMERA = "Switch to Camera";
    public static final String DOWNLOAD = "Download";
    public static final String SHARE = "Share";
    public static final String DELETE = "Delete";
    public static final String DETAILS = "Details";
    public static final String EDIT_IMAGE = "Edit Image";
    public static final String EDIT_VIDEO = "Edit Video";

    public static final String PLAY_CONTENTS = "PlayContents";
    public static final String VR_IMAGE_LABEL = "360 VR Image";
    public static final String VR_VIDEO_LABEL = "360 VR Video";
    public static final String VIDEO_2D_LABEL = "2D Video";

    public static final String MY_DEVICE_TAB_DETAIL_VIEW = "MyDeviceTabDetailView";
    public static final String CAMERA_TAB_DETAIL_VIEW = "CameraDeviceTabDetailView";
    public static final String THUMBNAIL_VIEW = "ThumbnailView";

    public static final String CAMERA = "Camera";

    /*
     * Broadcasts a user log entry; the feature name is prefixed with the app name and "_".
     */
    public static void sendUserLog(Context context, String featureName, String extendText) {
        // A null context sends nothing. Example: featureName PLAY_CONTENTS, extendText "2D Video"
        // and flavor name F broadcast the feature "F_PlayContents" with extend text "2D Video".
        if (context != null) {
            String packageName = context.getPackageName();
            String appName = GalleryFlavor.getInstance().getFlavorName();

            Intent intent = new Intent(ACTION_APPEND_USER_LOG);
            intent.putExtra(KEY_PACKAGE_NAME, packageName);
            intent.putExtra(KEY_APP_NAME, appName);
            intent.putExtra(KEY_FEATURE_NAME, appName + "_" + featureName);
            intent.putExtra(KEY_EXTEND_TEXT, extendText);

            // The broadcast is sent without checking for a receiver, and the debug log line below
            // is written either way.
            context.sendBroadcast(intent);

            Log.d(MLT_TAG, packageName + ": " + appName + "_" + featureName + "/" + extendText);
        }
    }

}
