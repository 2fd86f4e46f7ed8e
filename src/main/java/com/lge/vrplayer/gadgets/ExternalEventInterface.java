/*
 * Callbacks that ExternalEvent invokes by casting its Context, so the Context given to
 * ExternalEvent must implement them; each broadcast callback receives the raw Intent.
 */
package com.lge.vrplayer.gadgets;

import android.content.Intent;

public interface ExternalEventInterface {
    public void onBatteryReceiver(Intent intent);
    public void onLockScreenReceiver(Intent intent);
    public void onSDCardReceiver(Intent intent);
    
    public void onCallFloatingReceiver(Intent intent);
    public void onQuickCoverReceiver(Intent intent);
    
    public void onPowerOffReceiver(Intent intent);
    
    public void onDownloadReceiver(Intent intent);
    public void onAudioFocusChange(int focusChange);
    public void onStatusbarChange(Intent intent);
    
    /**
     * Called after every audio focus request.
     */
    public void resetVolume();
    public void onHeadSetStateChange(Intent intent);
    
}
