/*
 * Reads and sets playback speed through MediaPlayer.invoke, using request parcels that hold the
 * IMediaPlayer interface token, a get or set command and a speed parameter key. Support is decided
 * once, in the constructor, from the tier level in a system string resource. When the feature is
 * off or no player has been set, get returns 1 and set returns false without invoking anything.
 * Speed calls therefore do nothing until setMediaPlayer has supplied a player.
 */
package com.lge.vrplayer.media;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Parcel;

import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

public class SpeedControl {
    private static final String TAG = "SpeedControl";
    private boolean mIsSpeedControlEnable = false;
    private MediaPlayer mMediaPlayer;

    private static final int LGE_INVOKE_SET_PARAM = 0x7E000001; // 2113929217;
    private static final int LGE_INVOKE_GET_PARAM = 0x7E000002; // 2113929218;
    private static final int KEY_PARAMETER_LGE_PLAYBACK_SPEED = 5006;
    private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";

    public SpeedControl() {
        checkEnable();
    }

    public void setMediaPlayer(MediaPlayer mp) {
      mMediaPlayer = mp;
    }

    private void checkEnable() {
        // Tier check
        Resources res = Resources.getSystem();

        int tierId = res.getIdentifier("config_app_tier", "string", "com.lge");
        // A missing resource (identifier 0) disables the feature; otherwise only tier levels above
        // 3 enable it.
        if (tierId == 0) {
            mIsSpeedControlEnable = false;
        } else {
            String curTier = res.getString(tierId);
            int level = VideoPlayer3DSettings.Tier.getLevel(curTier);
            if (level > 3) {
                mIsSpeedControlEnable = true;
            } else {
                mIsSpeedControlEnable = false;
            }
        }
        VLog.e(TAG, "SpeedControl isEnable = " + mIsSpeedControlEnable);
    }

    public boolean getSpeedControlEnable() {
        return mIsSpeedControlEnable;
    }

    /**
     * Both speed methods lock this object, so one get or set runs at a time. Returns 1 for a
     * missing player, a disabled feature or any exception from invoke; otherwise returns the first
     * float in the reply.
     */
    public synchronized float getSpeedControlValue() {
        float speed = 1;
        if (mMediaPlayer == null) {
            return 1;
        }

        if (!mIsSpeedControlEnable) return 1;
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
           request.writeInterfaceToken(IMEDIA_PLAYER);
           request.writeInt(LGE_INVOKE_GET_PARAM);
           request.writeInt(KEY_PARAMETER_LGE_PLAYBACK_SPEED);

            mMediaPlayer.invoke(request, reply);
            speed = reply.readFloat();
            VLog.e(TAG, "cur play speed = " + speed);

        } catch (Exception ex) {
            VLog.e(TAG, "Exception on invoke for get play speed");
            VLog.e(TAG, ":: " + ex.getMessage());
            speed = 1;
        }
        finally {
            // Parcels are recycled on every path, including after an exception, because
            // Parcel.obtain takes them from a shared pool.
            request.recycle();
            reply.recycle();
        }
        return speed;
    }

    /**
     * Returns true only when the first int in the reply is 0; a missing player, a disabled feature
     * or an exception gives false.
     */
    public synchronized boolean setSpeedControlValue(float value) {
        boolean success = false;
        if (mMediaPlayer == null) {
            return success;
        }
        if (!mIsSpeedControlEnable) return success;

        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        Parcel data = Parcel.obtain();

        try {
            request.writeInterfaceToken(IMEDIA_PLAYER);
            request.writeInt(LGE_INVOKE_SET_PARAM);
            request.writeInt(KEY_PARAMETER_LGE_PLAYBACK_SPEED);

            // The float is written to a separate parcel and appended, so it follows the command
            // and key in the request.
            data.writeFloat(value);
            request.appendFrom(data, 0, data.dataSize());

            mMediaPlayer.invoke(request, reply);
            int retval = reply.readInt();
            VLog.e(TAG, "return = " + retval);
            if (retval == 0)
                success = true;

        } catch (Exception ex) {
            VLog.e(TAG, "Exception on invoke for set play speed");
            VLog.e(TAG, ":: " + ex.getMessage());
        }
        finally {
            request.recycle();
            reply.recycle();
            data.recycle();
        }
        return success;
    }

}
