package com.lge.gallery.rc.app;

import android.support.v4.view.ff;

import com.lge.gallery.rc.helper.UserLogHelper;

class PagerChangeListener extends ff {
    final SlidingListActivity activity;

    PagerChangeListener(SlidingListActivity slidingListActivity) {
        this.activity = slidingListActivity;
    }

    @Override
    public void b(int position) {
        super.b(position);

        AbstractListFragment abstractListFragment =
                activity.pagerAdapter.getFragment(position==0?1:0);
        abstractListFragment.finishSelectionMode();

        abstractListFragment =
                activity.pagerAdapter.getFragment(position);
        UserLogHelper.sendUserLog(this.activity.getApplicationContext(),
                abstractListFragment.getAnalyticsName(), null);
    }
}
