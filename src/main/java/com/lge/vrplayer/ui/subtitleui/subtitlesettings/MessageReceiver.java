/*
 * Shows a short toast each time a message-received broadcast reaches this receiver; other actions
 * are ignored.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;

class MessageReceiver extends BroadcastReceiver  {

    final SubtitleSetting subtitleSetting;

    MessageReceiver(SubtitleSetting subtitleSetting) {
        this.subtitleSetting = subtitleSetting;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.lge.message.MSG_RECEIVED_ACTION")) {
            Logger.debug("SubtitleSetting", "MSG_TYPE_MESSAGE_RECEIVED");
            // The toast is built once and kept on the activity, so repeated broadcasts reuse it; 0
            // is Toast.LENGTH_SHORT.
            if (this.subtitleSetting.toast == null) {
                this.subtitleSetting.toast = Toast.makeText(this.subtitleSetting.getApplicationContext(), StringRes.sp_msg_recieved_NORMAL, 0);
            }
            this.subtitleSetting.toast.show();
        }
    }
}
