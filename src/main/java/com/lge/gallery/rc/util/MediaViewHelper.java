/*
 * Chooses and launches a viewer activity for a media URI. startViewer derives a MIME type and
 * picks one MediaViewer constant from that type, the 360 flag and the URI scheme. It writes the
 * URI, extras, auto-next flag and request code into that constant's fields, then calls its
 * startActivity. Those fields sit on a shared enum constant and keep the previous call's values,
 * so each launch must write them first, as startViewer does. A launch that throws
 * ActivityNotFoundException is retried once with an implicit intent.
 */
package com.lge.gallery.rc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lge.gallery.contentmanager.StringUtil;
import com.lge.gallery.rc.R;
import com.lge.gallery.util.GalleryUtils;

import java.io.File;

public class MediaViewHelper {

    private static final String TAG = "MediaViewHelper";

    private MediaViewHelper() {}

    /**
     * Content URIs are typed by the content resolver. Anything else is typed by the extension from
     * StringUtil.pickEXTName, lower-cased for MimeTypeMap. An unknown type yields an empty string,
     * never null, so callers can use string methods on the result.
     */
    public static String getMimeType(Activity activity, String url) {
        String type = null;

        if (url.toLowerCase().startsWith("content://")) {
            Uri uri = Uri.parse(url);
            type = activity.getContentResolver().getType(uri);
        } else {
            String extension = StringUtil.pickEXTName(url);
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extension.toLowerCase());
            }
        }
        return type == null ? "" : type;
    }

    /**
     * Same as the full overload with no extras and request code -1. With -1,
     * startActivityForResult delivers no result, like a plain startActivity.
     */
    public static boolean startViewer(
            final Activity activity,
            final Uri uri,
            final boolean is360,
            final boolean autoNext) {
        return startViewer(activity, uri, is360, autoNext, null);
    }

    public static boolean startViewer(
            final Activity activity,
            final Uri uri,
            final boolean is360,
            final boolean autoNext,
            final Bundle extras) {
        return startViewer(activity, uri, is360, autoNext, extras, -1);
    }

    /**
     * Returns false for a null URI, or for a type and scheme with no matching viewer. Otherwise it
     * returns whatever MediaViewer.startActivity returns.
     */
    public static boolean startViewer(
            final Activity activity,
            Uri uri,
            final boolean is360,
            final boolean autoNext,
            final Bundle extras,
            final int requestCode) {

        boolean result = false;
        MediaViewer viewer = null;
        if (uri == null) {
            return false;
        }
        String mimeType = getMimeType(activity, uri.toString());
        String scheme = uri.getScheme();

        Log.d(TAG, "startView : " + uri + ", mimeType = " + mimeType + ", is360 = " + is360);

        // Check mime type first
        if (mimeType.toLowerCase().startsWith("video")) {
            // A video with no scheme is appended to the string that CameraHost.url("") returns and
            // is then treated as http, so a non-360 one goes to STREAMING. Only non-360 paths are
            // encoded first; a 360 path is appended as is.
            if (scheme == null) {
                String path = is360 ? uri.toString() : getEncodedUriString(uri);
                uri = Uri.parse(com.lge.octopus.CameraHost.url("") + path);
                scheme = "http";
            }
            if (is360) {
                viewer = MediaViewer.VRVIDEO;
            } else if (scheme.toLowerCase().equals("http")) {
                viewer = MediaViewer.STREAMING;
            } else {
                viewer = MediaViewer.VIDEO;
            }
        } else if (mimeType.toLowerCase().startsWith("image")) {
            if (is360) {
                viewer = MediaViewer.VRIMAGE;
            } else {
                viewer = MediaViewer.IMAGE;
            }
        } else {
            // A type that is neither video nor image opens a camera only for the camera scheme.
            // Anything else leaves viewer null, and the method returns false.
            if (scheme != null && scheme.toLowerCase().equals("camera")) {
                if (is360) {
                    viewer = MediaViewer.SCAMERA;
                } else {
                    viewer = MediaViewer.CAMERA;
                }
            }
        }

        if (viewer != null) {
            viewer.mUri = uri;
            viewer.mBundle = extras;
            viewer.mIsAutoNextPlay = autoNext;
            viewer.mRequestCode = requestCode;
            result = viewer.startActivity(activity);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Uri.encode escapes every character outside letters, digits and the listed set. Because % is
     * in that set, existing escapes survive. For example, /DCIM/a b.mp4 becomes /DCIM/a%20b.mp4.
     */
    private static String getEncodedUriString(final Uri uri) {
        return Uri.encode(uri.toString(), "@#&=*+-_.,:!?()/~'%");
    }

    /**
     * Each constant fixes the target class, action, MIME type and launch flags. A null package
     * means the class is looked up in the running app's own package.
     */
    private enum MediaViewer {
        CAMERA("com.lge.camera", "com.lge.camera.app.CameraActivity",
                "android.media.action.STILL_IMAGE_CAMERA", null, null,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, null),
        SCAMERA(null, "com.lge.camera.app.CameraActivity",
                "android.media.action.STILL_IMAGE_CAMERA", null, null,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, null),
        VIDEO("com.lge.videoplayer", "com.lge.videoplayer.MediaView",
        Intent.ACTION_VIEW, "video/*", null,
                0, null),
        STREAMING("com.lge.videoplayer", "com.lge.videoplayer.player.StreamingPlayer",
                Intent.ACTION_VIEW, "video/*", null,
                0, null),
        VRVIDEO(null, "com.lge.vrplayer.MediaView3D",
                Intent.ACTION_VIEW, "video/*", null,
                0, null),
        IMAGE(null, "com.lge.gallery.rc.app.DetailView",
                Intent.ACTION_VIEW, "image/*", null,
                0, null),
        VRIMAGE(null, "com.lge.gallery.vr.app.SphericalViewer",
                Intent.ACTION_VIEW, "image/*", null,
                0, null);

        final String mPackageName;
        final String mClassName;
        final String mAction;
        final String mMimeType;
        Bundle mBundle;
        final int mFlag;
        Uri mUri;
        boolean mIsAutoNextPlay;
        int mRequestCode;

        MediaViewer(final String packageName, final String className, final String action,
                final String mimeType, final Bundle bundle, final int flag, final Uri uri) {
            mPackageName = packageName;
            mClassName = className;
            mAction = action;
            mMimeType = mimeType;
            mBundle = bundle;
            mFlag = flag;
            mUri = uri;
        }

        /**
         * Video and VR video get a fresh bundle holding a copy of the caller's extras, so the
         * additions below leave the caller's bundle untouched. The image viewers receive the
         * caller's bundle itself, and streaming and camera viewers get no extras.
         */
        private Bundle getBundle() {
            Bundle bd = null;

            if (this == VIDEO || this == VRVIDEO) {
                bd = new Bundle();
                if (mBundle != null) {
                    bd.putAll(mBundle);
                }
                // Auto-next adds a sort order of newest date taken first, with ties broken by the
                // highest id. It also adds the bucket id that GalleryUtils.getBucketId computes
                // for the storage album path under external storage.
                if (mIsAutoNextPlay) {
                    bd.putString("sort", MediaStore.Video.Media.DATE_TAKEN + " DESC, "
                            + MediaStore.Video.Media._ID + " DESC");
                    int bucketId = GalleryUtils.getBucketId(
                            Environment.getExternalStorageDirectory()
                                    + File.separator + StorageAlbumUtils.STORAGE_ALBUM_PATH);
                    bd.putInt("bucketid", bucketId);
                }
            } else if (this == VRIMAGE || this == IMAGE) {
                bd = mBundle;
            }
            return bd;
        }

        /**
         * Start Activity.
         *
         * @param activity activity
         * @return whether view command is issued or not
         */
        public boolean startActivity(Activity activity) {
            boolean result = false;
            Intent intent = new Intent(mAction);

            intent.setDataAndType(mUri, mMimeType);

            if (mPackageName == null) {
                intent.setClassName(activity.getApplicationContext().getPackageName(), mClassName);
            } else {
                intent.setClassName(mPackageName, mClassName);
            }

            Bundle bd = getBundle();
            if (bd != null) {
                intent.putExtras(bd);
            }

            if (mFlag != 0) {
                intent.setFlags(mFlag);
            }

            try {
                activity.startActivityForResult(intent, mRequestCode);
                result = true;
            } catch (ActivityNotFoundException ex) {
                Log.e(TAG, "fail to start activity : " + ex.getMessage(), ex);
                // The fallback keeps only the action, data and MIME type. It drops the explicit
                // class, extras and flags, so the system may pick any activity that handles the
                // intent. An http URI is also percent-encoded here.
                intent = new Intent(mAction);
                Uri uri = mUri;
                if ("http".equals(uri.getScheme())) {
                    String encoded = getEncodedUriString(mUri);
                    Log.i(TAG, "encoded uri : " + encoded);
                    uri = Uri.parse(encoded);
                }

                intent.setDataAndType(uri, mMimeType);
                try {
                    activity.startActivityForResult(intent, mRequestCode);
                    result = true;
                } catch (ActivityNotFoundException ex2) {
                    Log.e(TAG, "fail to start activity again : " + ex.getMessage(), ex2);
                    // If the fallback also fails, the user sees a short toast and the method
                    // returns false.
                    Toast.makeText(activity,
                            activity.getString(R.string.activity_not_found), Toast.LENGTH_SHORT)
                            .show();
                    result = false;
                }
            }
            return result;
        }
    }

}
