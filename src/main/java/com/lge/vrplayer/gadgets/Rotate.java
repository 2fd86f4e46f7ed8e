/*
 * Keeps the activity's requested screen orientation in step with the system auto-rotate setting. A
 * content observer on that setting, registered and unregistered through the resolver, either hands
 * orientation back to the sensor (auto-rotate on) or pins the current orientation (auto-rotate
 * off), caches the state in mRotateValue and notifies the gadget interface. refresh does the same
 * work later by comparing the cache with a fresh read, and handleRotate flips between portrait and
 * landscape on demand. The context must be an Activity, because the orientation calls cast it.
 */
package com.lge.vrplayer.gadgets;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObservable;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.lge.vrplayer.util.VLog;

public class Rotate extends ContentObservable {
  private static final String TAG = "Rotate";

  private final Uri mUriForRotate;
  private GadgetInterface mInterface = null;
  private Context mCtx = null;

  /**
   * Bound to the looper of the constructing thread, so observer callbacks run on that thread and
   * the object must be built on a thread with a Looper.
   */
  private Handler mHandler = new Handler();
  /**
   * Set only by the observer just before cancelRotate, so a cancel takes effect for a setting
   * change; every orientation-setting method clears it again.
   */
  private boolean mProcessCancel = false;
  /**
   * Cached setting state: 0 while auto-rotate is off, -1 while it is on or unreadable.
   */
  private int mRotateValue = -1;

  private ContentObserver mObserver = new ContentObserver(mHandler) {
    @Override
    public void onChange(boolean selfChange, Uri uri) {
      // Ignores notifications for any URI other than the auto-rotate setting.
      if (mUriForRotate.equals(uri)) {
        VLog.d(TAG, "onChange for accelerometer_rotation");
        if (isRotateSettingOff() == false) {
          mProcessCancel = true;
          cancelRotate();
          mRotateValue = -1;
        } else {
          initCurrentRotate();
          mRotateValue = 0;
        }

        // rotate setting changed event
        mInterface.onGadgetEvent(7000, null);
      }
      super.onChange(selfChange, uri);
    }
  };

  private ContentResolver mResolver;

  public Rotate(Context ctx, GadgetInterface inter) {
    mCtx = ctx;
    mUriForRotate = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
    mInterface = inter;
    mResolver = mCtx.getContentResolver();
    if (isRotateSettingOff() == true) mRotateValue = 0;
    else
      mRotateValue = -1;
  }

  public void registerSettingDBObserver() {
    mResolver.registerContentObserver(mUriForRotate, false, mObserver);
  }

  public void unregisterSettingDBObserver() {
    mResolver.unregisterContentObserver(mObserver);
  }

  public boolean isRotateSettingOff() {
    boolean rotate = false;
    int getIsAutoRoateOff = -1;
    try {
      Context context = mCtx;

      getIsAutoRoateOff =
          Settings.System.getInt(context.getContentResolver(),
              Settings.System.ACCELEROMETER_ROTATION);
    } catch (Settings.SettingNotFoundException e) {
      VLog.d(TAG, "setting not found for rotate");
    }
    VLog.d(TAG, "getIsAutoRoateOff =" + getIsAutoRoateOff);
    // A missing setting leaves -1, which is not 0, so it counts as auto-rotate on.
    if (getIsAutoRoateOff == 0) rotate = true;
    return rotate;
  }

  public void handleRotate() {
    mProcessCancel = false;
    // Toggle: landscape now becomes portrait; anything else becomes sensor landscape, which still
    // lets the device pick either landscape side.
    if (mCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
      ((Activity) mCtx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    else
      ((Activity) mCtx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }

  public void cancelRotate() {
    // Without window focus the release is skipped and the flag stays set, so a later call made
    // with focus still applies it.
    if (((Activity) mCtx).hasWindowFocus()) {
      if (mProcessCancel == true) {
        mProcessCancel = false;
        ((Activity) mCtx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      }
    }
  }

  public void initCurrentRotate() {
    mProcessCancel = false;
    // Pins whatever orientation the screen already shows, so turning auto-rotate off does not flip
    // the picture.
    if (mCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
      ((Activity) mCtx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    else
      ((Activity) mCtx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public void refresh() {
    // Example: cache -1, then the user switches auto-rotate off while this object was not
    // observing; currentValue is 0, the orientation is pinned, the cache becomes 0 and one event
    // fires.
    int currentValue = (isRotateSettingOff() == true) ? 0 : -1;
    if (mRotateValue != currentValue) {
      if (currentValue == 0) initCurrentRotate();
      else
        ((Activity) mCtx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      mRotateValue = currentValue;
      // rotate setting changed event
      mInterface.onGadgetEvent(7000, null);
    }
  }

}
