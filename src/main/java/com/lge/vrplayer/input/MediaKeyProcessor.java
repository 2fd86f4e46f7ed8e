/*
 * Translates Android media and headset key events into PlaybackCommand calls on the
 * PlaybackController passed to the constructor. onKeyDown and onKeyUp both screen the key with
 * isHandledKey and check the event's action, then map the key code to a command; returning true
 * means the key was consumed. Seek keys dispatch on both press and release, passing the repeat
 * count, with immediate true on press and false on release. Play/pause toggle, next and previous
 * dispatch only on release.
 */
package com.lge.vrplayer.input;

import android.view.KeyEvent;

import com.lge.vrplayer.util.Logger;

public class MediaKeyProcessor {
	private static final String TAG = "MediaKeyProcessor";
	
	private PlaybackController controller;
	
	public MediaKeyProcessor(PlaybackController controller) {
		this.controller = controller;
	}

    /**
     * Both handlers consult this list first; any other key code is logged as an error and rejected
     * before either switch runs.
     */
    private boolean isHandledKey(int keyCode) {
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
    	case KeyEvent.KEYCODE_MEDIA_NEXT:
    	case KeyEvent.KEYCODE_MEDIA_REWIND:
    	case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
    	case KeyEvent.KEYCODE_MEDIA_PLAY:
    	case KeyEvent.KEYCODE_MEDIA_PAUSE:
    	case KeyEvent.KEYCODE_MEDIA_STOP:
    	case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_SPACE:
    	case KeyEvent.KEYCODE_HEADSETHOOK:
    	case KeyEvent.KEYCODE_MEDIA_EJECT:
    		return true;
    	default:
    		Logger.error(TAG, "keyCode + " + keyCode + " is not processed by processor");
    	}

        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Also rejects events whose action is not ACTION_DOWN, so this method acts only on
    	// presses.
    	if (!isHandledKey(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
    		return false;
    	}
    	
        switch (keyCode) {
        // Previous and next are consumed on press without dispatching; the release in onKeyUp
        // sends the command.
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
        case KeyEvent.KEYCODE_MEDIA_NEXT:
            break;
        case KeyEvent.KEYCODE_MEDIA_REWIND:
            // The repeat count is 0 on the first press and rises while the key is held, and it is
            // forwarded as the command argument.
            controller.dispatchCommand(PlaybackCommand.REWIND, event.getRepeatCount(), true);
            break;
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            controller.dispatchCommand(PlaybackCommand.FASTFORWARD, event.getRepeatCount(), true);
            break;
        case KeyEvent.KEYCODE_MEDIA_PLAY:
            controller.dispatchCommand(PlaybackCommand.PLAY, -1, true);
            break;
        case KeyEvent.KEYCODE_MEDIA_STOP:
            controller.dispatchCommand(PlaybackCommand.STOP, -1, true);
            break;
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
            controller.dispatchCommand(PlaybackCommand.PAUSE, -1, true);
            break;
        // Play/pause, space, headset hook and eject pass the list check but land here, so false is
        // returned and the press is not consumed.
        default:
            return false;
        }

        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (!isHandledKey(keyCode) || event.getAction() != KeyEvent.ACTION_UP) {
    		return false;
    	}

        switch (keyCode) {
        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_HEADSETHOOK:
        case KeyEvent.KEYCODE_SPACE:
            // The toggle fires on release with -1 as its argument and immediate false.
            controller.dispatchCommand(PlaybackCommand.TOGGLE_PLAY_PAUSE, -1, false);
            break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
            controller.dispatchCommand(PlaybackCommand.NEXT, -1, true);
            break;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            controller.dispatchCommand(PlaybackCommand.PREVIOUS, -1, true);
            break;
        case KeyEvent.KEYCODE_MEDIA_REWIND:
            // Releasing a seek key sends the same command again, this time with immediate false
            // and the release event's repeat count.
            controller.dispatchCommand(PlaybackCommand.REWIND, event.getRepeatCount(), false);
            break;
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            controller.dispatchCommand(PlaybackCommand.FASTFORWARD, event.getRepeatCount(), false);
            break;
        default:
            return false;
        }

        return true;
    }
}
