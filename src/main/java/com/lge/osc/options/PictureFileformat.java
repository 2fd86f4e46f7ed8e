/*
 * Converts the OSC fileFormat object, which holds type, width and height, to and from the picture
 * size parameters for JPEG. updateFormatSize leaves the parsed size in mWidth and mHeight for the
 * caller to apply next. VideoFileformat reuses both helpers with "mp4".
 */
package com.lge.osc.options;

import android.util.Size;

public class PictureFileformat extends OptionItem {

	protected int mWidth = -1;
	protected int mHeight = -1;

	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (updateFormatSize(value, "jpeg")) {
			parameters.setPictureSize(Integer.toString(mWidth),
					Integer.toString(mHeight));
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;
		if (parameters != null) {
			String captureMode = parameters.getCaptureMode();
			// The picture size is reported unless the capture mode is "video", so a null capture
			// mode still reports it.
			if (!"video".equals(captureMode)) {
				Size size = parameters.getPictureSize();
				value = sizeToOSCData(size, "jpeg");
			}
		}
		return value;
	}

	protected boolean updateFormatSize(Object value, String fileTypeString) {
		if (value == null || !(value instanceof OscData)) {
			return false;
		}

		OscData fileFormat = (OscData) value;
		String type = (String) fileFormat.get("type");
		// width and height must be present as Integers. Otherwise the value is ignored.
		Object width = fileFormat.get("width");
		Object height = fileFormat.get("height");
		if (!(width instanceof Integer) || !(height instanceof Integer)) {
			return false;
		}
		// The fields change before the type check, so they keep this size even when false is
		// returned.
		mWidth = (Integer) width;
		mHeight = (Integer) height;

		if (type != null && mWidth >= 0 && mHeight >= 0) {
			return type.equals(fileTypeString);
		}
		return false;
	}

	protected OscData sizeToOSCData(Size size, String fileTypeString) {
		OscData value = null;

		if (size == null) {
			return value;
		}

		OscData fileFormatData = new OscData();

		// The result nests the object under "fileFormat", for example {fileFormat: {type: jpeg,
		// width: 1920, height: 1080}}.
		fileFormatData.put("type", fileTypeString);
		fileFormatData.put("width", size.getWidth());
		fileFormatData.put("height", size.getHeight());
		value = new OscData("fileFormat", fileFormatData);
		return value;
	}
}
