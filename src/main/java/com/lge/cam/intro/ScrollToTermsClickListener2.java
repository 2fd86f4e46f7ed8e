/*
 * Click handler for the underlined jump links inside a terms page. It hands the scroll view and
 * target layout to a ScrollToTopRunnable2.
 */
package com.lge.cam.intro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class ScrollToTermsClickListener2 implements View.OnClickListener {
    final TermsFragment termsFragment;
    final ScrollView scrollView;
    final LinearLayout layout;

    ScrollToTermsClickListener2(TermsFragment termsFragment, ScrollView scrollView, LinearLayout layout) {
        this.termsFragment = termsFragment;
        this.scrollView = scrollView;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // A zero delay still queues the scroll, so it runs from the message queue after this click
        // has been handled.
        scrollView.postDelayed(new ScrollToTopRunnable2(this), 0);
    }
}
