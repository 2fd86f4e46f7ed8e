/*
 * Starts or cancels a download by sending explicit intents to a service in another package, each
 * call a separate startService.
 */
package com.lge.vrplayer.gadgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lge.vrplayer.util.VLog;

public class Download {
    private final static String TAG = "Download";

    private Context mContext;

    public Download(Context ctx) {
        mContext = ctx;
    }

    public void startDownload(Uri uri, long size, long datetaken) {
        VLog.d(TAG);
        String s = uri.toString();
        Intent i = new Intent();
        i.setClassName("com.lge.sc", "com.lge.gallery.data.osc.connection.service.OscDownloadService");
        i.putExtra("remote_uri", s.substring(s.indexOf("/media")));
        i.putExtra("size", size);
        i.putExtra("datetaken", datetaken);
        mContext.startService(i);
    }

    public void discardDownload() {
        Intent i = new Intent();
        i.setClassName("com.lge.sc", "com.lge.gallery.data.osc.connection.service.OscDownloadService");
        i.putExtra("download_cancel", true);
        mContext.startService(i);
    }
}
