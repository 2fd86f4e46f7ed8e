/*
 * Smoothly scrolls the held scroll view to the target layout's getTop offset, measured within that
 * layout's parent, then gives the scroll view focus.
 */
package com.lge.cam.intro;

class ScrollToTopRunnable implements Runnable {
    final ScrollToTermsClickListener clickListener;

    ScrollToTopRunnable(ScrollToTermsClickListener scrollToTermsClickListener) {
        this.clickListener = scrollToTermsClickListener;
    }

    public void run() {
        this.clickListener.scrollView.smoothScrollTo(0, this.clickListener.contentLayout.getTop());
        this.clickListener.scrollView.requestFocus();
    }
}
