/*
 * Wraps the native TS parser as a process-wide singleton that holds one native handle. Stream
 * threads push packets in with feedTsData. PrepareTask calls setMediaFormat2, which starts the
 * parser and waits for the track formats. readSampleData, getSampleTime and getSampleFlags return
 * data per track; getFormat maps track 0 to video and track 1 to audio. After release2 the
 * native-backed calls return 0 or do nothing, until getInstance builds a new wrapper.
 */
package com.lge.camera.stream;

import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.lge.camera.log.DebugLog;
import com.lge.tsparser.Parser;

import java.nio.ByteBuffer;
import java.util.Map;

public class TsParserWrapper {
    private static final int TRACK_ZERO = 0;
    private static final int TRACK_ONE = 1;
    private static final long SAMPLE_TIMEOUT_US = (long)10e6; //10sec
    private static TsParserWrapper instance = null;

    private Parser parser;
    private long nativeHandle;
    /**
     * Selection read by setMediaFormat2: 0 parses only track 0, 1 only track 1, and any other
     * value both.
     */
    private int selectedTracks;
    /**
     * These objects are reused: setMediaFormat2 fills them in place and getFormat returns them, so
     * references taken earlier see later updates.
     */
    private final MediaFormat audioFormat;
    private final MediaFormat videoFormat;

    private TsParserWrapper()
    {
        DebugLog.debug("TSParserWrapper");
        this.parser = null;
        this.nativeHandle = 0;
        this.selectedTracks = 0;

        this.parser = new Parser();
        // The flag is reset before throwing, and instance stays null, so the next getInstance
        // constructs a new wrapper.
        if (Parser.sIsLoadFailed) {
            DebugLog.debug("sIsLoadFailed :  loadLibrary fail");
            Parser.sIsLoadFailed = false;
            throw new UnsatisfiedLinkError("loadLibrary fail");
        }

        this.nativeHandle = Parser.nativeSetup();

        audioFormat = new MediaFormat();
        videoFormat = new MediaFormat();
    }

    public static TsParserWrapper getInstance()
    {
        if (instance == null) {
            instance = new TsParserWrapper();
        }
        return instance;
    }

    /**
     * Null data leaves the format unchanged; a missing integer key throws NullPointerException
     * when unboxed.
     */
    private void applyAudioFormat(@NonNull MediaFormat format, Map<String,Object> data) {
        if (data != null) {
            format.setString(MediaFormat.KEY_MIME, (String) data.get(MediaFormat.KEY_MIME));
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, ((Integer) data.get(MediaFormat.KEY_SAMPLE_RATE)).intValue());
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, ((Integer) data.get(MediaFormat.KEY_CHANNEL_COUNT)).intValue());
            format.setInteger(MediaFormat.KEY_IS_ADTS, ((Integer) data.get(MediaFormat.KEY_IS_ADTS)).intValue());
            format.setByteBuffer("csd-0", (ByteBuffer) data.get("csd-0"));
        }
    }
    private void applyVideoFormat(@NonNull MediaFormat format, Map<String,Object> data) {
        if (data != null) {
            format.setString(MediaFormat.KEY_MIME, (String) data.get(MediaFormat.KEY_MIME));
            format.setInteger(MediaFormat.KEY_WIDTH, ((Integer) data.get(MediaFormat.KEY_WIDTH)).intValue());
            format.setInteger(MediaFormat.KEY_HEIGHT, ((Integer) data.get(MediaFormat.KEY_HEIGHT)).intValue());
            format.setByteBuffer("csd-0", (ByteBuffer) data.get("csd-0"));
            format.setByteBuffer("csd-1", (ByteBuffer) data.get("csd-1"));
        }
    }

    public int readSampleData(int trackIndex, @NonNull ByteBuffer buffer, int limit) {
        // retry every millisecond while the parser returns -5
        int ret = -5;
        do {
            if (parser != null) {
                ret = parser.nativeReadSampleData(nativeHandle, trackIndex, buffer, limit);

                if (ret == -5)
                {
                    try {
                        // An interrupt is printed and the retries go on, so with a live parser the
                        // loop ends only when the result is not -5.
                        Thread.sleep(1);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // After release2 the parser is null, and reads return 0.
                ret = 0;
            }
        } while (ret == -5);

        // Other negative values are logged and returned as they are; -4, the value signalEos hands
        // the parser, becomes 0.
        if(ret < 0) {
            DebugLog.debug("TSParserWrapper::readSampleData"+ret);
            if (ret == -4)
                ret = 0;
        }
        return ret;
    }

    public int feedTsData(@NonNull ByteBuffer buffer, int offset, int size) {
        return parser != null ? parser.nativeFeedTsData(nativeHandle, buffer, 0, size) : 0;
    }

    public void setSelectedTracks(int tracks) {
        selectedTracks = tracks;
    }

    public int getSelectedTracks() {
        return selectedTracks;
    }

    public long getSampleTime(int trackIndex) {
        return parser != null ? parser.nativeGetSampleTime(nativeHandle, trackIndex) : 0;
    }

    public int getSampleFlags(int trackIndex) {
        return parser != null ? parser.nativeGetSampleFlags(nativeHandle, trackIndex) : 0;
    }

    public boolean setMediaFormat2() {
        DebugLog.debug("setMediaFormat()");
        // Returns false after release2, which clears the instance, the parser and the handle.
        if(instance == null || parser == null || nativeHandle == 0){
            return false;
        }
        boolean result = false;

        // The native parser is started on every call, before the wait.
        start();
        boolean missingTrack;
        boolean newTrack;
        // Flags: selection 0 passes missingTrack false and newTrack true, selection 1 passes true
        // and false, and any other value passes true and true.
        if (getSelectedTracks() == getModeZero()) {
            missingTrack = false;
            newTrack = true;
        } else if (getSelectedTracks() == getModeOne()) {
            missingTrack = true;
            newTrack = false;
        } else {
            missingTrack = true;
            newTrack = true;
        }
        // Blocks in native code for up to SAMPLE_TIMEOUT_US; a false result leaves both formats as
        // they were.
        if (parser != null && parser.nativeHasSource(nativeHandle, missingTrack, newTrack, SAMPLE_TIMEOUT_US)) {
            if (getSelectedTracks() == getModeOne()) {
                // The unselected track gets only the application/octet-stream MIME; the selected
                // track gets its MIME, size or rate, and csd buffers from the native format map.
                videoFormat.setString(MediaFormat.KEY_MIME, "application/octet-stream");
            } else {
                applyVideoFormat(videoFormat, parser.nativeGetTrackFormat(nativeHandle, TRACK_ZERO));
            }

            if (getSelectedTracks() == getModeZero()) {
                audioFormat.setString(MediaFormat.KEY_MIME, "application/octet-stream");
            } else {
                applyAudioFormat(audioFormat, parser.nativeGetTrackFormat(nativeHandle, TRACK_ONE));
            }

            result = true;
        }

        return result;
    }

    public MediaFormat getFormat(int trackIndex) {
        // Any index other than 0 or 1 gets a new, empty MediaFormat.
        return trackIndex == TRACK_ONE ? audioFormat : trackIndex == TRACK_ZERO ? videoFormat : new MediaFormat();
    }

    /**
     * Clearing instance lets getInstance build a new wrapper with a new native handle; the native
     * calls on this old object then do nothing.
     */
    synchronized public void release2() {
        if (instance != null) {
            Parser.nativeRelease(nativeHandle);
            DebugLog.debug("tsparser release()");
            nativeHandle = 0;
            parser = null;
            instance = null;

        }
    }

    synchronized public void start() {
        if (parser != null) {
            Parser.nativeStart(nativeHandle);
        }
    }

    synchronized public void stop() {
        if (parser != null) {
            Parser.nativeStop(nativeHandle);
        }
    }

    /**
     * UdpStreamThread.stop calls this while holding its EOS lock.
     */
    public int signalEos() {
        return parser != null ? parser.nativeSignalEOS(nativeHandle, -4) : 0;
    }

    /**
     * getModeBoth returns 2, while getModeOne and getModeZero reuse the track indexes 1 and 0.
     */
    public final int getModeBoth() {
        return StreamConfig.MODE_TWO;
    }

    public int getModeOne() {
        return TRACK_ONE;
    }

    public int getModeZero() {
        return TRACK_ZERO;
    }
}
