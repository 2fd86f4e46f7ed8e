/*
 * Drives a stitching engine that renders a gallery item into a new file and reports progress and
 * outcome to a StitchingListener. startStitching records the source path and a temporary output
 * path, configures the engine and asks it to save; the engine then calls back the onEncoding
 * methods. When encoding ends successfully, the temporary file is moved over the source file;
 * otherwise it is deleted. setListener must be called before startStitching, because results go to
 * mListener without a null check. The cancel flag set in onEncodingStopCancel decides how
 * onEncodingDone reports the end.
 */
package com.lge.gallery.sc.stitching;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.stitching.IStitchingManager;
import com.lge.gallery.data.stitching.listener.StitchingListener;
import com.lge.gallery.rc.util.StorageAlbumUtils;
import com.lge.gallery.util.StorageStateManager;
import com.lge.lgstitching.LGStitchingData;
import com.lge.lgstitching.LGStitchingEngine;
import com.lge.lgstitchinginterface.LGStitchingEngineListenerInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;

public class StitchingManagerImpl implements IStitchingManager,
        LGStitchingEngineListenerInterface {
    private static final String TAG = "StitchingManager";

    /**
     * Return codes from the engine's save call; the two error codes are passed unchanged to
     * onErrorStitching.
     */
    private static final int RESULT_START_STITCHING = 0;
    private static final int RESULT_FULL_MEMORY = 1;
    private static final int RESULT_INVALID_DATA = 2;

    /**
     * Fixed frame rate used only as part of the resolution support check, not taken from the item.
     */
    private static final int TEMPORARY_FPS = 30;

    /**
     * Source and temporary output paths of the current job, set in startStitching and read in
     * onEncodingDone; a second start overwrites them.
     */
    private String mSourcePath;
    private String mTempPath;

    private final LGStitchingEngine mEngine;

    private StitchingListener mListener;

    /**
     * Reset to false at each start and set only by onEncodingStopCancel; onEncodingDone reads it
     * to report a cancel rather than success or error.
     */
    private boolean mIsCancel;

    public StitchingManagerImpl() {
        mEngine = new LGStitchingEngine();
        mEngine.setEventHandler(this);
    }

    @Override
    public void setListener(StitchingListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isStitchingSupportedItem(MediaItem item) {
        return SupportedResolutionMap.isSupportItem(item);
    }

    @Override
    public boolean isSupportStitching() {
        return true;
    }

    @Override
    public void startStitching(final String itemPath, Context context) {
        final String localPath = getStitchedLocalFilePath(itemPath);
        LGStitchingData inputData = LGStitchingData.getSupportedData(itemPath);
        mTempPath = localPath;
        mSourcePath = itemPath;

        mEngine.setData(inputData);
        mIsCancel = false;

        int outVideoBitrate = inputData.getVideoBitrate();
        int outFramerate = inputData.getFPS();
        int outWidth = inputData.getWidth();
        // Output is always twice as wide as it is high; for example, a 3840-wide input gives a
        // 3840x1920 output.
        int outHeight = outWidth / 2;

        int outMediaType = 0;

        int type = inputData.getType();

        // Types 1, 2 and 4 pass through unchanged; any other type is sent to the engine as 0.
        switch (type) {
            case 1:
                outMediaType = 1;
                break;
            case 2:
                outMediaType = 2;
                break;
            case 4:
                outMediaType = 4;
                break;
            default:
                break;
        }

        long freeSize = StorageStateManager.getFreeSpace(context);

        int result = mEngine.save(localPath, outWidth, outHeight,
                outVideoBitrate, outFramerate, 1, outMediaType, freeSize);

        // Any other return value notifies the listener of nothing.
        switch (result) {
            case RESULT_START_STITCHING:
                mListener.onStartStitching();
                break;
            case RESULT_FULL_MEMORY:
                mListener.onErrorStitching(RESULT_FULL_MEMORY);
                break;
            case RESULT_INVALID_DATA:
                mListener.onErrorStitching(RESULT_INVALID_DATA);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateChange(int oldState, int newState) {

    }

    @Override
    public void onEncodingDone(boolean isError, int result) {
        Log.d(TAG, "Stitching Done - isError = " + isError + " result = "
                + result);

        // Cancel takes precedence over error. On success the temp file replaces the source at its
        // path, so the reported path is the original one.
        if (!isError && !mIsCancel) {
            // mTempPath is the source of the move and mSourcePath its destination, so a successful
            // move replaces the original file.
            File fileSource = new File(mSourcePath);

            File fileSave = new File(mTempPath);
            // If the move fails, any leftover temporary output is removed and the engine's result
            // code is reported as an error.
            if (!moveFile(fileSave, fileSource)) {
                if (fileSave.exists()) {
                    fileSave.delete();
                }
                mListener.onErrorStitching(result);
                return;
            }

            mListener.onCompleteStitching(mSourcePath);
        } else if (mIsCancel) {
            File fileSave = new File(mTempPath);
            if (fileSave.exists()) {
                fileSave.delete();
            }

            mListener.onCancelStitching();
        } else {
            File fileSave = new File(mTempPath);
            if (fileSave.exists()) {
                fileSave.delete();
            }

            mListener.onErrorStitching(result);
        }
    }

    @Override
    public void onEncodingProgress(int percent) {
        Log.d(TAG, "Stitching - Encoding Progress :" + percent);
        mListener.onProgressStitching(percent);
    }

    @Override
    public void onEncodingPause() {
        Log.d(TAG, "Stitching - onEncodingPause");
    }

    @Override
    public void onEncodingResume() {
        Log.d(TAG, "Stitching - onEncodingResume");
    }

    @Override
    public void onEncodingStop() {
        Log.d(TAG, "Stitching - onEncodingStop");
    }

    @Override
    public void onEncodingStopCancel() {
        Log.d(TAG, "Stitching - onEncodingStopCancel");
        mIsCancel = true;
    }

    @Override
    public void pauseStitching() {
        mEngine.encodingPause();
    }

    @Override
    public void resumeStitching() {
        mEngine.encodingResume();
    }

    @Override
    public void release() {
        mEngine.encodingCancel();
    }

    /**
     * Tries a plain rename first. When that fails, for example across file systems, it copies into
     * a sibling "<name>.part" file and renames that onto the target, so the target only changes
     * through a rename. It returns false, with the partial file deleted, if the copy or the final
     * rename fails.
     */
    private static boolean moveFile(File from, File to) {
        if (from.renameTo(to)) {
            return true;
        }
        File part = new File(to.getParentFile(), to.getName() + ".part");
        boolean copied = false;
        try (InputStream in = new FileInputStream(from);
                OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            copied = true;
        } catch (IOException e) {
            Log.w(TAG, "Stitching - copy of output failed", e);
        }
        // The source is deleted only after the copy has replaced the target; for a target
        // /sdcard/DCIM/a.mp4 the staging file is /sdcard/DCIM/a.mp4.part.
        if (copied && part.renameTo(to)) {
            from.delete();
            return true;
        }
        part.delete();
        return false;
    }

    /**
     * Places the output in the storage album under external storage with an "s_" prefix; for
     * example, /x/IMG_1.mp4 becomes <external>/DCIM/AccessoryCamera/<album>/s_IMG_1.mp4.
     */
    private String getStitchedLocalFilePath(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        String newFileName = "s_" + fileName;
        String localPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
        String newFilePath = localPath + StorageAlbumUtils.STORAGE_ALBUM_PATH
                + File.separator + newFileName;
        return newFilePath;
    }

    private static class SupportedResolutionMap {
        /**
         * Caches the engine's answer per width, height and frame rate, storing false results too,
         * so the engine is queried once per distinct resolution.
         */
        private static HashMap<Resolution, Boolean> sSupportedMap = new HashMap<Resolution, Boolean>();

        public static boolean isSupportItem(MediaItem item) {
            Resolution resolution = new Resolution(item.getWidth(),
                    item.getHeight(), TEMPORARY_FPS);
            boolean result = false;
            if (sSupportedMap.containsKey(resolution)) {
                result = sSupportedMap.get(resolution);
            } else {
                result = LGStitchingEngine.isStichingSupportRes(
                        resolution.width, resolution.height, resolution.fps);
                sSupportedMap.put(resolution, result);
            }

            Log.d(TAG, "Stitching support check = " + result);
            return result;
        }

        private static class Resolution {
            public int width;
            public int height;
            public int fps;

            Resolution(int width, int height, int fps) {
                this.width = width;
                this.height = height;
                this.fps = fps;
            }

            /**
             * equals and hashCode use the same three fields, which the HashMap key lookup depends
             * on.
             */
            @Override
            public boolean equals(final Object o) {
                if (o instanceof Resolution) {
                    Resolution r = (Resolution) o;
                    return r.width == width && r.height == height
                            && r.fps == fps;
                }
                return false;
            }

            @Override
            public int hashCode() {
                return Objects.hash(width, height, fps);
            }
        }
    }
}
