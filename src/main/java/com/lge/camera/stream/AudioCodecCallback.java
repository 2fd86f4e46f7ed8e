/*
 * Receives the audio decoder's asynchronous MediaCodec callbacks and forwards them. Input buffer
 * indexes go to the decoder's input thread, and output buffers go to its output thread. A format
 * change builds the AudioTrack that plays the decoded PCM. Only messages cross to the handler
 * threads, so both handlers must already exist by the time the codec starts calling in.
 */
package com.lge.camera.stream;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Message;

import com.lge.camera.log.DebugLog;

class AudioCodecCallback extends MediaCodec.Callback {
    final AudioDecoder decoder;

    AudioCodecCallback(AudioDecoder decoder) {
        super();
        this.decoder = decoder;
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        // Errors are only logged; the codec is neither stopped nor released here.
        DebugLog.debug("MediaCodec ErrorCallback: " + e.getMessage());
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // 3: audio input buffer message
        Message msg = Message.obtain(decoder.inputHandler, 3, index, 0, codec);

        // arg1 carries the buffer index and obj the codec; InputHandler reads both back from the
        // message.
        decoder.inputHandler.sendMessage(msg);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        // A new holder per output buffer, so a later callback cannot overwrite one not yet
        // handled.
        OutputBufferInfo holder = new OutputBufferInfo(decoder.bufferHolder.owner);
        holder.codec = codec;
        holder.bufferInfo = bufferInfo;

        // 4: audio output buffer message
        Message msg = Message.obtain(decoder.outputHandler, 4, index, 0, holder);
        decoder.outputHandler.sendMessage(msg);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

        // codec started
        decoder.state = 203;

        // Both keys are read from the new output format; if either is missing, getInteger throws.
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int channel;
        switch (channelCount) {
            case 1:
                channel = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channel = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channel = AudioFormat.CHANNEL_OUT_5POINT1;
                break;
            default:
                // Any other channel count, such as 4, throws; by then state has already been set
                // to 203.
                throw new IllegalArgumentException();
        }
        // Output is fixed at 16-bit PCM, whatever the stream's source format.
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channel, audioFormat);

        // Every format change releases the previous track, then creates a new one and replaces owner.audioTrack.
        if (decoder.owner.audioTrack != null) {
            decoder.owner.audioTrack.release();
        }
        decoder.owner.audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC, sampleRate, channel,
                audioFormat, minBufferSize, AudioTrack.MODE_STREAM);

        // The track is streaming and starts playing before any PCM has been written to it.
        decoder.owner.audioTrack.play();

        DebugLog.debug("Audio output format: sampleRate(" + sampleRate + "), channelCount(" + channelCount + "), audioFormat(" + audioFormat + "), minBufferSize(" + minBufferSize + ")");
    }
}
