/*
 * Reports the sticker mode from the pref_sticker_mode_key parameter as the _lgLogo bundle entry,
 * unparsed; a missing parameter yields no bundle.
 */
package com.lge.camera.params;

public class StickerSetting extends ParamHandler {

    @Override
    public ParamBundle create(CameraParameters parameters) {
        if (parameters == null) {
            return null;
        }

        String stickerMode = parameters.getParameter("pref_sticker_mode_key");
        if (stickerMode == null) {
            return null;
        }
        return new ParamBundle("_lgLogo", stickerMode);
    }

    @Override
    public void apply(Object data, CameraParameters params) {
        if (data != null && !(data instanceof String)) {

        }
    }

}
