/*
 * Reports _recordingPreviewMode from getRecordingPreviewMode and returns null when that value is
 * negative. Incoming values are ignored.
 */
package com.lge.osc.options;

public class RecordingPreviewMode extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;
		
		int previewMode = parameters.getRecordingPreviewMode();
		
		value = previewMode < 0 ? value  : new OscData("_recordingPreviewMode", previewMode);
		
		return value;
	}
}
