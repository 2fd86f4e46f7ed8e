/*
 * Page listener for a two-tab pager: when a page is selected, it ends selection mode in the other
 * tab and logs the newly shown tab under its analytics name.
 */
package com.lge.gallery.rc.app;

import android.support.v4.view.ViewPager;

import com.lge.gallery.rc.helper.UserLogHelper;

class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SlidingListActivity activity;

    PagerChangeListener(SlidingListActivity slidingListActivity) {
        this.activity = slidingListActivity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Pages pair as 0 and 1: selecting 1 finishes tab 0's mode, and selecting any other
        // position finishes tab 1's.
        AbstractListFragment abstractListFragment =
                activity.pagerAdapter.getFragment(position==0?1:0);
        abstractListFragment.finishSelectionMode();

        abstractListFragment =
                activity.pagerAdapter.getFragment(position);
        UserLogHelper.sendUserLog(this.activity.getApplicationContext(),
                abstractListFragment.getAnalyticsName(), null);
    }
}
