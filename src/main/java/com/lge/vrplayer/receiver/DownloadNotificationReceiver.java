/*
 * Reacts to a broadcast by opening the MediaView3D activity in the host package as a new
 * single-top task. If the intent flags a running download, it first shows a toast that depends on
 * the host package and locale, then opens the activity with the download flag set. Otherwise, if a
 * "uri" extra is present, it opens the activity on that URI. An intent with neither extra does
 * nothing.
 */
package com.lge.vrplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.ToastHelper;
import com.lge.vrplayer.util.VideoUtil;

import java.util.Locale;

public class DownloadNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("isRunningDownload", false)) {
            Intent launchIntent = new Intent();
            // A host package that matches neither name gets no toast but still launches the
            // activity.
            if (context.getPackageName().equals("com.lge.sc")) {
                ToastHelper.showToast(context, StringRes.downloading_from_360CAM);
            } else if (context.getPackageName().equals("com.lge.lcm")) {
                if (Locale.getDefault().toLanguageTag().equals("ko-KR")) {
                    ToastHelper.showToast(context, StringRes.downloading_from_actioncam);
                } else {
                    // Outside the Korean locale the string is formatted with the HTML constant and
                    // rendered through Html.fromHtml, so the name carries superscript markup.
                    ToastHelper.showToast(context, Html.fromHtml(String.format(context.getString(StringRes.downloading_from_actioncam),
                            VideoUtil.ACTION_CAM_HTML)));
                }
            }
            launchIntent.setClassName(context.getPackageName(), "com.lge.vrplayer.MediaView3D");
            // NEW_TASK is required when starting an activity from a non-activity context such as a
            // receiver's. SINGLE_TOP delivers the intent to an existing top instance instead of
            // stacking a copy.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launchIntent.putExtra("isRunningDownload", true);
            // "is360" is copied only when the incoming intent has it, so the activity can tell an
            // absent value from false.
            if (intent.hasExtra("is360")) {
                launchIntent.putExtra("is360", intent.getBooleanExtra("is360", true));
            }
            context.startActivity(launchIntent);
        } else if (intent.hasExtra("uri")) {
            Intent launchIntent = new Intent();
            // The parcelable is turned back into a Uri through its string form.
            Uri videoUri = Uri.parse(intent.getParcelableExtra("uri").toString());
            launchIntent.setData(videoUri);
            launchIntent.setClassName(context.getPackageName(), "com.lge.vrplayer.MediaView3D");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (intent.hasExtra("is360")) {
                launchIntent.putExtra("is360", intent.getBooleanExtra("is360", true));
            }
            context.startActivity(launchIntent);
        }
    }
}
