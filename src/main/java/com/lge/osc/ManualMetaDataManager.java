/*
 * Polls a camera once a second for manual exposure metadata and passes the parsed values to one
 * listener. startMetaDataCallback stores the listener, session id and server URL under mSyncObject
 * and starts a MetaDataUpdateThread that posts the same camera._manualMetaData command through the
 * shared HttpClient. Replies come back through onResult, pass the command-list filter in
 * processResult, and reach checkResult and checkMetaData. stopMetaDataCallback, which release also
 * calls, cancels the thread and clears the shared fields, and that ends the loop.
 */
package com.lge.osc;

import android.net.Network;

import com.lge.osc.options.OscData;
import com.lge.osc.util.OscCamLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualMetaDataManager extends CommandProcessor implements HttpClient.HttpRequestCallback {

    private final int METACALLBACK_INTERVAL = 1000;

    protected final Object mSyncObject = new Object();

    HttpClient mHttpClient = null;

    String mSessionID = null;

    String mServerURL = null;

    CameraMetaDataCallback mManualListener = null;

    MetaDataUpdateThread mManualUpdateThread;

    /**
     * Registers itself as the HTTP callback, so every reply from this client is parsed here.
     */
    public ManualMetaDataManager() {
        mHttpClient = new HttpClient();
        mHttpClient.setHttpRequestCallback(this);
    }

    @Override
    public void prepare() {
        mIsReleased = false;
    }

    @Override
    public void release() {
        mIsReleased = true;
        stopMetaDataCallback();
    }

    @Override
    protected void makeCommandList() {
        mCommandList.clear();
        mCommandList.add("camera._manualMetaData");
    }

    @Override
    protected JSONObject command(String commandName, String params) {
        JSONObject json = null;
        // A null session id yields null, and callers then send nothing.
        if (params == null || commandName == null) {
            return json;
        }

        OscData param = new OscData();
        param.put("sessionId", params);
        OscData data = new OscData();
        data.put("parameters", param);
        mCurrentRequest = commandName;
        return OscCommand.buildCommandData(commandName, data).generateJSON();
    }

    @Override
    protected JSONObject retryCommand(String name) {
        return null;
    }

    @Override
    protected boolean isRegisterListener() {
        return mManualListener != null;
    }

    /**
     * Each early exit and the normal end reset mCurrentRequest to none; mState takes the state
     * from any reply that carries one, before the name check.
     */
    @Override
    protected void checkResult(OscCommand oscCommand) {
        if (oscCommand == null) {
            mCurrentRequest = STATE_NONE;
            return;
        }

        String name = oscCommand.getName();
        OscCamLog.d("checkResult : " + name);
        if (name == null) {
            mCurrentRequest = STATE_NONE;
            return;
        }

        OscData data = oscCommand.getData();
        if (data == null) {
            mCurrentRequest = STATE_NONE;
            return;
        }

        String state = (String) data.get("state");
        if (state == null) {
            mCurrentRequest = STATE_NONE;
            return;
        }

        mState = state;

        if (name.equals("camera._manualMetaData")) {
            checkMetaData(oscCommand);
        }

        mCurrentRequest = STATE_NONE;
    }

    private void checkMetaData(OscCommand result) {
        // Values are delivered only when the reply state is done. Each missing key becomes 0, so a
        // reply without _meta_iso reports iso as 0; a value whose text is not a number makes the
        // Float constructor throw NumberFormatException.
        if ("done".equals(mState)) {
            Object data = result.get("_meta_wb");
            float wb = 0;
            if (data != null) {
                wb = new Float(data.toString());
            }
            data = result.get("_meta_ev");
            float ev = 0;
            if (data != null) {
                ev = new Float(data.toString());
            }
            data = result.get("_meta_iso");
            float iso = 0;
            if (data != null) {
                iso = new Float(data.toString());
            }
            data = result.get("_meta_ss");
            float ss = 0;
            if (data != null) {
                ss = new Float(data.toString());
            }
            OscCamLog.e("ev "+ev+" iso "+iso+" ss "+ss+" wb "+wb);
            CameraMetaDataCallback current;
            // The listener is read under the lock and called outside it, so a concurrent stop
            // either lets this one callback through or suppresses it, and a null reference is
            // never called.
            synchronized (mSyncObject) {
                current = mManualListener;
            }
            if (current != null) {
                current.onCameraMetaData(ev, iso, ss, wb);
            }
        }
    }

    @Override
    public void processError(String name) {
        
    }

    @Override
    public void onResult(String result) {
        OscCommand oscCommand = null;
        try {
            // Unparseable replies are dropped silently; failed requests also go nowhere, since
            // onError is empty, so polling just continues.
            oscCommand = OscReader.read(result);
        } catch (JSONException e) {
            OscCamLog.d(" Not exist command");
            return;
        }
        processResult(oscCommand);
    }

    @Override
    public void onError(JSONObject error) {

    }

    public interface CameraMetaDataCallback {

        public void onCameraMetaData(float ev, float iso, float ss, float wb);
    }

    /**
     * A null listener is ignored and leaves any running poll untouched; otherwise the previous
     * poll is cancelled before the new one starts.
     */
    public void startMetaDataCallback(CameraMetaDataCallback l, String ID, String serverURL, Network network) {

        if (l == null) {
            return;
        }

        stopMetaDataCallback();
        OscCamLog.d("startMetaDataCallback");
        synchronized (mSyncObject) {
            mManualListener = l;
            mSessionID = ID;
            mServerURL = serverURL;
            mManualUpdateThread = new MetaDataUpdateThread(network);
            mManualUpdateThread.start();
        }
    }

    public void stopMetaDataCallback() {
        OscCamLog.d("stopMetaDataCallback");
        synchronized (mSyncObject) {
            if (mManualUpdateThread != null) {
                mManualUpdateThread.cancel();
                // interrupt wakes the thread from its sleep so it sees the cancel flag without
                // waiting a full interval.
                mManualUpdateThread.interrupt();
            }
            mSessionID = null;
            mServerURL = null;
            mManualListener = null;
        }
    }

    private class MetaDataUpdateThread extends Thread {

        private volatile boolean mCancelled;
        private volatile Network mNetwork;

        public MetaDataUpdateThread(Network network) {
            mNetwork = network;
        }

        public void cancel() {
            OscCamLog.d("MetaDataUpdateThread cancel");
            mCancelled = true;
        }

        public void run() {
            // The command is built once, with the session id read at thread start, and makeCommand
            // records it as the current processing command.
            JSONObject command = makeCommand("camera._manualMetaData", mSessionID);
            // The session id and URL are read without the lock; stopMetaDataCallback nulling
            // either one also ends the loop.
            while (!mCancelled && mSessionID != null && mServerURL != null) {
                try {
                    if (mHttpClient != null && command != null) {
                        // setRequestMethod only starts a thread, so with a 25-second read timeout
                        // and a one-second interval several requests can be in flight at once.
                        mHttpClient.setRequestMethod(mServerURL, command, mNetwork);
                    }
                    Thread.sleep(METACALLBACK_INTERVAL);
                } catch (InterruptedException ie) {
                    // The interrupt is swallowed; the loop condition then decides whether to stop.
                    OscCamLog.d("InterruptedException : " + ie);
                }
            }
        }
    }
}
