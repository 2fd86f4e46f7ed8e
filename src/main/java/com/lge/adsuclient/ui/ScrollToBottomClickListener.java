/*
 * On click, posts a ScrollToBottomRunnable to the scroll view with no delay; the runnable later
 * reads this listener's scrollView and layout fields to perform the scroll.
 */
package com.lge.adsuclient.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class ScrollToBottomClickListener
    implements View.OnClickListener
{
	final DmDialogView view;
	final ScrollView scrollView;
	final LinearLayout layout;

	ScrollToBottomClickListener(DmDialogView dialogView, ScrollView scrollView, LinearLayout layout) {
		view = dialogView;
		this.scrollView = scrollView;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		scrollView.postDelayed(new ScrollToBottomRunnable(this), 0L);
	}
}
