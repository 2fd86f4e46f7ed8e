/*
 * Smoothly scrolls the listener's scroll view until the layout's top edge reaches the view's top,
 * then requests focus for the scroll view.
 */
package com.lge.adsuclient.ui;

class ScrollToBottomRunnable
    implements Runnable
{
	final ScrollToBottomClickListener scrollToBottomClickListener;

	ScrollToBottomRunnable(ScrollToBottomClickListener listener) { scrollToBottomClickListener = listener; }

	@Override
	public void run() {
		scrollToBottomClickListener.scrollView.smoothScrollTo(0, scrollToBottomClickListener.layout.getTop());
		scrollToBottomClickListener.scrollView.requestFocus();
	}
}
