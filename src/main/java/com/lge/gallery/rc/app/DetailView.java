/*
 * Detail activity that logs how it was opened before the base gallery activity sets itself up. A
 * data Uri without a scheme is logged under the camera-device label and one with a scheme under
 * the my-device label. A REVIEW action logs "Camera" and a VIEW action logs "ThumbnailView";
 * without data, or for any other action, nothing is sent.
 */
package com.lge.gallery.rc.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lge.gallery.pagestate.GalleryActivity;
import com.lge.gallery.rc.helper.UserLogHelper;

public class DetailView extends GalleryActivity {
    private static final String TAG2 = "DetailView";

    private void setupToolbar() {
        Context context = getApplicationContext();
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        if (uri != null) {
            // A plain path with no scheme counts as the camera device tab.
            if (uri.getScheme() == null) {
                if (action.equalsIgnoreCase("com.android.camera.action.REVIEW")) {
                    UserLogHelper.sendUserLog(context, "CameraDeviceTabDetailView", "Camera");
                } else if (action.equalsIgnoreCase("android.intent.action.VIEW")) {
                    UserLogHelper.sendUserLog(context, "CameraDeviceTabDetailView",
                            "ThumbnailView");
                }
            } else {
                if (action.equalsIgnoreCase("com.android.camera.action.REVIEW")) {
                    UserLogHelper.sendUserLog(context, "MyDeviceTabDetailView", "Camera");
                } else if (action.equalsIgnoreCase("android.intent.action.VIEW")) {
                    UserLogHelper.sendUserLog(context, "MyDeviceTabDetailView", "ThumbnailView");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG2, "onCreate called. Intent action : " + getIntent().getAction());
        // Logging runs before super.onCreate, so it uses only the intent and the application
        // context.
        setupToolbar();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG2, "onDestroy called.");
        super.onDestroy();
    }
}
