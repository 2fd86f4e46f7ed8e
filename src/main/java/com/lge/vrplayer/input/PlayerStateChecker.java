/*
 * Tracks a MediaPlayer's lifecycle as a bit mask, so callers can ask before each MediaPlayer call
 * whether it is legal. transition adds the setup stages INITIALIZED through PREPARED in order.
 * checkAndApply both tests an action and updates the playing, paused, buffering, ready and ended
 * bits. ERROR replaces the whole mask, and only reset brings it back to NONE; the is and can
 * methods read the mask without changing it.
 */
package com.lge.vrplayer.input;

import com.lge.vrplayer.util.Logger;

public class PlayerStateChecker {
    private static final String TAG = "MediaPlayerStateChecker";

    /**
     * Setup stages, one bit each. transition adds a stage only when every lower stage bit is
     * already set.
     */
    public static final int STATE_NONE =  0x0;
    public static final int STATE_INITIALIZED =  0x1;
    public static final int STATE_DATA_SOURCE_SET = 0x2;
    public static final int STATE_PREPARING = 0x4;
    public static final int STATE_PREPARED = 0x8;
    public static final int STATE_READY = 0x10;

    /**
     * Also passed to checkAndApply as actions: STATE_PLAYING starts playback, and STATE_PAUSED
     * marks a stop.
     */
    public static final int STATE_PLAYING = 0x20;
    public static final int STATE_PAUSED = 0x40;

    public static final int FLAG_BUFFERING = 0x80;

    /**
     * ENDED blocks every checked action. ERROR is stored as the whole state and never combined
     * with other bits.
     */
    public static final int STATE_ENDED = 0x100;
    public static final int STATE_ERROR = 0x200;

    /**
     * Action codes for checkAndApply. None of them shares a value with STATE_PLAYING or
     * STATE_PAUSED, so both sets can go through its switch.
     */
    public static final int ACTION_SET_SOURCE = 0x1;
    public static final int ACTION_PREPARE = 0x2;
    public static final int ACTION_PAUSE = 0x3;
    public static final int ACTION_SEEK = 0x4;
    public static final int ACTION_QUERY_DURATION = 0x5;
    public static final int ACTION_QUERY_POSITION = 0x6;
    public static final int ACTION_QUERY_PLAYING = 0x7;
    public static final int ACTION_SET_SURFACE = 0x8;
    public static final int ACTION_SET_VOLUME = 0x9;

    private int currentState = STATE_NONE;

    public PlayerStateChecker() {
        currentState = STATE_NONE;
    }

    /**
     * Compare whether state can provide expected action
     */
    private boolean canRunAction(final int expectedAction) {
        // Shifts the requested bit right one place at a time and requires each lower bit in the
        // current state. E.g. 0x8 needs 0x4, 0x2 and 0x1, while 0x1 needs nothing. In error it
        // always refuses.
        boolean result = false;
        //no need to check when error
        if(currentState != PlayerStateChecker.STATE_ERROR) {
            int beforeAction = currentState;
            int checkAction = expectedAction;

            checkAction = (checkAction >> 1);
            while (checkAction != 0) {
                if ((checkAction & beforeAction) != 0) {
                    checkAction = (checkAction >> 1);
                    continue;
                }

                Logger.error(TAG, "beforeAction " + checkAction
                        + " is not processed");
                return result;
            }

            Logger.error(TAG, "nextAction can use = " + expectedAction);
            result = true;
        }

        return result;
    }

    /**
     * Reset state to none
     */
    public void reset() {
        currentState = STATE_NONE;
    }

    /**
     * Force transit to specified state.
     * return true only if the state is applied without error
     */
    public boolean transition(final int nextAction) {
        // Error overwrites the state and returns false without checking anything. Any other
        // out-of-order stage throws IllegalStateException rather than returning false.
        if (nextAction == STATE_ERROR) {
            currentState = STATE_ERROR;
            return false;
        }

        if (canRunAction(nextAction)) {
            currentState = currentState | nextAction;
        } else {
            throw new IllegalStateException("Wrong state for MediaPlayer");
        }

        return true;
    }

    /**
     * Set the buffering flag while playing.
     */
    public void setBuffering() {
        if ((currentState & STATE_PLAYING) != 0
                && currentState != STATE_ERROR) {
            currentState = currentState | FLAG_BUFFERING;
        }
    }

    /**
     * Transit to specified action.
     * return true only if player is ready for the action, and move to the new state
     */
    public boolean checkAndApply(final int newAction) {
        boolean result = true;

        // ERROR together with ACTION_PREPARE returns true with no change. Every other pair needs a
        // prepared, not ended, non-error state before the switch decides.
        if (currentState != STATE_ERROR || newAction != ACTION_PREPARE) {// in error state ACTION_PREPARE is always allowed
            result = false;
            if ((currentState & STATE_ENDED) == 0  //only when ended, nothing is allowed
                    && (currentState & STATE_PREPARED) != 0
                    && currentState != STATE_ERROR) {

                switch (newAction) {
                case ACTION_PAUSE:
                    // Pause only clears the playing bit and does not set STATE_PAUSED, so playing
                    // can be applied again later.
                    if((currentState & STATE_PLAYING) != 0) {// only while playing
                        currentState = currentState & ~STATE_PLAYING;
                        result = true;
                    }
                    break;
                case ACTION_SEEK:
                    // Seek is refused once the stop mark is set.
                    if((currentState & STATE_PAUSED) == 0) {
                        result = true;
                    }
                    break;
                case ACTION_QUERY_DURATION:
                case ACTION_QUERY_POSITION:
                case ACTION_QUERY_PLAYING:
                case ACTION_SET_SOURCE:
                    result = true;
                    break;
                case STATE_PLAYING:
                    if((currentState & STATE_PAUSED) == 0) {
                        // The first start also sets READY. E.g. 0x0F becomes 0x3F; a pause then
                        // brings it to 0x1F, and a stop to 0x5F.
                        if((currentState & STATE_READY) == 0) {
                            currentState = currentState | STATE_READY;
                        }
                        currentState = currentState | STATE_PLAYING;
                        if((currentState & FLAG_BUFFERING) != 0) {
                            currentState = currentState & ~FLAG_BUFFERING;
                        }
                        result = true;
                    }
                    break;
                case ACTION_PREPARE:
                    // Only after a stop does prepare mark the state as ended; after that every
                    // checked action is refused.
                    if((currentState & STATE_PAUSED) != 0) {
                        currentState = currentState | STATE_ENDED;
                        result = true;
                    }
                    break;
                case STATE_PAUSED:
                    // Succeeds in any prepared state, even if playback never started.
                    currentState = currentState | STATE_PAUSED;
                    currentState = currentState & ~STATE_PLAYING;
                    result = true;
                    break;
                default:
                    break;
                }
            }
        }

        return result;
    }

    public boolean isBuffering() {
        return (currentState & FLAG_BUFFERING) != 0;
    }

    public boolean isError() {
        return currentState == STATE_ERROR;
    }

    /**
     * Query whether player is Ready.
     */
    public boolean isReady() {
        // The READY bit itself is not consulted; only PREPARED, ENDED and ERROR matter.
        return (currentState & STATE_ENDED) == 0
                && (currentState & STATE_PREPARED) != 0
                && currentState != STATE_ERROR;
    }

    /**
     * Query whether player can set surface.
     * return true only if the data source is set
     */
    public boolean canSetSurface() {
        // Needs only DATA_SOURCE_SET, so a surface can be set before prepare.
        if ((currentState & STATE_ENDED) == 0
                && (currentState & STATE_DATA_SOURCE_SET) != 0
                && currentState != STATE_ERROR) {
            return true;
        } else {
            Logger.error(TAG,
                    "setSurface not work because error or end or not setdatasource !!!!");
            return false;
        }
    }

    /**
     * Query whether player can set volume.
     * return true only if player is initialized and neither ended nor in error
     */
    public boolean canSetVolume() {
        if ((currentState & STATE_ENDED) == 0
                && currentState != STATE_ERROR
                && currentState != STATE_NONE) {
            return true;
        } else {
            Logger.error(TAG,
                    "SetVolume not work because error or end or uninitialized!!!!");
            return false;
        }
    }

    public boolean isIdle() {
        // True only before the first transition, or after reset.
        return currentState == STATE_NONE;
    }

    public boolean isEnded() {
        return (currentState & STATE_ENDED) != 0;
    }
}
