/*
 * Callbacks that a RepeatingImageButton sends on press, on each repeat while held, when a long
 * press is cancelled, and on release.
 */
package com.lge.vrplayer.ui.imagebutton;

import android.view.View;

public interface RepeatListener {

	void onPress(View view);
	
	/**
	 * repeatCount == -1 means the last one.
	 */
	public void onRepeat(View view, long currentDuration, int repeatCount);

	public void onCancel(View view);
	
	public void onRelease(View view, boolean repeated);
}
