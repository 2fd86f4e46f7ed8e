/*
 * Forwards each page selection to Help.showPage so the buttons and dots follow swipes as well as
 * button taps; scroll callbacks are ignored.
 */
package com.lge.cam.help;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {

    final Help help;

    PageChangeListener(Help help) {
        this.help = help;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        help.showPage(position);
    }
}
