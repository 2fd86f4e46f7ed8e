/*
 * Bridges Android system broadcasts and audio-focus changes to the hosting component. Each
 * receiver and the focus listener casts the stored Context to ExternalEventInterface and forwards
 * the raw Intent or focus code, so that Context must implement the interface or the first
 * delivered event throws ClassCastException. Receivers are grouped by lifecycle: registerOnCreate
 * pairs with unregisterOnDestory, and registerOnStart pairs with unregisterOnStop, which also
 * abandons audio focus. A boolean flag per receiver records registration, so repeated register
 * calls add nothing and unregister touches only receivers that are registered. The message
 * receiver is the one exception to forwarding: it shows a toast itself.
 */
package com.lge.vrplayer.gadgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.widget.Toast;

import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;

public class ExternalEvent {

    private Context mContext;
    private AudioManager mAudioManager;

    /**
     * Each flag is true only between a registerReceiver call for its receiver and the matching
     * unregister. unregisterReceiver on a receiver that is not registered throws
     * IllegalArgumentException, and checking the flag first avoids that.
     */
    private boolean mLockScreenReceiverInit = false;
    private boolean mPowerOffReceiverInit = false;
    private boolean mDownloadReceiverInit = false;
    
    private boolean mCallFloatingReceiverInit = false;
    private boolean mQuickCoverReceiverInit = false;
    private boolean mSDCardReceiverInit = false;
    private boolean mBatteryReceiverInit = false;
    private boolean mStatusBarReceiverInit = false;
    private boolean mHeadSetStateReceiverInit = false;
    private boolean mMessageReceiverInit = false;

    private static final String TAG = "ExternalEvent";
    
    /**
     * Forwards media unmount and eject broadcasts; registerSDCard registers it with a file data
     * scheme.
     */
    private BroadcastReceiver mSDCardReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onSDCardReceiver(intent);
        }
    };
    
    private BroadcastReceiver mPowerOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onPowerOffReceiver(intent);
        }
    };
    
    private final BroadcastReceiver mQuickCoverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onQuickCoverReceiver(intent);
        }
    };
    
    private BroadcastReceiver mCallFloatingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onCallFloatingReceiver(intent);
        }
    };
    
    private BroadcastReceiver mLockScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onLockScreenReceiver(intent);
        }
    };

    
    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onBatteryReceiver(intent);
        }
    };
    
    private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onDownloadReceiver(intent);
        }
    };
    
    /**
     * Relays audio focus codes such as AudioManager.AUDIOFOCUS_LOSS. Only audioFocusRegister
     * registers it and audioFocusAbandon releases it; the broadcast register methods never touch
     * it.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        
        @Override
        public void onAudioFocusChange(int focusChange) {
            ((ExternalEventInterface)mContext).onAudioFocusChange(focusChange);
        }
    };
    
    private BroadcastReceiver mStatusBarReceiver = new BroadcastReceiver(){
        
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onStatusbarChange(intent);
        }
    };

    private BroadcastReceiver mHeadSetStateReceiver = new BroadcastReceiver(){
        
        @Override
        public void onReceive(Context context, Intent intent) {
            ((ExternalEventInterface)mContext).onHeadSetStateChange(intent);
        }
    };
    
    /**
     * Unlike the other receivers, it does not forward to the interface. It checks the action,
     * although its filter holds only that one action, and then shows a short toast using mContext.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lge.message.MSG_RECEIVED_ACTION")) {
                VLog.d(TAG, "SMS Received intent=" + intent.getAction());
                Toast.makeText(mContext, R.string.sp_msg_received_NORMAL, Toast.LENGTH_SHORT).show();
            }
        }
    };
    
    
    /**
     * The context is used for every registration, toast and interface cast. getSystemService may
     * return null, which is why the audio methods check mAudioManager.
     */
    public ExternalEvent(Context context) {
        mContext = context;
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    }
    
    /**
     * Registers the receivers meant to live from creation to destruction: screen state, battery,
     * shutdown and download results. unregisterOnDestory removes exactly this group.
     */
    public void registerOnCreate() {
        registerLockScreen();
        registerBattery();
        registerPowerOff();
        registerDownloadCompleteListener();
    }
    
    /**
     * Registers the receivers for the started period. Each register method does nothing when its
     * flag is already set, so a repeated start does not register a receiver twice.
     */
    public void registerOnStart() {
        registerCallFloating();
        registerSDCard();
        registerQuickCover();
        registerStatusBar();
        registerHeadSetStateReceiver();
        registerMessageReceiver();
    }
    
    /**
     * Reverses registerOnStart and clears each flag, so the next registerOnStart registers again.
     * It also abandons audio focus, so focus has to be requested again through audioFocusRegister
     * after a restart.
     */
    public void unregisterOnStop() {
        if (mSDCardReceiver != null && mSDCardReceiverInit) {
            mContext.unregisterReceiver(mSDCardReceiver);
            mSDCardReceiverInit = false;
        }
        
        if (mQuickCoverReceiver != null && mQuickCoverReceiverInit) {
            mContext.unregisterReceiver(mQuickCoverReceiver);
            mQuickCoverReceiverInit = false;
        }
        
        if (mCallFloatingReceiver != null && mCallFloatingReceiverInit) {
            mContext.unregisterReceiver(mCallFloatingReceiver);
            mCallFloatingReceiverInit = false;
        }
        
        if (mStatusBarReceiver != null && mStatusBarReceiverInit) {
            mContext.unregisterReceiver(mStatusBarReceiver);
            mStatusBarReceiverInit = false;
        }
        
        if (mHeadSetStateReceiver != null && mHeadSetStateReceiverInit) {
            mContext.unregisterReceiver(mHeadSetStateReceiver);
            mHeadSetStateReceiverInit = false;
        }
        
        if (mMessageReceiver != null && mMessageReceiverInit) {
            mContext.unregisterReceiver(mMessageReceiver);
            mMessageReceiverInit = false;
        }
        audioFocusAbandon();
    }
    
    /**
     * Removes only the registerOnCreate group; receivers from registerOnStart are left to
     * unregisterOnStop.
     */
    public void unregisterOnDestory() {
        if (mLockScreenReceiver != null && mLockScreenReceiverInit) {
            mContext.unregisterReceiver(mLockScreenReceiver);
            mLockScreenReceiverInit = false;
            VLog.i(TAG, "mLockScreenReceiver ungister");
        }
        
        if (mBatteryReceiver != null && mBatteryReceiverInit) {
            mContext.unregisterReceiver(mBatteryReceiver);
            mBatteryReceiverInit = false;
            VLog.i(TAG, "mBatteryReceiver ungister");
        }
        
        if (mPowerOffReceiver != null && mPowerOffReceiverInit) {
            mContext.unregisterReceiver(mPowerOffReceiver);
            VLog.d(TAG, "unregister mPowerOffReceiver");
            mPowerOffReceiverInit = false;
        }
        if (mDownloadReceiver != null && mDownloadReceiverInit) {
            mContext.unregisterReceiver(mDownloadReceiver);
            VLog.d(TAG, "unregister mDownloadReceiver");
            mDownloadReceiverInit = false;
        }
    }
    
    private void registerCallFloating() {
        if (mCallFloatingReceiver != null && !mCallFloatingReceiverInit) {
            final IntentFilter callFloatingFilter = new IntentFilter();
            callFloatingFilter.addAction("com.lge.action.CALLALERTING_SILENCE");
            mContext.registerReceiver(mCallFloatingReceiver, callFloatingFilter);
            mCallFloatingReceiverInit = true;
        }
    }
    
    private void registerSDCard() {
        if (mSDCardReceiver != null && !mSDCardReceiverInit) {
            final IntentFilter sdcardFilter = new IntentFilter();
            sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            sdcardFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            sdcardFilter.addAction("com.lge.android.intent.action.LGMEDIA_EJECT");
            // Media broadcasts carry a file: URI as data, and a filter that has actions but no
            // data scheme does not match intents that carry data. Without this line none of the
            // three actions would be delivered.
            sdcardFilter.addDataScheme("file");
            mContext.registerReceiver(mSDCardReceiver, sdcardFilter);
            mSDCardReceiverInit = true;
        }
    }
    
    private void registerQuickCover() {
        if (mQuickCoverReceiver != null && !mQuickCoverReceiverInit) {
            final IntentFilter quickCoverFilter = new IntentFilter();
            quickCoverFilter.addAction("com.lge.android.intent.action.ACCESSORY_COVER_EVENT");
            mContext.registerReceiver(mQuickCoverReceiver, quickCoverFilter);
            mQuickCoverReceiverInit = true;
        }
    }
    
    private void registerLockScreen() {
        if (mLockScreenReceiver != null && !mLockScreenReceiverInit) {
            final IntentFilter lockscreenFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
            // Priority only orders delivery among receivers of ordered broadcasts.
            lockscreenFilter.setPriority(100);
            // Screen on and off broadcasts reach only receivers registered at runtime, as this one
            // is.
            lockscreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            lockscreenFilter.addAction(Intent.ACTION_SCREEN_ON);
            mContext.registerReceiver(mLockScreenReceiver, lockscreenFilter);
            mLockScreenReceiverInit = true;
            VLog.i(TAG, "mLockScreenReceiver registerBroadCastReceiver");
        }
    }
    
    private void registerPowerOff() {
        if (mPowerOffReceiver != null && !mPowerOffReceiverInit) {
            final IntentFilter pwroffFilter = new IntentFilter();
            pwroffFilter.addAction(Intent.ACTION_SHUTDOWN);
            // A null permission accepts any sender, and a null scheduler runs onReceive on the
            // main thread, the same as the two-argument form.
            mContext.registerReceiver(mPowerOffReceiver, pwroffFilter, null, null);
            mPowerOffReceiverInit = true;
            VLog.i(TAG, "mPowerOffReceiverInit registerBroadCastReceiver");
        }
    }
    
    private void registerBattery() {
        if (mBatteryReceiver != null && !mBatteryReceiverInit) {
            final IntentFilter batteryFilter = new IntentFilter();
            // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered to
            // onBatteryReceiver soon after registration without waiting for a change.
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            mContext.registerReceiver(mBatteryReceiver, batteryFilter, null, null);
            mBatteryReceiverInit = true;
            VLog.i(TAG, "mBatteryReceiverInit registerBroadCastReceiver");
        }
        
    }
    
    private void registerDownloadCompleteListener() {
        if (mDownloadReceiver != null && !mDownloadReceiverInit) {
            final IntentFilter downloadFilter = new IntentFilter();
            // Completed and failed downloads reach the same callback, so the receiver must read
            // the action to tell them apart.
            downloadFilter.addAction("com.lge.gallery.data.osc.connection.service.DOWNLOAD_COMPLETED");
            downloadFilter.addAction("com.lge.gallery.data.osc.connection.service.DOWNLOAD_FAILED");
            mContext.registerReceiver(mDownloadReceiver, downloadFilter, null, null);
            mDownloadReceiverInit = true;
            VLog.i(TAG, "mDownloadCompleteReceiverInit registerBroadCastReceiver");
        }
    }
    
    
    /**
     * Called from unregisterOnStop; it is public so callers can also drop focus on their own.
     */
    public void audioFocusAbandon() {
        if (mAudioManager != null && mAudioFocusListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
            VLog.d(TAG, "audioFocusAbandon : ");
        }
    }
    
    /**
     * Returns the AudioManager result (AUDIOFOCUS_REQUEST_GRANTED is 1, AUDIOFOCUS_REQUEST_FAILED
     * is 0), or 0 when there is no AudioManager, so a missing manager looks like a refused
     * request. resetVolume is called after the request in every case.
     */
    public int audioFocusRegister() {
        int retval = 0;
        if (mAudioManager != null && mAudioFocusListener != null) {
            // Requests lasting focus on the music stream; later losses and regains reach
            // onAudioFocusChange through mAudioFocusListener.
            retval = mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        
        ((ExternalEventInterface)mContext).resetVolume();
        return retval;
    }
    
    private void registerStatusBar() {
        if (mStatusBarReceiver != null && !mStatusBarReceiverInit) {
            final IntentFilter statusbarFilter = new IntentFilter();
            statusbarFilter.addAction("com.lge.statusbar.expanded");
            statusbarFilter.addAction("com.lge.statusbar.collapsed");
            mContext.registerReceiver(mStatusBarReceiver, statusbarFilter);
            mStatusBarReceiverInit = true;
        }
    }
    
    private void registerHeadSetStateReceiver() {
        if (mHeadSetStateReceiver != null && !mHeadSetStateReceiverInit) {
            final IntentFilter headsetFilter = new IntentFilter();
            // ACTION_AUDIO_BECOMING_NOISY is sent when output is about to fall back to the device
            // speaker, for example when a wired headset is pulled out. Plugging a headset in does
            // not reach onHeadSetStateChange.
            headsetFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            mContext.registerReceiver(mHeadSetStateReceiver, headsetFilter);
            mHeadSetStateReceiverInit = true;
        }
    }
    
    private void registerMessageReceiver() {
        if (mMessageReceiver != null && !mMessageReceiverInit) {
            // The filter holds just the one action that mMessageReceiver tests.
            final IntentFilter messageFilter = new IntentFilter(("com.lge.message.MSG_RECEIVED_ACTION"));
            mContext.registerReceiver(mMessageReceiver, messageFilter);
            mMessageReceiverInit = true;
        }
    }
}
