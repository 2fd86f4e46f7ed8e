/*
 * Callback that takes an integer code reporting a preview error.
 */
package com.lge.osc.previewplayer;

public interface PreviewPlayerErrorListener {
	public void onPreviewError(int msg);
}
