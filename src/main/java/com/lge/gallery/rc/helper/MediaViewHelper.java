/*
 * Chooses and launches the viewer for a media item. startViewForResult works out a MIME type from
 * the URI and picks a ViewType from that type, the URI scheme and the 360 flag. It then stores the
 * request details on that enum constant, logs a playback event and calls launch. startView and
 * startViewWithExtras supply null extras, request code -1 and no listener. Video items without a
 * scheme are rewritten as HTTP URLs on the camera host.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lge.gallery.database.PathUtils;

public class MediaViewHelper {
    private static final String TAG = "MediaViewHelper";

    private MediaViewHelper() {
    }

    /**
     * content URIs ask the content resolver; anything else maps its file extension through
     * MimeTypeMap. An unknown type gives "" rather than null, so callers can call string methods
     * on the result.
     */
    public static String getMimeType(Activity activity, String strUri) {
        String mimeType = null;

        if (strUri.toLowerCase().startsWith("content://")) {
            mimeType = activity.getContentResolver().getType(Uri.parse(strUri));
        } else {
            String extension = PathUtils.getExtension(strUri);
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
            }
        }

        if (mimeType == null) {
            mimeType = "";
        }
        return mimeType;
    }

    /**
     * Plain 2D images send no log. 360 images, 360 videos and other videos each send a
     * PLAY_CONTENTS entry with their own label.
     */
    private static void trackPlayback(Context context, String strMimeType, boolean is360) {
        if (context == null || strMimeType == null) {
            return;
        }
        if (strMimeType.toLowerCase().startsWith("image")) {
            if (is360) {
                UserLogHelper.sendUserLog(context, UserLogHelper.PLAY_CONTENTS,
                        UserLogHelper.VR_IMAGE_LABEL);
            }
        } else if (strMimeType.toLowerCase().startsWith("video")) {
            if (is360) {
                UserLogHelper.sendUserLog(context, UserLogHelper.PLAY_CONTENTS,
                        UserLogHelper.VR_VIDEO_LABEL);
            } else {
                UserLogHelper.sendUserLog(context, UserLogHelper.PLAY_CONTENTS,
                        UserLogHelper.VIDEO_2D_LABEL);
            }
        }
    }


    public static boolean startView(Activity activity, Uri data, boolean is360, boolean sortByDate) {
        return startViewWithExtras(activity, data, is360, sortByDate, null);
    }

    public static boolean startViewWithExtras(Activity activity, Uri data, boolean is360,
                                              boolean sortByDate, Bundle extras) {
        // A request code of -1 makes startActivityForResult behave like startActivity, so no
        // result comes back.
        return startViewForResult(activity, data, is360, sortByDate, extras, -1, null);
    }

    public static boolean startViewForResult(Activity activity, Uri data, boolean is360,
                                             boolean sortByDate, Bundle extras, int requestCode,
                                             ViewStartListener listener) {
        if (data == null) {
            return false;
        }

        ViewType viewType = null;
        String mimeType = getMimeType(activity, data.toString());
        String scheme = data.getScheme();

        Log.d(TAG, "startView : " + data + ", mimeType = " + mimeType + ", is360 = " + is360);

        // The MIME type is checked before the scheme, so a camera: URI is only treated as a camera
        // launch when its type is neither video nor image.
        if (mimeType.toLowerCase().startsWith("video")) {
            if (scheme == null) {
                // A scheme-less video path is appended to the base URL from CameraHost.url.
                // Non-360 paths are percent-encoded first, so "a b.mp4" becomes "a%20b.mp4". The
                // scheme is then taken as http, so a non-360 item becomes STREAMING.
                String text = is360 ? data.toString() : encodeUri(data);
                String strUri = com.lge.octopus.CameraHost.url("") + text;
                data = Uri.parse(strUri);
                scheme = "http";
            }
            if (is360) {
                viewType = ViewType.VRVIDEO;
            } else {
                if (scheme.toLowerCase().equals("http")) {
                    viewType = ViewType.STREAMING;
                } else {
                    viewType = ViewType.VIDEO;
                }
            }
        } else if (mimeType.toLowerCase().startsWith("image")) {
            if (is360) {
                viewType = ViewType.VRIMAGE;
            } else {
                viewType = ViewType.IMAGE;
            }
        } else if (scheme != null && scheme.toLowerCase().equals("camera")) {
            if (is360) {
                viewType = ViewType.SCAMERA;
            } else {
                viewType = ViewType.CAMERA;
            }
        }

        // The enum constant is shared, so these fields keep the last request's values until the
        // next request overwrites them. The playback log is sent before launch, even if no
        // activity then starts.
        if (viewType != null) {
            viewType.data = data;
            viewType.extras = extras;
            viewType.sortByDate = sortByDate;
            viewType.requestCode = requestCode;
            trackPlayback(activity.getApplicationContext(), mimeType, is360);
            return viewType.launch(activity, listener);
        }

        return false;
    }

    /**
     * Characters in the second argument stay unescaped, so slashes, query marks and existing %
     * escapes survive. Others, such as spaces, are encoded.
     */
    static String encodeUri(Uri data) {
        return Uri.encode(data.toString(), "@#&=*+-_.,:!?()/~'%");
    }
}
