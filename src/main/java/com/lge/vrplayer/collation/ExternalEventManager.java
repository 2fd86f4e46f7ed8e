/*
 * Registers broadcast receivers for system and device events against one context, and owns the
 * audio focus request. Each receiver is a thin class that casts this manager's context to
 * ExternalEventCallback and forwards the event, except the SMS receiver, which shows a toast
 * itself. Receivers form two groups with separate lifecycles: registerStartupReceivers and
 * unregisterSessionReceivers handle lock screen, power off and download, while
 * registerAllReceivers and unregisterAllReceivers handle the rest and also abandon audio focus. A
 * flag per receiver turns repeated register or unregister calls into no-ops, because unregistering
 * a receiver that is not registered throws.
 */
package com.lge.vrplayer.collation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.lge.vrplayer.util.Logger;

public class ExternalEventManager {
    private static final String TAG = "ExternalEvent";
    /**
     * Each flag is set on register and cleared on unregister, which keeps every registerReceiver
     * call paired with one unregisterReceiver.
     */
    private boolean lockScreenRegistered = false;
    private boolean powerOffRegistered = false;
    private boolean downloadRegistered = false;
    private boolean callFloatingRegistered = false;
    /**
     * Tracks quickCoverReceiver.
     */
    private boolean accessoryRegistered = false;
    private boolean sdCardRegistered = false;
    private boolean statusbarRegistered = false;
    private boolean headsetRegistered = false;
    private boolean smsRegistered = false;

    /**
     * Each receiver is created once and reused across register and unregister cycles.
     */
    private BroadcastReceiver sdCardReceiver = new SdCardReceiver(this);
    private BroadcastReceiver powerOffReceiver = new PowerOffReceiver(this);
    private final BroadcastReceiver quickCoverReceiver = new QuickCoverReceiver(this);
    private BroadcastReceiver callFloatingReceiver = new CallFloatingReceiver(this);
    private BroadcastReceiver lockScreenReceiver = new LockScreenReceiver(this);
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    private BroadcastReceiver statusbarReceiver = new StatusbarReceiver(this);
    private BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);
    private final BroadcastReceiver smsReceiver = new SmsReceiver(this);

    /**
     * Must implement ExternalEventCallback; it is package-visible because the receiver classes
     * read it.
     */
    Context context;
    private AudioManager audioManager;

    /**
     * Only looks up the AudioManager; nothing is registered until a register method is called.
     */
    public ExternalEventManager(Context context) {
        this.context = context;

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void registerCallFloating() {
        if (null != callFloatingReceiver && !callFloatingRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lge.action.CALLALERTING_SILENCE");
            context.registerReceiver(callFloatingReceiver, filter);
            callFloatingRegistered = true;
        }
    }

    /**
     * The file data scheme is needed because media unmount and eject broadcasts carry a file URI,
     * and a filter without a scheme would not match them.
     */
    private void registerSdCard() {
        if (null != sdCardReceiver && !sdCardRegistered) {
            IntentFilter sdCardUnmountFilter = new IntentFilter();
            sdCardUnmountFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            sdCardUnmountFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            sdCardUnmountFilter.addAction("com.lge.android.intent.action.LGMEDIA_EJECT");
            sdCardUnmountFilter.addDataScheme("file");
            context.registerReceiver(sdCardReceiver, sdCardUnmountFilter);
            sdCardRegistered = true;
        }
    }

    private void registerQuickCover() {
        if (null != quickCoverReceiver && !accessoryRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
            context.registerReceiver(quickCoverReceiver, filter);
            accessoryRegistered = true;
        }
    }

    /**
     * USER_PRESENT, SCREEN_OFF and SCREEN_ON share one receiver at priority 100, so the callback
     * must check the action.
     */
    private void registerLockScreen() {
        if (lockScreenReceiver != null && !lockScreenRegistered) {
            IntentFilter dateChangedFilter = new IntentFilter("android.intent.action.USER_PRESENT");
            dateChangedFilter.setPriority(100);
            dateChangedFilter.addAction("android.intent.action.SCREEN_OFF");
            dateChangedFilter.addAction("android.intent.action.SCREEN_ON");
            context.registerReceiver(lockScreenReceiver, dateChangedFilter);
            lockScreenRegistered = true;
            Logger.info(TAG, "mLockScreenReceiver registerBroadCastReceiver");
        }
    }

    /**
     * Passing no permission and a null handler delivers the broadcast on the main thread, as the
     * two-argument form does.
     */
    private void registerPowerOff() {
        if (powerOffReceiver != null && !powerOffRegistered) {
            IntentFilter powerOffFilter = new IntentFilter();
            powerOffFilter.addAction(Intent.ACTION_SHUTDOWN);
            context.registerReceiver(powerOffReceiver, powerOffFilter, null, null);
            powerOffRegistered = true;
            Logger.info(TAG, "mPowerOffReceiverInit registerBroadCastReceiver");
        }
    }

    /**
     * Completion and failure go to one callback, which must read the action to tell them apart.
     */
    private void registerDownload() {
        if (downloadReceiver != null && !downloadRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED");
            filter.addAction("com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED");
            context.registerReceiver(downloadReceiver, filter, null, null);
            downloadRegistered = true;
            Logger.info(TAG, "mDownloadCompleteReceiverInit registerBroadCastReceiver");
        }
    }

    /**
     * Expanded and collapsed both arrive in onStatusbarChange, so the action decides which one
     * happened.
     */
    private void registerStatusbar() {
        if (statusbarReceiver != null && !statusbarRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lge.statusbar.expanded");
            filter.addAction("com.lge.statusbar.collapsed");
            context.registerReceiver(statusbarReceiver, filter);
            statusbarRegistered = true;
        }
    }

    /**
     * Filters only ACTION_AUDIO_BECOMING_NOISY, which is sent when output is about to fall back to
     * the speaker, for example when a headset is unplugged.
     */
    private void registerHeadset() {
        if (null != headsetReceiver && !headsetRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            context.registerReceiver(headsetReceiver, filter);
            headsetRegistered = true;
        }
    }

    private void registerSms() {
        if (null != smsReceiver && !smsRegistered) {
            IntentFilter filter = new IntentFilter("com.lge.message.MSG_RECEIVED_ACTION");
            context.registerReceiver(smsReceiver, filter);
            smsRegistered = true;
        }
    }

    /**
     * These three receivers are released only by unregisterSessionReceivers, never by
     * unregisterAllReceivers.
     */
    public void registerStartupReceivers() {
        registerLockScreen();
        registerPowerOff();
        registerDownload();
    }

    /**
     * Registers the other six receivers; audio focus is requested separately through
     * requestAudioFocus.
     */
    public void registerAllReceivers() {
        registerCallFloating();
        registerSdCard();
        registerQuickCover();
        registerStatusbar();
        registerHeadset();
        registerSms();
    }

    /**
     * Releases only the receivers that registerAllReceivers registered, then abandons audio focus
     * even when none were registered.
     */
    public void unregisterAllReceivers() {
        if (sdCardReceiver != null && sdCardRegistered) {
            context.unregisterReceiver(sdCardReceiver);
            sdCardRegistered = false;
        }

        if (quickCoverReceiver != null && accessoryRegistered) {
            context.unregisterReceiver(quickCoverReceiver);
            accessoryRegistered = false;
        }

        if (callFloatingReceiver != null && callFloatingRegistered) {
            context.unregisterReceiver(callFloatingReceiver);
            callFloatingRegistered = false;
        }

        if (statusbarReceiver != null && statusbarRegistered) {
            context.unregisterReceiver(statusbarReceiver);
            statusbarRegistered = false;
        }

        if (headsetReceiver != null && headsetRegistered) {
            context.unregisterReceiver(headsetReceiver);
            headsetRegistered = false;
        }

        if (smsReceiver != null && smsRegistered) {
            context.unregisterReceiver(smsReceiver);
            smsRegistered = false;
        }

        abandonAudioFocus();
    }

    /**
     * Counterpart of registerStartupReceivers; it leaves audio focus alone.
     */
    public void unregisterSessionReceivers() {
        if (lockScreenReceiver != null && lockScreenRegistered) {
            context.unregisterReceiver(lockScreenReceiver);
            lockScreenRegistered = false;
            Logger.info(TAG, "mLockScreenReceiver ungister");
        }

        if (powerOffReceiver != null && powerOffRegistered) {
            context.unregisterReceiver(powerOffReceiver);
            Logger.debug(TAG, "unregister mPowerOffReceiver");
            powerOffRegistered = false;
        }

        if (downloadReceiver != null && downloadRegistered) {
            context.unregisterReceiver(downloadReceiver);
            Logger.debug(TAG, "unregister mDownloadReceiver");
            downloadRegistered = false;
        }
    }

    /**
     * Passes the same listener instance that requestAudioFocus used, because AudioManager matches
     * the request by its listener.
     */
    public void abandonAudioFocus() {
        if (null != audioManager && null != audioFocusListener) {
            audioManager.abandonAudioFocus(audioFocusListener);
            Logger.debug(TAG, "audioFocusAbandon : ");
        }
    }

    /**
     * Requests lasting focus on the music stream and returns AudioManager's result, or
     * AUDIOFOCUS_REQUEST_FAILED when no AudioManager was obtained. resetVolume is called whatever
     * the outcome.
     */
    public int requestAudioFocus() {
        int retVal = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (null != audioManager && null != audioFocusListener) {
            retVal = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        ((ExternalEventCallback) context).resetVolume();
        return retVal;
    }
}
