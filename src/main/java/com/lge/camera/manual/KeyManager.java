/*
 * Filters key events before they reach the module's KeyInterface. Nothing passes while there is no
 * listener or while locked. A camera key, or a volume key the module accepts, is routed as a
 * shutter press and release, and busy is held between them. Back, menu, headset, media and D-pad
 * keys go to their own handler by key code, and every other key reports unhandled. onLock sets the
 * lock, and only onResume clears it, together with busy.
 */
package com.lge.camera.manual;

import android.view.KeyEvent;

/**
 * Hands the phone's keys to the module: back, menu, the camera and volume keys as a shutter (when
 * the module takes them), a held volume key, and the headset and D-pad keys. While locked no key
 * is handled; busy means a shutter key is down.
 */
public class KeyManager extends BaseManualControl {
    /** The key handling of a module. */
    public interface KeyInterface {
        boolean doBackKey();

        boolean doMenuKey();

        boolean doHeadSetHookAndMediaKey(KeyEvent event);

        boolean doDpadCenterKey(KeyEvent event);

        boolean doDpadKey(int keyCode, KeyEvent event);

        boolean isEnableVolumeKey();

        boolean onShutterDown(int keyCode, KeyEvent event);

        boolean onShutterUp(int keyCode, KeyEvent event);

        boolean onVolumeKeyLongPressed(int keyCode, KeyEvent event);

        void onCameraKeyUp(KeyEvent event);
    }

    private KeyInterface listener = null;
    private boolean locked = false;
    private boolean busy = false;

    public KeyManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    public void setListener(KeyInterface listener) {
        this.listener = listener;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public void onLock() {
        locked = true;
    }

    @Override
    public void onResume() {
        locked = false;
        busy = false;
    }

    @Override
    public void onPause() {
        // A pause clears busy, so a shutter key held when the module paused does not leave it set;
        // the lock is kept until onResume.
        busy = false;
    }

    /**
     * Volume keys count as shutter keys only while the module's isEnableVolumeKey allows it; both
     * callers have already checked that listener is not null.
     */
    private boolean isShutterKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_CAMERA || ((keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && listener.isEnableVolumeKey());
    }

    /** True when the key was handled. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (listener == null || locked) {
            return false;
        }
        if (isShutterKey(keyCode)) {
            // An auto-repeated down means the key is held, not pressed again. A held volume key
            // goes to the long-press handler, a held camera key is swallowed as handled, and busy
            // keeps the value the first down gave it.
            if (event != null && event.getRepeatCount() > 0) {
                return keyCode != KeyEvent.KEYCODE_CAMERA ? listener.onVolumeKeyLongPressed(keyCode, event) : true;
            }
            busy = true;
            return listener.onShutterDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return listener.doBackKey();
            case KeyEvent.KEYCODE_MENU:
                return listener.doMenuKey();
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                return listener.doHeadSetHookAndMediaKey(event);
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return listener.doDpadCenterKey(event);
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return listener.doDpadKey(keyCode, event);
            default:
                return false;
        }
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (listener == null || locked) {
            return false;
        }
        if (isShutterKey(keyCode)) {
            busy = false;
            boolean handled = listener.onShutterUp(keyCode, event);
            // The camera key also gets onCameraKeyUp after the shutter release, but only
            // onShutterUp's result is returned.
            if (keyCode == KeyEvent.KEYCODE_CAMERA) {
                listener.onCameraKeyUp(event);
            }
            return handled;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
