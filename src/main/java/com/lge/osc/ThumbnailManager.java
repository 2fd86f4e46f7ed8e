/*
 * Builds thumbnail-request commands carrying the session id, and turns the reply into a listener
 * callback with the file URI, decoded thumbnail bytes and image flags. command records the request
 * name. checkResult stores the reply's state, delivers a result only once that state is "done",
 * and resets the current request to "none" on every path.
 */
package com.lge.osc;

import android.util.Base64;

import com.lge.osc.options.OscData;
import com.lge.osc.util.OscCamLog;

import org.json.JSONObject;

public class ThumbnailManager extends CommandProcessor {
    public interface ThumbnailListener extends CommandProcessor.ResultInterface {
        public void onResult(String state, String fileUri, byte[] thumbnail, boolean isSpherical, boolean isStitched, String type);
    }

    ThumbnailListener mThumbnailListener = null;

    @Override
    protected boolean isRegisterListener() {
        return mThumbnailListener != null;
    }

    @Override
    public JSONObject command(String name, String sessionId) {
        JSONObject result = null;
        if (sessionId != null && name != null) {
            OscData oscData = null;
            OscData oscParam = null;
            oscData = new OscData();
            oscParam = new OscData();
            // Set attributes.
            oscParam.put("sessionId", sessionId);
            // Set parameters object.
            oscData.put("parameters", oscParam);
            mCurrentRequest = name;
            result = OscCommand.buildCommandData(name, oscData).generateJSON();
        }
        return result;
    }

    @Override
    public JSONObject retryCommand(String tag) {
        JSONObject result = null;

        return result;
    }

    @Override
    protected void makeCommandList() {
        // The list holds only the thumbnail command.
        mCommandList.clear();
        mCommandList.add("camera._getThumbnail");
    }

    @Override
    protected void checkResult(OscCommand oscCommand) {
        String command = oscCommand.getName();
        OscCamLog.d("checkResult : " + command);

        // Every exit resets the current request to "none", so a reply without a name or data still
        // ends the request.
        if (command == null) {
            mCurrentRequest = "none";
            return;
        }

        OscData data = oscCommand.getData();
        if (data == null) {
            mCurrentRequest = "none";
            return;
        }

        String tmpState = (String) data.get("state");
        // A reply without a state keeps the previous state and produces no callback.
        if(tmpState != null) {
            mState = tmpState;
            checkGetThumbnailResult(data);
        }

        mCurrentRequest = "none";
    }

    @Override
    public void prepare() {
        mIsReleased = false;
    }

    @Override
    public void release() {
        mIsReleased = true;
    }

    public void setThumbnailListener(ThumbnailListener thumbnailListener) {
        mThumbnailListener = thumbnailListener;
    }

    @Override
    public void processError(String cmdType) {
        if(mThumbnailListener != null) {
            mThumbnailListener.onError();
        }
    }

    private void checkGetThumbnailResult(OscData oscData) {
        // Only a "done" state yields a callback; other states are just kept in mState.
        if("done".equals(mState)) {
            Object fileUriJson = oscData.get("fileUri");
            boolean spherical = (Boolean)oscData.get("_spherical");
            boolean stiched = (Boolean)oscData.get("_stitched");
            String type = (String)oscData.get("type");

            String fileUri = null;
            if(fileUriJson != null) {
                fileUri = fileUriJson.toString();
            }

            byte[] thumbnail = null;
            Object thumbnailJson = oscData.get("_thumbnail");
            // The thumbnail arrives as Base64 text and is decoded with default flags. Without it
            // the callback receives a null array.
            if(thumbnailJson != null) {
                String strThumbnail = thumbnailJson.toString();
                thumbnail = Base64.decode(strThumbnail, Base64.DEFAULT);
            }

            mThumbnailListener.onResult( "done", fileUri, thumbnail, spherical, stiched, type);
        }
    }
}
