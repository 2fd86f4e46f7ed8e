/*
 * Starts and cancels downloads by sending explicit intents to a download service class in the
 * app's own package.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lge.vrplayer.util.Logger;

public class DownloadController {
    private static final String TAG = "Download";
    private Context context = null;

    public DownloadController(Context context) {
        this.context = context;
    }

    /**
     * The intent carries no uri, only the download_cancel flag.
     */
    public void cancelDownload() {
        Intent intent = new Intent();

        intent.setClassName(context.getPackageName(),
                "com.lge.gallery.data.osc.connection.service.OscDownloadService");
        intent.putExtra("download_cancel", true);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * Sends the remote path together with the size, the date taken and the 360 flag.
     */
    public void startDownload(Uri uri, long fileSize, long dateTaken, boolean is360) {
        Logger.debugCalled(TAG);
        String remotePath = uri.toString();
        Intent intent = new Intent();

        intent.setClassName(context.getPackageName(),
                "com.lge.gallery.data.osc.connection.service.OscDownloadService");
        // Keeps the part of the uri from the first "/media" on. For example, a uri with no
        // "/media" gives indexOf -1, and substring then throws.
        intent.putExtra("remote_uri", remotePath.substring(remotePath
                .indexOf("/media")));
        intent.putExtra("size", fileSize);
        intent.putExtra("datetaken", dateTaken);
        intent.putExtra("is360", is360);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }
}
