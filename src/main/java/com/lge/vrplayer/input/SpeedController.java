/*
 * Reads and sets the playback speed of a MediaPlayer through its invoke call, using hand-built
 * Parcel requests. A system string resource decides at construction whether speed control is
 * enabled. setMediaPlayer must be called before either request does anything. With no player or
 * when disabled, setSpeed returns false and getSpeed returns 1.0.
 */
package com.lge.vrplayer.input;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Parcel;

import com.lge.vrplayer.util.AppTier;
import com.lge.vrplayer.util.Logger;

public class SpeedController {
    private static final String TAG = "SpeedControl";
    private static final String DESCRIPTOR = "android.media.IMediaPlayer";
    private static final int SPEED_CODE = 5006;
    private static final int GET_SPEED_TRANSACTION = 2113929218;
    private static final int SET_SPEED_TRANSACTION = 2113929217;

    private boolean enabled = false;
    private MediaPlayer mediaPlayer;

    public SpeedController() {
        checkEnabled();
    }

    /**
     * Enabled only when the system has a string resource named config_app_tier and
     * AppTier.parseTier returns a value above 3. For example, 4 enables and 3 disables. A missing
     * resource gives id 0, which disables.
     */
    private void checkEnabled() {
        Resources res = Resources.getSystem();
        int resId = res.getIdentifier("config_app_tier", "string", "com.lge");
        if (resId == 0) {
            this.enabled = false;
        } else {
            int level = AppTier.parseTier(res.getString(resId));
            if (level > 3) {
                this.enabled = true;
            } else {
                this.enabled = false;
            }
        }
        Logger.error(TAG, "SpeedControl isEnable = " + this.enabled);
    }

    public void setMediaPlayer(MediaPlayer player) {
        this.mediaPlayer = player;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Synchronized so that a set request and a get request never interleave on the same player.
     */
    public synchronized boolean setSpeed(float speed) {
        boolean result = false;
        if (this.mediaPlayer != null && this.enabled) {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            Parcel data = Parcel.obtain();

            try {
                // Request layout is interface token, then transaction code, then SPEED_CODE, then
                // the float. The float is written to a separate parcel and appended in full.
                request.writeInterfaceToken(DESCRIPTOR);
                request.writeInt(SET_SPEED_TRANSACTION);
                request.writeInt(SPEED_CODE);
                data.writeFloat(speed);
                request.appendFrom(data, 0, data.dataSize());

                this.mediaPlayer.invoke(request, reply);
                int ret = reply.readInt();
                Logger.error(TAG, "return = " + ret);

                // A reply int of 0 counts as success; any other value, or an exception, leaves the
                // result false.
                if (ret == 0) {
                    result = true;
                }
            } catch (Exception e) {
                Logger.error(TAG, "Exception on invoke for set play speed");
                Logger.error(TAG, ":: " + e.getMessage());
            } finally {
                request.recycle();
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public synchronized float getSpeed() {
        // Stays 1.0 when there is no player, speed control is disabled, or invoke throws.
        float result = 1.0f;

        if (this.mediaPlayer != null && this.enabled) {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                request.writeInterfaceToken(DESCRIPTOR);
                request.writeInt(GET_SPEED_TRANSACTION);
                request.writeInt(SPEED_CODE);

                this.mediaPlayer.invoke(request, reply);
                result = reply.readFloat();
                Logger.error(TAG, "cur play speed = " + result);
            } catch (Exception e) {
                Logger.error(TAG, "Exception on invoke for get play speed");
                Logger.error(TAG, ":: " + e.getMessage());
            } finally {
                request.recycle();
                reply.recycle();
            }
        }
        return result;
    }
}
