/*
 * Reads a firmware version out of device-info JSON and stores it through DeviceModel.setModelName.
 * The Command overrides are empty, return null or report not ready, so all work goes through
 * handleDeviceInfo.
 */
package com.lge.c.camera;

import com.lge.camera.log.DebugLog;
import com.lge.camera2.CameraKeys;
import com.lge.camera2.Command;
import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DeviceModel;
import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareCommand extends Command {

    @Override
    protected JSONObject buildRequest(String name, String sessionId) {
        return null;
    }

    @Override
    public void process(CommandRequest response) {

    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected JSONObject createResponse(String command) {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected void onCancel(String command) {

    }

    /**
     * Returns the firmwareVersion value when the parsed reply has options, and null when it has
     * none.
     */
    private String parseFirmwareVersion(String data) {
        String firmwareVersion = null;

        try {
            CommandRequest requstJson = CommandParser.parse(data);
            ParamBundle options = requstJson.getOptions();

            if (!(requstJson == null || options == null)) {
                firmwareVersion = (String) requstJson.getValue(CameraKeys.FIRMWARE_VERSION);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure yields an empty string, not null, and handleDeviceInfo still hands
            // that to setModelName.
            firmwareVersion = "";
        }

        return firmwareVersion;
    }

    public void handleDeviceInfo(String jsonResult) {
        // contains tests the raw text, so the key name anywhere in it, even inside a value,
        // triggers parsing.
        if (jsonResult.contains(CameraKeys.FIRMWARE_VERSION)) {
            String version = parseFirmwareVersion(jsonResult);
            DeviceModel.setModelName(version);
            DebugLog.debug("getDeviceInfo firmwareVersion : " + version);
        }
    }

    @Override
    protected void init() {
    }
}
