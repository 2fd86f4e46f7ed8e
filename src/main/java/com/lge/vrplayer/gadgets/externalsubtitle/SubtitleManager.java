/*
 * Finds and drives external subtitles for the video being played and relays their display commands
 * to the gadget interface. prepareSubtitle, which runs only in stand-alone mode, looks for a
 * subtitle file beside a newly opened video, restores the sync offset saved for that URI in
 * default shared preferences, writes it back and initialises PlaySubtitle. PlaySubtitle then
 * drives display through mUpdater, which turns each call into a typed subtitle event. The other
 * public methods forward position, release, preference and sync changes to PlaySubtitle, each
 * skipped when it is null. Preferences hold one URI and one sync value, so only the last prepared
 * video's offset is kept.
 */
package com.lge.vrplayer.gadgets.externalsubtitle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lge.vrplayer.gadgets.GadgetInterface;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.PlaySubtitle;
import com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem.SubtitleUpdater;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

import java.io.File;

public class SubtitleManager {
  private static final String TAG = "SubtitleManager";

  /**
   * Suffixes tried in this order after the video's extension is stripped; upper- and lower-case
   * forms are listed separately because each name is checked exactly as built.
   */
  private static final String SUBTITLE_EXT[] = {
      ".SAMI", ".sami", ".SMI", ".smi", ".SRT", ".srt"
  };

  private PlaySubtitle mPlaySubtitle;
  private Context mContext;
  private GadgetInterface mSubtitleGadgetInterface;
  /**
   * Cleared whenever a different video is prepared, so a choice made for one video is not carried
   * to the next.
   */
  private String mUserSelectedSubtitlePath = null;

  /**
   * URI of the last prepared video; a different URI triggers a rescan and a reset of the user
   * choice.
   */
  private Uri fileCurrent = null;

  /**
   * True when a subtitle file sits beside the current video; saveSync stores a zero offset when
   * this and the user choice are both absent.
   */
  boolean mHaveBlendingSubtitle = false;

  /**
   * Adapter handed to PlaySubtitle: every callback becomes one onGadgetSubtitleEvent carrying its
   * type and up to two arguments, the second used only by scrollTo.
   */
  private SubtitleUpdater mUpdater = new SubtitleUpdater() {

    @Override
    public void setText(String text) {
      VLog.e(TAG, "setText = " + text);
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETTEXT, text, null);

    }

    @Override
    public void setVisibility(int visibility) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETVISIVILITY, visibility, null);
    }

    @Override
    public void setGravity(int gravity) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETGRAVITY, gravity, null);
    }

    @Override
    public void setMaxLines(int maxlines) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETMAXLINES, maxlines, null);
    }

    @Override
    public void setMinLines(int minlines) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETMINLINES, minlines, null);
    }

    @Override
    public void setLines(int lines) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETLINES, lines, null);
    }

    @Override
    public void scrollTo(int x, int y) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SCROLLTO, x, y);
    }

    @Override
    public void setTypeface(Typeface tf) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.SETTYPEFACE, tf, null);
    }

    @Override
    public void init() {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.INIT, null, null);
    }

    @Override
    public void initFontSize() {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.INITFONTSIZE, null, null);
    }

    @Override
    public void initBgColor() {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.INITBGCOLOR, null,
          null);
    }

    @Override
    public void initFontEdge() {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.INITFONTEDGE, null,
          null);
    }

    @Override
    public void initWindow() {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.INITWINDOW, null, null);
    }

    @Override
    public void timerStart() {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.STARTMEDIAPLAYERTIMER,
              null, null);

    }

    @Override
    public void checkInternalSubtitle(boolean isExternalUse) {
      mSubtitleGadgetInterface.onGadgetSubtitleEvent(
          GadgetInterface.SubtitleGadgetEventType.CHECKINTERNALSUBTITLE,
              isExternalUse, null);
    }

    };

  public SubtitleManager(Context ctx, GadgetInterface mSubtitleGadgetInterface) {
    mContext = ctx;
    mPlaySubtitle = new PlaySubtitle(mContext, mUpdater);
    this.mSubtitleGadgetInterface = mSubtitleGadgetInterface;
  }

  public void prepareSubtitle(Uri fileUri, String path, long totalDuration,
      boolean isExtEnable) {
    VLog.e(TAG, "prepareSubtitle");
    // Outside stand-alone mode nothing is prepared, not even the stored sync.
    if ( VideoPlayer3DSettings.isStandAlone(mContext)){

      // Returning here leaves fileCurrent unchanged, so a later call compares against the
      // previously prepared video.
      if (TextUtils.isEmpty(path)){
        VLog.i(TAG, "VideoPath is empty.... finish here");
        return ;
      }

      // look for a subtitle file next to a newly opened video
      if (fileCurrent == null || !fileUri.toString().equals(fileCurrent.toString())) {
        setUserSelectedSubtitle(null);
        // Example: /sdcard/a.mp4 gives base /sdcard/a, then /sdcard/a.SAMI, /sdcard/a.sami and the
        // rest are checked until one exists; a path with no dot keeps its full length as the base.
        int ext_index = path.lastIndexOf(".");
        if (ext_index < 0) {
          ext_index = path.length();
        }
        String basePath = path.substring(0, ext_index);
        VLog.d(TAG, "createBlendingSubtitle : " + basePath);

        try {
          int extLen = SUBTITLE_EXT.length;
          mHaveBlendingSubtitle = false;
          for (int i = 0; i < extLen; i++) {
            String filePath = basePath + SUBTITLE_EXT[i];
            File file = new File(filePath);
            if (file.exists()) {
              mHaveBlendingSubtitle = true;
              break;
            }
          }
        } catch (IllegalArgumentException iae) {
          iae.printStackTrace();
        } catch (IllegalStateException ise) {
          ise.printStackTrace();
        }
        VLog.d(TAG, "Blending Subtitle? mHaveBlendingSubtitle : " + mHaveBlendingSubtitle);

      }
      // Updated even for the same URI, so the sync lookup below always uses the video being
      // prepared.
      fileCurrent = fileUri;

      if (mPlaySubtitle != null) {
        // Sync is read, announced, saved back and passed to init in that order; saving after the
        // scan lets saveSync see the fresh mHaveBlendingSubtitle.
        float mSynctime = compareSync(fileCurrent);
        mSubtitleGadgetInterface.onGadgetSubtitleEvent(
            GadgetInterface.SubtitleGadgetEventType.SAVEDSYNCTIME, mSynctime, null);
        saveSync(fileCurrent, mSynctime);
        mPlaySubtitle.init(fileUri, path, mUserSelectedSubtitlePath, mSynctime,
            totalDuration, isExtEnable);
      }
    }
  }

  public void setCurrentPosition(long time) {
    if (mPlaySubtitle != null) mPlaySubtitle.setCurrentPosition(time);
  }

  public void releaseSubtitle() {
    if (mPlaySubtitle != null) {
      mPlaySubtitle.releaseSubtitle();
    }
  }

  public void setPreferSubtitle() {
    if (mPlaySubtitle != null) {
      mPlaySubtitle.setPreferSubtitle();
    }
  }

  public void setUserSelectedSubtitle(String path) {
    mUserSelectedSubtitlePath = path;
  }

  public void setSubtitleSyncValue(float syncTime) {

    if (mPlaySubtitle != null) {
      // The offset is applied only when PlaySubtitle already has a subtitle system, and it is not
      // persisted here.
      if (mPlaySubtitle.getSubtitleSystem() != null) mPlaySubtitle.getSubtitleSystem()
          .setSubtitleSyncTime(syncTime);
    }
  }

  public void saveSync(Uri fileCurrent2, float syncTime) {
    // A null URI writes nothing; commit writes synchronously, so a read right after sees the new
    // values.
    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

    SharedPreferences.Editor ed = mPrefs.edit();
    if (fileCurrent2 != null) {
      ed.putString("last_subtitle_uri", fileCurrent2.toString());
      // With no subtitle file beside the video and none chosen by the user, the stored offset is
      // forced to 0 whatever syncTime is.
      if (!mHaveBlendingSubtitle && mUserSelectedSubtitlePath == null) {
        ed.putFloat("subtitle_sync", (float)0.0);
      } else {
        ed.putFloat("subtitle_sync", syncTime);
      }
      ed.commit();
    }
  }

  private float getSavedSync() {
    // Float.MAX_VALUE means nothing is saved for the current video; getCurrentSyncTime tests for
    // exactly this value.
    float saved_subtitle_sync = Float.MAX_VALUE;
    if (fileCurrent != null) {
      SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

      if (fileCurrent != null) {
        String last_subtitle_uri = mPrefs.getString("last_subtitle_uri", null);
        // A different stored URI, or none, leaves the marker value in place.
        if (fileCurrent.toString().equals(last_subtitle_uri)) {

          saved_subtitle_sync = mPrefs.getFloat("subtitle_sync", Float.MAX_VALUE);
        }
      }
    }
    return saved_subtitle_sync;
  }

  public float compareSync(Uri videoUri) {
    float syncTime = 0.0F;
    if (videoUri == null) {
    } else {
      SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

      String mLastSubtitleUri = mPrefs.getString("last_subtitle_uri", null);
      syncTime = mPrefs.getFloat("subtitle_sync", 0.0F);
      VLog.d(TAG, "videoUri " + videoUri + ",syncTime=" + syncTime);
      // Example: stored URI equals videoUri with stored sync 1.5, result 1.5; stored URI missing
      // or different, result 0 even though a value was read.
      if (mLastSubtitleUri == null || !mLastSubtitleUri.equals(videoUri.toString())) {

        syncTime = 0.0F;
      }
    }
    return syncTime;
  }

  public boolean setIntentForExternalSubtitleList(String key, Intent intent) {
    // fill external subtitle
    boolean isExternalSubtitleAvailable = false;
    if (mPlaySubtitle != null) {
      // The list goes under the caller's key; the return value separately reports whether
      // PlaySubtitle has an external subtitle.
      intent.putExtra(key, mPlaySubtitle.getLanguageList());
      isExternalSubtitleAvailable = mPlaySubtitle.hasSubtitle();
    }
    return isExternalSubtitleAvailable;
  }

  public String getCurrentSubtitlePath() {
    String path = null;
    if (mPlaySubtitle != null) path = mPlaySubtitle.getSubtitlePath();

    return path;
  }

  public float getCurrentSyncTime() {
    float currentTime = 0.0F;
    float save = getSavedSync();
    // Example: preferences hold this video's URI with 2.0, result 2.0; otherwise the live offset
    // from PlaySubtitle, or 0 when there is none.
    if (Float.compare(save, Float.MAX_VALUE) != 0) return save;
    else
      currentTime =
          (mPlaySubtitle != null) ? mPlaySubtitle.getSubtitleCurrentSyncTime() : 0.0F;

    return currentTime;
  }

}
