package com.lge.lgstitching;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One dual-lens input file of a stitching job, with the figures of its video and audio that the
 * engine and its callers read. getSupportedData gives null for a file that holds no video.
 */
public class LGStitchingData {
    public static final int TYPE_VIDEO = 1;

    /** One audio track: its bit rate (bit/s) and duration (ms). */
    public static class AUDIO_INFO {
        public int audioBitrate;
        public long audioDuration;
    }

    private String mPath;
    private int mWidth;
    private int mHeight;
    private int mFps;
    private int mVideoBitrate;
    private long mTotalTime;
    private int mType = TYPE_VIDEO;
    private ArrayList<AUDIO_INFO> mAudioInfo;

    public static LGStitchingData getSupportedData(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            if (!"yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))) {
                return null;
            }
            LGStitchingData data = new LGStitchingData();
            data.mPath = path;
            data.mWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            data.mHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            data.mTotalTime = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            data.mVideoBitrate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            data.mFps = Math.round(parseFloat(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)));
            if (data.mFps == 0 && data.mTotalTime > 0) {
                data.mFps = Math.round(parseInt(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)) * 1000f / data.mTotalTime);
            }
            if ("yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))) {
                AUDIO_INFO audio = new AUDIO_INFO();
                audio.audioDuration = data.mTotalTime;
                audio.audioBitrate = audioBitrate(path);
                data.mAudioInfo = new ArrayList<>();
                data.mAudioInfo.add(audio);
            }
            return data;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    private static int audioBitrate(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    return format.getInteger(MediaFormat.KEY_BIT_RATE);
                }
            }
        } catch (IOException | RuntimeException e) {
            // bit rate unknown
        } finally {
            extractor.release();
        }
        return 0;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float parseFloat(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public String getPath() {
        return mPath;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFPS() {
        return mFps;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public int getType() {
        return mType;
    }

    public ArrayList<AUDIO_INFO> getAudioInfo() {
        return mAudioInfo;
    }

    public void release() {
        if (mAudioInfo != null) {
            mAudioInfo.clear();
            mAudioInfo = null;
        }
    }
}
