package com.lge.cam.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed, prebuilt list of fragments. getItem(position) indexes the list and getCount() returns its
 * size. The list is kept by reference.
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> fragments;

    FragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public T getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
