/*
 * Smooth-scrolls the listener's scroll view to layout's top edge, which getTop measures within
 * layout's own parent, then gives the scroll view focus.
 */
package com.lge.cam.intro;

class ScrollToTopRunnable2 implements Runnable {
    private final ScrollToTermsClickListener2 scrollTrigger;

    ScrollToTopRunnable2(ScrollToTermsClickListener2 scrollTrigger) {
        this.scrollTrigger = scrollTrigger;
    }

    @Override
    public void run() {
        scrollTrigger.scrollView.smoothScrollTo(0, scrollTrigger.layout.getTop());
        scrollTrigger.scrollView.requestFocus();
    }
}
