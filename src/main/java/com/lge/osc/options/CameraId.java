/*
 * Moves the camera id option between the reply and the stored sphere mode without checking its
 * value. setOption sends it back under "_cameraId" when one is stored.
 */
package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "_cameraId"
 * value : sphere mode
 *
 * </pre>
 *
 */
public class CameraId extends OptionItem {

    @Override
    public void getOption(Object option, OscParameters params) {
        if (option != null && option instanceof String) {
            // Any string is accepted, including "unknown", which StateManager.updateState ignores.
            params.setSphereMode((String)option);
        }
    }

    @Override
    public OscData setOption(OscParameters params) {
        OscData oscData = null;

        if (params != null) {
            String sphereType = params.getSphereMode();

            if (sphereType != null) {
                oscData = new OscData("_cameraId", sphereType);
            }
        }

        return oscData;
    }
}
