/*
 * Pager adapter backed by two parallel lists that addFragment fills together, so index i in each
 * describes the same page. getItem returns the stored fragment rather than building one. setTitle
 * updates the title list and, once the activity's tab bar exists, its tab text.
 */
package com.lge.gallery.rc.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TabPagerAdapter extends FragmentPagerAdapter {
    final SlidingListActivity activity;
    public final List<AbstractListFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public void setTitle(int position, String title) {
        // The position must already exist, since set does not grow the list.
        this.titles.set(position, title);
        if (this.activity.tabBar != null) {
            this.activity.tabBar.setTabText(position, title);
        }
    }

    public TabPagerAdapter(SlidingListActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    public void addFragment(AbstractListFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public AbstractListFragment getFragment(int position) {
        return this.fragments.get(position);
    }
}
