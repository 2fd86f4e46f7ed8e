package com.lge.lgstitching;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * What the decoder and encoder of a stitching job report back to the engine.
 */
public interface ConvertingCallback {
    void onConvertingError(int error);

    int getEngineState();

    ArrayList<MediaFormat> getAudioFormats();

    void setAudioFormat(ArrayList<MediaFormat> formats);

    void removeAudioFormat(MediaFormat format);

    void setAudioData(ByteBuffer audioBuffer, MediaCodec.BufferInfo info);
}
