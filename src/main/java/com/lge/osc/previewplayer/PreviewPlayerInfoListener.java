/*
 * Callback that takes an integer code reporting preview information.
 */
package com.lge.osc.previewplayer;

public interface PreviewPlayerInfoListener {
	public void onPreviewInfo(int msg);
}
