/*
 * Contract the context given to ExternalEventManager must implement. Its receivers and audio focus
 * listener cast that context to this interface and call one method per event, and resetVolume runs
 * after each audio focus request.
 */
package com.lge.vrplayer.collation;

import android.content.Intent;

public interface ExternalEventCallback {

    void onSDCardReceiver(Intent intent);
    void onPowerOffReceiver(Intent intent);
    void onQuickCoverReceiver(Intent intent);
    void onCallFloatingReceiver(Intent intent);
    void onLockScreenReceiver(Intent intent);
    void onDownloadReceiver(Intent intent);
    void onAudioFocusChange(int focusChange);
    void onStatusbarChange(Intent intent);
    void onHeadSetStateChange(Intent intent);
    void resetVolume();
}
