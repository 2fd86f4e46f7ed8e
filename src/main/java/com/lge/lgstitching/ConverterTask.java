/*
 * Runs the engine's conversion as a background loop. Each pass reads the engine's requested state
 * and current state, and GetNextAction turns that pair into an action code. DoNextAction runs the
 * matching Do* method, which calls into the engine and usually records a new state through
 * setEngineState. After each pass a nonzero result is stored as the engine's error, and
 * mOperationMonitor is notified so that blocked engine calls can re-check the state. The loop ends
 * once DoStop or DoCancel calls requestExit.
 */
package com.lge.lgstitching;

import static com.lge.stitch.StitchUtil.log;

import android.media.MediaCodec;
import android.os.AsyncTask;

import com.lge.stitch.StitchUtil;

import java.io.File;

class ConverterTask extends AsyncTask<Void, Integer, Void> {
    private static final String TAG = "Arcsoft_LGStitchingEngine";

    /**
     * Volatile because requestExit can be called from the engine's caller thread (stopConverter)
     * while doInBackground polls this flag on the worker thread.
     */
    private volatile boolean mRequstExit = false;
    /**
     * Holds the start time from onPreExecute until onPostExecute replaces it with the elapsed
     * milliseconds.
     */
    private long mCostTime = 0;
    /**
     * Last published percentage, reused by DoStop when the stop was not caused by low space.
     */
    private int mProgress = 0;

    // the parent.
    final LGStitchingEngine engine;

    ConverterTask(final LGStitchingEngine engine) {
        this.engine = engine;
    }

    /**
     * One audio step per loop pass. If audio is finished or space is low, state 263 is set, which
     * GetNextAction maps to DoStop under request 262 or DoCancel under request 258. Otherwise
     * state 264 is set, and the next pass returns here under requests 257, 259 and 262.
     */
    private int DoAudioConverting() {
        log(TAG, "DoAudioConverting in");
        // Without a decoder there is no audio left to convert.
        if (engine.mDecoder == null) {
            engine.m_bAudioEnd = true;
        } else {
            engine.convertingAudio();
            log(TAG, "DoAudioConverting once ");
        }

        // Low space ends audio early, the same as a real end of audio.
        if (isAvailableSpaceLow() || engine.m_bAudioEnd) {
            log(TAG, "DoAudioConverting pos3");
            engine.setEngineState(263);
        } else {
            mProgress = engine.getPercent();
            publishProgress(mProgress);
            engine.setEngineState(264);
        }
        log(TAG, "DoAudioConverting out");
        return 0;
    }

    /**
     * Cancels by writing one final audio frame per remaining track instead of draining all audio.
     * It then deletes the partial output, tears down the engine and reports the result. Finally it
     * sets state 262, which encodingCancel is waiting for.
     */
    private int DoCancel() {
        log(TAG, "DoCancel in");

        // This call always leaves the state at 263.
        ProcessOneAudioFrameToPretendEnd();

        // if the audio has multiple tracks, some of them may still have
        // remaining data, so flush them out as well
        if (engine.mDecoder != null && engine.mDecoder.getAudioTrackNum() != 0) {
            // clear preparation flag,
            engine.mIsPreparedAudio = false;
            // mIsPreparedAudio was cleared, so convertingAudio prepares the next track and
            // advances mAudioTrackIndex before the second pretend-end frame is written. Only one
            // extra track is handled here.
            DoAudioConverting();
            ProcessOneAudioFrameToPretendEnd();
            log(TAG, "DoCancel audio second track");
        }
        File file = new File(engine.mSavePath);
        if (file != null && file.exists()) {
            file.delete();
        }

        engine.release();
        engine.clearData();

        // The listener gets onEncodingStopCancel and then onEncodingDone. The error flag of
        // onEncodingDone is true only when a nonzero error was recorded.
        engine.mStitchingEngineListener.onEncodingStopCancel();
        synchronized (engine.mErrorMonitor) {
            log(TAG, "DoCancel mErrorMonitor sync");
            if (engine.mError == 0) {
                log(TAG, "DoCancel mErrorMonitor ERROR_NONE");
                engine.mStitchingEngineListener.onEncodingDone(false, 0);
            } else {
                log(TAG, "DoCancel mErrorMonitor ERROR");
                engine.mStitchingEngineListener.onEncodingDone(true, engine.mError);
            }
        }
        engine.setEngineState(262);

        // The loop finishes its current pass, notifies waiters and then exits.
        requestExit();
        log(TAG, "DoCancel out");
        return 0;
    }

    /**
     * One video step. A nonzero code from converting is returned to the loop, which records it as
     * the error. In that case the state is not changed here, so the next pass chooses the same
     * action again.
     */
    private int DoConverting() {
        log(TAG, "DoConverting in");
        int ret = 0;
        try {
            if ((ret = engine.converting()) != 0) {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(TAG, "DoConverting pos exception happend");
            // An exception requests 258. From states 257, 261 or 259 that leads to audio steps and
            // then DoCancel. Returning 0 means this path records no error code of its own.
            engine.mEngineRequestState = 258;
            return 0;
        }

        if (isAvailableSpaceLow() || engine.m_bVideoEnd) {
            log(TAG, "DoConverting pos1");
            // The end of video changes the request, not the state. Request 262 with state 257 maps
            // to audio steps until state 263, then to DoStop.
            engine.mEngineRequestState = 262;
        } else {
            mProgress = engine.getPercent();
            publishProgress(mProgress);
            // State 257 under request 257 maps back to 514, so converting continues frame by
            // frame.
            engine.setEngineState(257);
            log(TAG, "DoConverting pos2");
        }
        return ret;
    }

    /**
     * isInitProcess stays true during initConverting so that encodingCancel can defer. State 261
     * is set even when init fails; the loop then records the nonzero code as the error.
     */
    private int DoInit() {
        log(TAG, "DoInit in");
        engine.isInitProcess = true;
        int ret = engine.initConverting();
        engine.setEngineState(261);
        log(TAG, "DoInit out");
        engine.isInitProcess = false;
        return ret;
    }

    /**
     * Action 512, or any code not listed, does nothing and returns 0, so the loop only sleeps and
     * polls again.
     */
    private int DoNextAction(int nAction) {
        log(TAG, "DoNextAction nAction= " + nAction);
        int ret = 0;
        switch (nAction) {
            case 513:
                ret = DoInit();
                break;
            case 514:
                ret = DoConverting();
                break;
            case 515:
                ret = DoPause();
                break;
            case 516:
                ret = DoResume();
                break;
            case 517:
                ret = DoStop();
                break;
            case 518:
                ret = DoCancel();
                break;
            case 519:
                ret = DoAudioConverting();
                break;
        }
        return ret;
    }

    /**
     * PauseCodec tears down the decoder and surfaces and keeps the playback time. State 259 equals
     * request 259, which ends encodingPause's wait.
     */
    private int DoPause() {
        log(TAG, "DoPause in");
        int ret = engine.PauseCodec();
        engine.mStitchingEngineListener.onEncodingPause();
        engine.setEngineState(259);
        log(TAG, "DoPause out");
        return ret;
    }

    /**
     * State 257 is set even when ResumeCodec returns an error; the loop records that code, and
     * encodingResume then cancels.
     */
    private int DoResume() {
        log(TAG, "DoResume in");
        int ret = engine.ResumeCodec();
        engine.mStitchingEngineListener.onEncodingResume();
        engine.setEngineState(257);
        log(TAG, "DoResume out");
        return ret;
    }

    /**
     * Finishes a normal run. release closes the encoder and muxer before addMetaData works on
     * mSavePath; a metadata failure records error 3840. mError is reset at the end, so a later
     * save does not see this run's code.
     */
    private int DoStop() {


        log(TAG, "DoStop in");
        engine.release();

        int error = engine.addMetaData();
        if (error != 0) {
            engine.onConvertingError(3840);
        }
        engine.clearData();

        engine.mStitchingEngineListener.onEncodingStop();
        // When space ran low, conversion ended early, but the listener still sees 100 percent.
        if (isAvailableSpaceLow())
            publishProgress(100);
        else
            publishProgress(mProgress);

        synchronized (engine.mErrorMonitor) {
            if (engine.mError == 0) {
                engine.mStitchingEngineListener.onEncodingDone(false, 0);
            } else {
                engine.mStitchingEngineListener.onEncodingDone(true, engine.mError);
            }
        }
        engine.setEngineState(262);

        synchronized (engine.mErrorMonitor) {
            engine.mError = 0;
        }

        requestExit();
        log(TAG, "DoStop out");
        return error;
    }

    /**
     * Decision table from (requested state, current state) to an action code. For example: request
     * 257 with state 256 or 262 → 513 (init); with state 261 or 257 → 514 (video); with state 264
     * → 519 (audio); with state 259 → 516 (resume). Request 258 with state 263 or 264 → 518
     * (cancel). Any pair not listed yields 512, so nothing is done.
     */
    private int GetNextAction() {
        int nAction = 512;
        log(TAG, "GetNextAction in");
        log(TAG, "GetNextAction mEngineRequestState=" + engine.mEngineRequestState);
        log(TAG, "GetNextAction mEngineState=" + engine.mEngineState);

        switch (engine.mEngineRequestState) {
            case 261: {
                if (engine.mEngineState == 256) {
                    nAction = 513;
                }
                break;
            }
            case 257: {
                if (engine.mEngineState == 259) {
                    nAction = 516;
                } else if (engine.mEngineState == 256
                        || engine.mEngineState == 262) {
                    nAction = 513;
                } else if (engine.mEngineState == 261) {
                    nAction = 514;
                } else if (engine.mEngineState == 257) {
                    nAction = 514;
                } else if (engine.mEngineState == 264) {
                    nAction = 519;
                }
                break;
            }
            case 259: {
                if (engine.mEngineState == 257
                        || engine.mEngineState == 261) {
                    nAction = 515;
                } else if (engine.mEngineState == 264) {
                    nAction = 519;
                }
                break;
            }
            case 262: {
                if (engine.mEngineState == 257
                        || engine.mEngineState == 261
                        || engine.mEngineState == 259) {
                    nAction = 519;
                } else if (engine.mEngineState == 263) {
                    nAction = 517;
                } else if (engine.mEngineState == 264) {
                    nAction = 519;
                }
                break;
            }
            case 258: {
                if (engine.mEngineState == 257
                        || engine.mEngineState == 261
                        || engine.mEngineState == 259) {
                    nAction = 519;
                } else if (engine.mEngineState == 264
                        || engine.mEngineState == 263) {
                    nAction = 518;
                }
                break;
            }
        }
        return nAction;
    }

    /**
     * Unlike DoAudioConverting, this always sets state 263, whatever the outcome. The space and
     * end check below only logs.
     */
    private int ProcessOneAudioFrameToPretendEnd() {
        log(TAG, "ProcessOneAudioFrameToPretendEnd in");
        if (engine.mDecoder == null) {
            engine.m_bAudioEnd = true;
        } else {
            convertingAudioToPretendEnd();
            log(TAG, "ProcessOneAudioFrameToPretendEnd convertingAudioToPretendEnd ");
        }

        if (isAvailableSpaceLow() || engine.m_bAudioEnd) {
            log(TAG, "ProcessOneAudioFrameToPretendEnd isAvailableSpaceLow or audio end");
        }
        engine.setEngineState(263);

        log(TAG, "ProcessOneAudioFrameToPretendEnd out");
        return 0;
    }

    /**
     * Reports low space when free space is below the estimated audio size plus 31,457,280 bytes.
     * It also reports it when the file has reached 4,263,510,015 (that is, 4,294,967,295 −
     * 31,457,280) minus the estimated audio size. Example: with an audio estimate of 1,000,000
     * bytes, the file limit triggers at 4,262,510,015 bytes. A non-positive free-space value skips
     * the first test.
     */
    private boolean isAvailableSpaceLow() {
        long availableSpace = StitchUtil.getDirectoryAvailableSize(engine.mSavePath);
        long fileSize = StitchUtil.getFileSize(engine.mSavePath);
        boolean bSpaceLow = false;
        boolean bFileSizeLimit = false;

        if (availableSpace > 0) {
            bSpaceLow = availableSpace < engine.estimateOutputAudioSize() + 3.145728E07;
        }

        if (fileSize >= 4.263510015E09 - engine.estimateOutputAudioSize()) {
            bFileSizeLimit = true;
        }

        return bSpaceLow || bFileSizeLimit;
    }


    /*
     * In order to make the integrity of the video frames, so just process one frame to pretend end of audio tracks
     */
    public void convertingAudioToPretendEnd() {
        // With no audio formats there is nothing to write, so audio counts as ended.
        if (engine.mAudioFormats == null || engine.mAudioFormats.size() == 0) {
            log(TAG, "converting no audio,Exit!");
            engine.m_bAudioEnd = true;
            return;
        }
        log(TAG, "convertingA udio To PretendEnd in");

        // Preparing a track advances mAudioTrackIndex, so the first preparation moves it from −1
        // to 0.
        if (!engine.mIsPreparedAudio) {
            engine.mDecoder.prepareAudio();
            engine.mIsPreparedAudio = true;
            engine.mAudioTrackIndex += 1;
        }

        engine.mDecoder.decodeAudioAsLastFrame();

        // mAudioBuffer and mAudioInfo are whatever was last passed to engine.setAudioData.
        if (engine.mAudioInfo != null && engine.mAudioBuffer != null) {
            log(TAG, "convertingAudioToPretendEnd write data");
            int iAudioID = engine.mEncoder.getAudioTrackID(engine.mAudioTrackIndex);
            // −1 means the encoder has no track for this index, so audio is treated as finished.
            if (-1 == iAudioID) {
                engine.m_bAudioEnd = true;
                return;
            }

            // An empty buffer is not written, but its flags are still checked below.
            if (engine.mAudioInfo.size > 0) {
                engine.mEncoder.writeAudio(engine.mAudioBuffer, engine.mAudioInfo, iAudioID);
            }
        }

        // When the flags equal end-of-stream exactly and the decoder still reports tracks,
        // clearing mIsPreparedAudio makes the next call prepare the following track.
        if (engine.mAudioInfo != null && MediaCodec.BUFFER_FLAG_END_OF_STREAM == engine.mAudioInfo.flags) {
            if (engine.mDecoder.getAudioTrackNum() != 0) {
                engine.mIsPreparedAudio = false;
                log(TAG, "convertingAudioToPretendEnd track is going on");
            } else {
                log(TAG, "convertingAudioToPretendEnd all audio exit ");
                engine.m_bAudioEnd = true;
            }
        }
    }

    @Override
    protected Void doInBackground(final Void... params) {
        // 512 is the idle action until the first pass computes a real one.
        int nNextAction = 512;
        int errorel = 0;
        while (!mRequstExit) {
            log(TAG, "ConverterTask doInBackground while");
            nNextAction = GetNextAction();
            errorel = DoNextAction(nNextAction);
            // The loop keeps running after an error; only requestExit stops it.
            if (errorel != 0) {
                engine.onConvertingError(errorel);
            }
            synchronized (engine.mOperationMonitor) {
                // Wakes save, encodingPause, encodingResume, encodingStop and encodingCancel so
                // they can re-check mEngineState.
                engine.mOperationMonitor.notifyAll();
            }
            try {
                // A 3 ms pause between passes keeps the loop from spinning while the engine is
                // idle.
                Thread.sleep(3);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        log(TAG, "ConverterTask onPostExecute");
        mCostTime = System.currentTimeMillis() - mCostTime;
        log(TAG, "[Performance]Total cost time = " + mCostTime);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        log(TAG, "ConverterTask onPreExecute");
        // Clears any exit flag before the loop starts.
        mRequstExit = false;
        mCostTime = System.currentTimeMillis();
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread with the value from publishProgress.
        if (engine.mStitchingEngineListener != null) {
            engine.mStitchingEngineListener.onEncodingProgress(values[0]);
        }
        super.onProgressUpdate(values);
    }

    /**
     * Only sets the flag; the current pass completes first.
     */
    public void requestExit() {
        log(TAG, "ConverterTask requestExit");
        mRequstExit = true;
    }
}
