/*
 * Click handler for the go-to rows in a terms view. It holds the scroll view and target layout,
 * and on each click it posts a ScrollToTopRunnable so the scroll runs from the message queue after
 * the click returns.
 */
package com.lge.cam.intro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class ScrollToTermsClickListener implements View.OnClickListener {
    final GdprTermsFragment termsFragment;
    final ScrollView scrollView;
    final LinearLayout contentLayout;

    ScrollToTermsClickListener(GdprTermsFragment fragment, ScrollView scrollView, LinearLayout contentLayout) {
        this.termsFragment = fragment;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
    }

    public void onClick(View v) {
        this.scrollView.postDelayed(new ScrollToTopRunnable(this), 0);
    }
}
