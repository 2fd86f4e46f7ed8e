/*
 * Reads and writes the "_audioChannel" parameter, passing only "5.1", "2" and "FOA" in either
 * direction. Any other value yields no bundle on read and no change on write.
 */
package com.lge.camera.params;

public class AudioChannelSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        String channel = parameters.getParameter("_audioChannel");
        // The bundle reuses the parameter key "_audioChannel" as its own key, so the name is the
        // same on both sides.
        if (channel != null && ("5.1".equals(channel) || "2".equals(channel) || "FOA".equals(channel))) {
            ret = new ParamBundle("_audioChannel", channel);
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof String)) {
            String audioChannel = null;
            if ("5.1".equals(param) || "2".equals(param) || "FOA".equals(param)) {
                audioChannel = (String) param;
            }
            if (audioChannel != null) {
                parameters.setParameter("_audioChannel", audioChannel);
            }
        }
    }
}
