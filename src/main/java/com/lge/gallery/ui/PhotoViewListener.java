package com.lge.gallery.ui;

import android.view.MotionEvent;
import com.lge.gallery.data.core.Path;

/**
 * Callbacks raised by the photo view. onDeleteImage receives the item path and its index, taken
 * from a delayed handler message.
 */
public interface PhotoViewListener {
	public void onLayoutChanged();
	public void onUndoDeleteImage();
	public void onCommitDeleteImage();
	public void onFocusLost();
	public void onFocusRecovered();
	public void resetBars();
	public void onSingleTapUp(int x, int y);
	public void onDeleteImage(Path path, int indexFromFocus) ;
	public void onUserTouch(MotionEvent event) ;
	public void onMediaItemChanged(Path path, int indexFromFocus);
	public void onFocusChanged(boolean focused);
	public void onVisibleInitiallyChanged(boolean visible);
	public void onViewStateChanged(int state);
}
