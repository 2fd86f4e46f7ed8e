/*
 * Turns Android key events into playback commands for a listener supplied at construction. Callers
 * pass key-down events to one method and key-up events to the other. Each method first checks the
 * key code with the shared media-key test and checks the event's action, then maps the key code to
 * an event type and a repeat count. A true result means the key was claimed and false leaves it to
 * the caller. Play, pause and stop fire on key down; toggle, next and previous fire on key up;
 * fast forward and rewind fire on both.
 */
package com.lge.vrplayer.media;

import android.view.KeyEvent;

import com.lge.vrplayer.util.VLog;

public class MediaKeyProcessor {

    private static final String TAG = "MediaKeyProcessor";
    /**
     * Receives every dispatched command. It is not null-checked, so a null listener fails on the
     * first handled key.
     */
    private KeyEventListener mInterface;

    public MediaKeyProcessor(KeyEventListener listener) {
        mInterface = listener;
    }

    public interface KeyEventListener {
        public enum EventType {
            TOGGLE_PLAY_PAUSE,
            PLAY,
            PAUSE,
            STOP,
            FASTFORWARD,
            REWIND,
            NEXT,
            PREVIOUS
        }

        /**
         * repeatCount is -1 for keys sent without a count. Neither processor reads the returned
         * value.
         */
        public boolean onKeyEventProcessed(
                KeyEventListener.EventType type, int repeatCount, boolean isKeyDown);
    }

    public boolean processMediaKeyEventOnKeyDown(int keyCode, KeyEvent event) {
        // A mismatched action is rejected before mapping; for example, an ACTION_UP event passed
        // here returns false.
        if (!isMediaKey(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                mInterface.onKeyEventProcessed(KeyEventListener.EventType.PLAY, -1, true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                mInterface.onKeyEventProcessed(KeyEventListener.EventType.PAUSE, -1, true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_STOP: {
                mInterface.onKeyEventProcessed(KeyEventListener.EventType.STOP, -1, true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                mInterface.onKeyEventProcessed(
                        KeyEventListener.EventType.FASTFORWARD, event.getRepeatCount(), true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                mInterface.onKeyEventProcessed(
                        KeyEventListener.EventType.REWIND, event.getRepeatCount(), true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                // Consumed here, dispatched on key up
                break;
            // PLAY_PAUSE, HEADSETHOOK, SPACE and EJECT pass the media-key check but land here on
            // key down, so they return false until their key up.
            default: {
                return false;
            }
        }
        return true;
    }

    public boolean processMediaKeyEventOnKeyUp(int keyCode, KeyEvent event) {
        if (!isMediaKey(keyCode) || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        switch (keyCode) {
            // SPACE and HEADSETHOOK send the same toggle as the play/pause key.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE: {
                mInterface.onKeyEventProcessed(
                        KeyEventListener.EventType.TOGGLE_PLAY_PAUSE, -1, false);
                    break;
            }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                mInterface.onKeyEventProcessed(
                        KeyEventListener.EventType.FASTFORWARD, event.getRepeatCount(), false);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                mInterface.onKeyEventProcessed(
                        KeyEventListener.EventType.REWIND, event.getRepeatCount(), false);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_NEXT: {
                mInterface.onKeyEventProcessed(KeyEventListener.EventType.NEXT, -1, true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                mInterface.onKeyEventProcessed(KeyEventListener.EventType.PREVIOUS, -1, true);
                break;
            }
            // STOP, PLAY, PAUSE and EJECT key-up events land here and are not claimed.
            default: {
                return false;
            }
        }
        return true;
    }

    /**
     * This gate is shared by both processors. It logs an error for each other key code, so every
     * ordinary key passed in writes a log line.
     */
    private boolean isMediaKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_EJECT:
                return true;
            default:
                VLog.e(TAG, "keyCode + " + keyCode + " is not processed by processor");
                break;
        }
        return false;
    }
}
