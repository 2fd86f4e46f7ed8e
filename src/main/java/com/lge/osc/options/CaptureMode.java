/*
 * Passes the capture mode between the reply and the parameters, accepting only "image" and "video"
 * in each direction.
 */
package com.lge.osc.options;

/**
 * For set an option. <pre> key : "captureMode" value : "captureMode"
 * "image|video" </pre>
 *
 */
public class CaptureMode extends OptionItem {

	@Override
	public void getOption(Object option, OscParameters params) {
		if (option != null && option instanceof String) {
			String caputreMode = (String) option;
			// Any other value, e.g. "interval", is ignored and leaves the stored mode unchanged.
			if ("image".equals(caputreMode) || "video".equals(caputreMode)) {
				params.setCaptureMode(caputreMode);
			}
		}
	}

	@Override
	public OscData setOption(OscParameters params) {
		OscData oscData = null;
		if (params != null) {
			String captureMode = params.getCaptureMode();
			// A stored value other than the two accepted ones yields null, so no captureMode entry
			// is sent.
			if (captureMode != null) {
				if ("image".equals(captureMode)) {
					oscData = new OscData("captureMode", captureMode);
				} else if ("video".equals(captureMode)) {
					oscData = new OscData("captureMode", captureMode);
				}
			}
		}
		return oscData;
	}
}
