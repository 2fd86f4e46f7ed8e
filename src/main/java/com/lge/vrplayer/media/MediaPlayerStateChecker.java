/*
 * Tracks a media player's lifecycle as a bit set in one int, where a stage bit can be set through
 * changeState only after every lower stage bit is already set. changeState advances through the
 * setup stages and throws on an out-of-order step. canDoAction gates playback commands once the
 * prepared bit is set, and records their effect on the state. The error value replaces the whole
 * state rather than being ORed in, so the equality tests against it only match after
 * changeState(ERROR) and until reinit clears it.
 */
package com.lge.vrplayer.media;

import com.lge.vrplayer.util.VLog;

public class MediaPlayerStateChecker {

    private static final String TAG = "MediaPlayerStateChecker";

    /**
     * Bit set of reached stages and flags; 0 means uninitialized, and a value exactly equal to
     * MEDIAPLAYER_ERROR means the error state.
     */
    private int mCurrentState = 0;

    /**
     * Single-bit values are stage or flag bits ORed into the state, while 3, 5, 6, 7 and 9 are
     * multi-bit numbers used as action codes. Several names share one value: SEEKTO and PREPAREING
     * are both 4, and REWINDING and PREPARED are both 8.
     */
    public static final int MEDIAPLAYER_UNINITIALIZED = 0 ; // 0000 0000 0000
    public static final int MEDIAPLAYER_RESET = 0x01 << 0 ; // 0000 0000 0001
    public static final int MEDIAPLAYER_SET_DATA_SOURCE = 0x01 << 1 ; // 0000 0000 0010
    public static final int MEDIAPLAYER_SEEKTO = 0x01 << 2 ; //0000 0000 0100
    public static final int MEDIAPLAYER_PREPAREING = 0x01 << 2 ; // 0000 0000 0100
    public static final int MEDIAPLAYER_GET_DURATION = 5 ; // 0000 0000 0101
    public static final int MEDIAPLAYER_GET_CURRENT_POSITION = 6 ; // 0000 0000 0110
    public static final int MEDIAPLAYER_IS_PLAYING = 7 ; // 0000 0000 0111
    public static final int MEDIAPLAYER_PREPARED = 0x01 << 3 ; // 0000 0000 1000
    public static final int MEDIAPLAYER_FAST_FORWARDING = 9 ; // 0000 0000 1001
    public static final int MEDIAPLAYER_REWINDING = 0x01 << 3 ; // 0000 0000 1000
    public static final int MEDIAPLAYER_PLAY = 0x01 << 5 ; // 0000 0010 0000
    public static final int MEDIAPLAYER_PAUSE = 3 ; // 0000 0000 0011
    public static final int MEDIAPLAYER_STOP = 0x01 << 6 ; // 0000 0100 0000
    public static final int MEDIAPLAYER_COMPLETION = 0x01 << 7 ; // 0000 1000 0000
    public static final int MEDIAPLAYER_INITIALIZED = 0x01 << 0 ; // 0000 0000 0001
    public static final int MEDIAPLAYER_RELEASE = 0x01 << 1 ; // 0000 0000 0010
    public static final int MEDIAPLAYER_STARTED = 0x01 << 4 ; // 0000 0001 0000
    public static final int MEDIAPLAYER_END = 0x01 << 8 ; // 0001 0000 0000
    public static final int MEDIAPLAYER_ERROR = 0x01 << 9 ; // 0010 0000 0000

    public MediaPlayerStateChecker() {
        this.mCurrentState = MEDIAPLAYER_UNINITIALIZED;
    }

    public void reinit() {
        this.mCurrentState = MEDIAPLAYER_UNINITIALIZED;
    }

    /**
     * Shifts nextAction right one bit at a time and requires each shifted value to share a bit
     * with the state. For PREPARED (8) it checks 4, then 2, then 1, so preparing, data source and
     * reset must all be recorded. RESET (1) shifts straight to 0 and passes from any non-error
     * state.
     */
    private boolean checkNextStateAvailable(final int nextAction) {

        int beforeAction;
        int currentState = this.mCurrentState;

        // Every request fails once changeState(ERROR) has replaced the state.
        if(currentState == MEDIAPLAYER_ERROR) {
            return false;
        }

        // Every lower state bit must already be set before the next one
        beforeAction = (nextAction >> 1);
        while(beforeAction != MEDIAPLAYER_UNINITIALIZED) {
            if((beforeAction & currentState) == 0){
                VLog.e(TAG, "beforeAction " + beforeAction + " is not processed");
                return false;
            }
            beforeAction = (beforeAction >> 1);
        }

        VLog.e(TAG, "nextAction can use = " +  nextAction);
        return true;
    }

    /**
     * Records a setup stage after checkNextStateAvailable approves it, ORing it in so earlier
     * stages stay set; an out-of-order action throws IllegalStateException instead of returning
     * false.
     */
    public boolean changeState(int action) throws IllegalStateException {
        boolean checkAction;

        // ERROR is assigned, not ORed, so every other bit is wiped; the caller gets false rather
        // than an exception.
        if(action == MEDIAPLAYER_ERROR) {
            this.mCurrentState = action;
            return false;
        }

        checkAction = checkNextStateAvailable(action);

        if(checkAction == false) {
            throw new IllegalStateException("Wrong state for MediaPlayer");
        } else {
            this.mCurrentState |= action;
            return true;
        }

    }

    /**
     * Answers whether a playback command may run now; for PLAY, PAUSE, STOP and an accepted
     * RELEASE, the call also changes the state, so each such call counts as the command itself.
     */
    public boolean canDoAction(final int actionNumber) {

        // Releasing a player in the error state is always allowed
        if(this.mCurrentState == MEDIAPLAYER_ERROR && actionNumber == MEDIAPLAYER_RELEASE) {
            return true;
        }
        // Apart from releasing after an error, nothing is allowed after the END bit is set or
        // before the PREPARED bit is set.
        if((this.mCurrentState & MEDIAPLAYER_END) != 0 ||
                (this.mCurrentState & MEDIAPLAYER_PREPARED) == 0 ||
                (this.mCurrentState == MEDIAPLAYER_ERROR)) {
            return false;
        }

        switch (actionNumber) {
            case MEDIAPLAYER_RELEASE:
                // Release needs a prior stop, and it then sets END, which blocks every later
                // command.
                if((this.mCurrentState & MEDIAPLAYER_STOP) != 0) {
                    this.mCurrentState |= MEDIAPLAYER_END;
                    return true;
                }
                break;
            case MEDIAPLAYER_IS_PLAYING:
            case MEDIAPLAYER_GET_CURRENT_POSITION:
            case MEDIAPLAYER_GET_DURATION:
            // Queries and reset pass whenever the prepared gate above passes.
            case MEDIAPLAYER_RESET:
                return true;
            case MEDIAPLAYER_PLAY:
                // Playing after a stop is refused. Otherwise STARTED and PLAY are set and any
                // completion flag is cleared, so playing again after finishing makes
                // isCompletionState false.
                if((this.mCurrentState & MEDIAPLAYER_STOP)== 0) {
                    if((this.mCurrentState & MEDIAPLAYER_STARTED) == 0) {
                        this.mCurrentState |= MEDIAPLAYER_STARTED;
                    }
                    this.mCurrentState |= MEDIAPLAYER_PLAY;

                    if((this.mCurrentState & MEDIAPLAYER_COMPLETION) != 0) {
                        this.mCurrentState &= ~MEDIAPLAYER_COMPLETION;
                    }
                    return true;
                }
                break;
            case MEDIAPLAYER_PAUSE:
                // Paused is represented by a cleared PLAY bit; pausing when the PLAY bit is not
                // set returns false.
                if((this.mCurrentState & MEDIAPLAYER_PLAY) != 0) {
                    this.mCurrentState &= ~MEDIAPLAYER_PLAY;
                    return true;
                }
                break;
            case MEDIAPLAYER_SEEKTO:
                if ((this.mCurrentState & MEDIAPLAYER_STOP) == 0) {
                    return true;
                }
                break;
            case MEDIAPLAYER_STOP:
                // Stop is accepted from any prepared state and also clears PLAY. After it, PLAY
                // and SEEKTO are refused and RELEASE is accepted.
                this.mCurrentState |= MEDIAPLAYER_STOP;
                this.mCurrentState &= ~MEDIAPLAYER_PLAY;
                return true;
            default:
                return false;
        }
        return false;
    }

    public void setCompletion() {
        // Completion is only recorded while the PLAY bit is set, so a paused or stopped player
        // ignores it.
        if((this.mCurrentState & MEDIAPLAYER_PLAY) != 0 && this.mCurrentState != MEDIAPLAYER_ERROR) {
            this.mCurrentState |= MEDIAPLAYER_COMPLETION;
        }
    }

    public boolean isCompletionState() {
        return (this.mCurrentState & MEDIAPLAYER_COMPLETION) != 0;
    }

    public boolean isErrorState() {
        return this.mCurrentState == MEDIAPLAYER_ERROR;
    }

    /**
     * Uses the same gate as canDoAction: the PREPARED bit is set and END is not.
     */
    public boolean isPrepared() {
        return !((this.mCurrentState & MEDIAPLAYER_END) != 0) &&
                ((this.mCurrentState & MEDIAPLAYER_PREPARED) != 0) &&
                (this.mCurrentState != MEDIAPLAYER_ERROR);
    }

    public boolean canSetSurface() {
        boolean bRet;
        // A surface is allowed from the data source stage (bit 2) onward, until END is set.
        if((this.mCurrentState & MEDIAPLAYER_END) == 0 && (this.mCurrentState & MEDIAPLAYER_SET_DATA_SOURCE) != 0
                && (this.mCurrentState != MEDIAPLAYER_ERROR)) {
            bRet = true;
        } else {
            VLog.e(TAG, "setSurface not work because error or end or not setdatasource !!!!");
            bRet = false;
        }
        return bRet;
    }

    public boolean canSetVolume() {
        boolean bRet;
        // Volume is allowed in any recorded state other than uninitialized, error or ended.
        if((this.mCurrentState & MEDIAPLAYER_END) == 0 && this.mCurrentState != MEDIAPLAYER_ERROR &&
                this.mCurrentState != MEDIAPLAYER_UNINITIALIZED) {
            bRet = true;
        } else {
            VLog.e(TAG, "SetVolume not work because error or end or uninitialized!!!!");
            bRet = false;
        }
        return bRet;
    }

    public boolean isUnInitialized() {
        return this.mCurrentState == MEDIAPLAYER_UNINITIALIZED;
    }

    public boolean isReleased() {
        return  (this.mCurrentState & MEDIAPLAYER_END) != 0;
    }

}
