/*
 * Finds sidecar subtitle files beside a video, keeps a subtitle sync offset in default
 * SharedPreferences, and drives a SubtitleController whose display callbacks reach the
 * PlayerListener through SubtitleViewBridge. prepareSubtitle is the per-video entry point: on a
 * new URI it checks for SAMI, SMI or SRT files with the video's base name, then reads the saved
 * offset, reports it to the listener, stores it back and loads the controller. The preferences
 * hold one URI and one offset, so only the last saved video keeps its offset.
 */
package com.lge.vrplayer.subtitle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lge.vrplayer.collation.PlayerListener;
import com.lge.vrplayer.collation.ViewAction;
import com.lge.vrplayer.subtitle2.SubtitleController;
import com.lge.vrplayer.subtitle2.SubtitleRenderer;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

import java.io.File;

public class SubtitleManager {
    private static final String TAG = "SubtitleManager";
    private static final String[] SUBTITLE_EXTENSIONS = new String[] {
            ".SAMI", ".sami", ".SMI", ".smi", ".SRT", ".srt"
    };
    private Context context;
    private String subtitlePath = null;
    private Uri videoUri = null;
    /**
     * Set by prepareSubtitle when a sidecar file exists; saveSyncTime reads it to decide whether
     * the offset is kept.
     */
    boolean haveBlendingSubtitle = false;
    private SubtitleController renderer;
    private SubtitleRenderer viewCallback = new SubtitleViewBridge(this);
    /**
     * Read directly by SubtitleViewBridge to forward view commands.
     */
    PlayerListener eventHandler;

    public SubtitleManager(Context context, PlayerListener eventHandler) {
        this.context = context;
        this.renderer = new SubtitleController(this.context, viewCallback);
        this.eventHandler = eventHandler;
    }

    // Returns Float.MAX_VALUE when no sync time is saved for the current video
    private float loadSavedSyncTime() {
        float syncTime = Float.MAX_VALUE;

        if (videoUri != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            if (videoUri != null) {
                String savedUriString = prefs.getString("last_subtitle_uri", null);
                // Only an entry saved for this exact URI string counts, which lets getSyncTime
                // tell a stored 0 from no entry.
                if (videoUri.toString().equals(savedUriString)) {
                    syncTime = prefs.getFloat("subtitle_sync", Float.MAX_VALUE);
                }
            }
        }
        return syncTime;
    }

    public float getSavedSyncTime(Uri videoUri) {
        float syncTime = 0;
        if (videoUri != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultUri = prefs.getString("last_subtitle_uri", null);
            syncTime = prefs.getFloat("subtitle_sync", 0f);
            Logger.debug(TAG, "videoUri " + videoUri + ",syncTime=" + syncTime);
            // The offset applies only when the saved URI matches: with URI A saved at 1.5, A
            // returns 1.5 while B, or nothing saved, returns 0.
            if (defaultUri == null || !defaultUri.equals(videoUri.toString())) {
                syncTime = 0;
            }
        }
        return syncTime;
    }

    public void stop() {
        if (renderer != null) {
            renderer.release();
        }
    }

    public void setSyncTime(float syncTime) {

        if (renderer != null && renderer.getManager() != null) {
            renderer.getManager().setDelaySeconds(syncTime);
        }
    }

    public void seek(long msec) {
        if (renderer != null) {
            renderer.setPosition(msec);
        }

    }

    public void saveSyncTime(Uri videoUri, float syncTime) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (videoUri != null) {
            editor.putString("last_subtitle_uri", videoUri.toString());
            // Without a sidecar subtitle or a set path, 0 is stored instead of the given offset,
            // though the URI is still recorded.
            if (!haveBlendingSubtitle && subtitlePath == null) {
                editor.putFloat("subtitle_sync", 0);
            } else {
                editor.putFloat("subtitle_sync", syncTime);
            }
            editor.commit();
        }
    }

    public void prepareSubtitle(Uri videoUri, String videoPath, long startPos, boolean wasPlaying) {
        Logger.error(TAG, "prepareSubtitle");
        if (!AppConfig.isVrPlayerPackage(context)) {
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            Logger.info(TAG, "VideoPath is empty.... finish here");
            return;
        }
        // Discovery runs only when the video URI changes; a repeat call for the same URI keeps the
        // found flag and the subtitle path.
        if (this.videoUri == null || !videoUri.toString().equals(this.videoUri.toString())) {


            setSubtitlePath(null);
            boolean foundExistSubtitle = false;

            // Base name is the path up to its last dot, or the whole path when it has none:
            // /sdcard/a.mp4 becomes /sdcard/a, tried as /sdcard/a.SAMI, /sdcard/a.sami and so on.
            int lastDot = videoPath.lastIndexOf(".");
            if (lastDot < 0) {
                lastDot = videoPath.length();
            }
            String subtitleTitle = videoPath.substring(0, lastDot);
            Logger.debug(TAG, "createBlendingSubtitle : " + subtitleTitle);

            try {
                final int nSubtitle = SUBTITLE_EXTENSIONS.length;
                for (int i = 0; i < nSubtitle; i++) {
                    String subPath = subtitleTitle + SUBTITLE_EXTENSIONS[i];
                    File subtitleFile = new File(subPath);
                    // The loop stops at the first existing file; only the flag is kept, not that
                    // file's path.
                    if (subtitleFile.exists()) {
                        foundExistSubtitle = true;
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            haveBlendingSubtitle = foundExistSubtitle;
            Logger.debug(TAG, "Blending Subtitle? mHaveBlendingSubtitle : " + haveBlendingSubtitle);
        }

        this.videoUri = videoUri;

        if (renderer != null) {
            // Must be read before saveSyncTime, which rewrites last_subtitle_uri and may reset
            // subtitle_sync to 0.
            float savedSyncTime = getSavedSyncTime(this.videoUri);
            eventHandler.onViewCommand(ViewAction.SAVEDSYNCTIME, Float.valueOf(savedSyncTime), null);
            // Storing it back makes this video the remembered one; without a sidecar subtitle the
            // stored offset becomes 0.
            saveSyncTime(this.videoUri, savedSyncTime);
            renderer.load(videoUri, videoPath, subtitlePath, savedSyncTime, startPos, wasPlaying);
        }
    }

    public void setSubtitlePath(String path) {
        this.subtitlePath = path;
    }

    public boolean putSubtitleExtra(String extra, Intent intent) {
        boolean hasPath = false;
        if (renderer != null) {
            // Puts the controller's languages under the caller's extra key; the result is false
            // when there is no controller.
            intent.putExtra(extra, renderer.getLanguages());
            hasPath = renderer.hasPath();
        }
        return hasPath;
    }

    public void pause() {
        if (renderer != null) {
            renderer.loadPreferences();
        }
    }

    public String getCurrentText() {
        if (renderer != null) {
            return renderer.getPath();
        }

        return null;
    }

    public float getSyncTime() {
        float syncTime = 0;

        // Prefers the offset saved for the current video; when none matches, the controller's
        // current delay is used, or 0 without a controller.
        syncTime = loadSavedSyncTime();
        if (Float.compare(syncTime, Float.MAX_VALUE) == 0) {
            if (renderer != null) {
                syncTime = renderer.getDelay();
            } else {
                syncTime = 0;
            }
        }

        return syncTime;
    }
}
