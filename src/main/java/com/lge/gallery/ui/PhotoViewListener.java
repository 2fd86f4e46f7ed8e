package com.lge.gallery.ui;

import android.view.MotionEvent;
import com.lge.gallery.data.core.Path;

/**
 * Callbacks raised by the photo view. onItemShown receives the item path and its index, taken from
 * a delayed handler message.
 */
public interface PhotoViewListener {
	public void onScrollStart();
	public void onScrollEnd();
	public void onPressStart();
	public void onPressEnd();
	public void onZoomStart();
	public void onZoomEnd();
	public void onPan(int x, int y);
	public void onItemShown(Path path, int indexFromFocus) ;
	public void onTouch(MotionEvent event) ;
	public void onItemHidden(Path path, int indexFromFocus);
	public void onLoadingChanged(boolean loading);
	public void onUiVisibilityChanged(boolean isUiVisible);
}
