/*
 * Video version of PictureFileformat, using type "mp4" and the video size parameters.
 */
package com.lge.osc.options;

import android.util.Size;

public class VideoFileformat extends PictureFileformat {

	@Override
	public void getOption(Object value, OscParameters parameters) {

		if (updateFormatSize(value, "mp4")) {
			parameters.setVideoSize(Integer.toString(mWidth),
					Integer.toString(mHeight));
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;
		if (parameters != null) {
			String captureMode = parameters.getCaptureMode();

			// Returns null when the capture mode is set and is not "video", or when it is null and
			// a picture size exists. For example, a null mode with no picture size still reports
			// the video size.
			if (captureMode != null
					&& !"video".equals(captureMode)
					|| (captureMode == null && parameters.getPictureSize() != null)) {
				return value;
			}

			Size size = parameters.getVideoSize();
			value = sizeToOSCData(size, "mp4");
		}
		return value;
	}
}
