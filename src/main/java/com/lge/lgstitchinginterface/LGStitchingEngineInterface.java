package com.lge.lgstitchinginterface;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.lge.lgstitching.LGStitchingData;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * What a stitching engine offers its callers: the input, the listener, the output job and its steering.
 */
public interface LGStitchingEngineInterface {
    void setData(LGStitchingData data);

    LGStitchingData getData();

    void setEventHandler(LGStitchingEngineListenerInterface listener);

    int save(String savePath, int width, int height, int videoBitrate, int fps,
            int preferAudioTrack, int stitchMode, double freeSize, Context context, String pathImage);

    void enableSticker(boolean enable);

    int encodingPause();

    int encodingResume();

    void encodingStop();

    void encodingCancel();

    int getEngineState();

    void resumeDone();

    ArrayList<MediaFormat> getAudioFormats();

    void setAudioFormat(ArrayList<MediaFormat> formats);

    void removeAudioFormat(MediaFormat format);

    void setAudioData(ByteBuffer audioBuffer, MediaCodec.BufferInfo info);
}
