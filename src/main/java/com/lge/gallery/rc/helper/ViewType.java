/*
 * Viewer targets. Each constant fixes the activity to start: package, class, intent action, MIME
 * type and flags. MediaViewHelper writes the per-request fields data, extras, sortByDate and
 * requestCode onto the chosen constant and then calls launch. launch builds the intent, adds
 * type-specific extras and retries with an implicit intent if the explicit activity is missing.
 * Enum constants are single shared instances, so those fields persist from one launch to the next.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.lge.gallery.resources.Strings;
import com.lge.gallery.util.GalleryUtils;

import java.io.File;

enum ViewType {
    /**
     * Only CAMERA names a package. The others pass null, and launch fills in the caller's own
     * package name. Both camera entries start in a new task and clear any activities above an
     * existing instance.
     */
    CAMERA("com.lge.camera", "com.lge.camera.app.CameraActivity",
            MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, null, null,
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, null),
    SCAMERA(null, "com.lge.camera.app.CameraActivity",
            MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, null, null,
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, null),
    VIDEO(null, "com.lge.vrplayer.MediaView3D", Intent.ACTION_VIEW, "video/*", null, 0, null),
    STREAMING(null, "com.lge.vrplayer.MediaView3D", Intent.ACTION_VIEW, "video/*", null, 0, null),
    VRVIDEO(null, "com.lge.vrplayer.MediaView3D", Intent.ACTION_VIEW, "video/*", null, 0, null),
    IMAGE(null, "com.lge.gallery.rc.app.DetailView", Intent.ACTION_VIEW, "image/*", null, 0, null),
    VRIMAGE(null, "com.lge.gallery.vr.app.SphericalViewer", Intent.ACTION_VIEW, "image/*", null, 0, null);

    final String packageName;
    final String className;
    final String action;
    final String mimeType;
    final int flags;
    /**
     * Set before every launch. The constructor only ever receives null for extras and data.
     */
    int requestCode;
    Bundle extras;
    Uri data;
    boolean sortByDate;

    ViewType(String packageName, String className, String action, String mimeType, Bundle extras,
             int flags, Uri data) {
        this.packageName = packageName;
        this.className = className;
        this.action = action;
        this.mimeType = mimeType;
        this.extras = extras;
        this.flags = flags;
        this.data = data;
    }

    private Bundle buildExtras() {
        Bundle bundle = null;
        // Video types get a fresh bundle, so the caller's extras are copied rather than changed.
        // VRVIDEO adds is360. sortByDate adds the "datetaken DESC, _id DESC" order and the bucket
        // id of the AccessoryCameraPaths.accessoryCameraDir folder under external storage. Image
        // types pass the caller's extras as they are, possibly null. Camera types send no extras.
        if (this == VIDEO || this == VRVIDEO || this == STREAMING) {
            bundle = new Bundle();
            if (this.extras != null) {
                bundle.putAll(this.extras);
            }
            if (this == VRVIDEO) {
                bundle.putBoolean("is360", true);
            }
            if (this.sortByDate) {
                bundle.putString("sort", "datetaken DESC, _id DESC");
                int id = GalleryUtils.getBucketId(Environment.getExternalStorageDirectory() + File.separator + AccessoryCameraPaths.accessoryCameraDir);
                bundle.putInt("bucketid", id);
            }
        } else if ((this == VRIMAGE) || (this == IMAGE)) {
            bundle = extras;
        }

        return bundle;
    }

    public boolean launch(Activity activity, ViewStartListener listener) {
        final Intent intent = new Intent(this.action);
        intent.setDataAndType(this.data, this.mimeType);
        if (this.packageName == null) {
            intent.setClassName(activity.getApplicationContext().getPackageName(), this.className);
        } else {
            intent.setClassName(this.packageName, this.className);
        }
        Bundle bundle = buildExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A flags value of 0 leaves the intent's flags untouched.
        if (this.flags != 0) {
            intent.setFlags(this.flags);
        }

        try {
            activity.startActivityForResult(intent, this.requestCode);
            // The listener is told only after the start call has returned without throwing.
            if (listener != null) {
                listener.onViewStarted(this.requestCode);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("MediaViewHelper", "fail to start activity : " + e.getMessage(), e);
            Uri uri;
            // The retry intent carries only the action, data and type, with no class name, extras
            // or flags, so the system picks any activity that handles them. An http URI is run
            // through encodeUri again. encodeUri keeps '%', so escapes added earlier are not
            // doubled.
            Intent retryIntent = new Intent(this.action);
            if ("http".equals(this.data.getScheme())) {
                uri = this.data;
                String strUri = MediaViewHelper.encodeUri(uri);
                Log.i("MediaViewHelper", "encoded uri : " + strUri);
                uri = Uri.parse(strUri);
            } else {
                uri = this.data;
            }
            retryIntent.setDataAndType(uri, this.mimeType);
            try {
                activity.startActivityForResult(retryIntent, this.requestCode);
                if (listener != null) {
                    listener.onViewStarted(this.requestCode);
                }
                return true;
            } catch (ActivityNotFoundException ex) {
                Log.e("MediaViewHelper", "fail to start activity again : " + e.getMessage(), ex);
                // Both attempts failed, so a short toast is shown (a duration of 0 is
                // Toast.LENGTH_SHORT) and false is returned.
                Toast.makeText(activity, activity.getString(Strings.activity_not_found), 0).show();
            }
            return false;
        }
    }
}
