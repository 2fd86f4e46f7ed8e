package com.lge.cam.help;

import android.support.v4.c.az;
import android.support.v4.c.bl;
import android.support.v4.c.ca;

import java.util.List;

/**
 * Serves a fixed, prebuilt list of fragments. a(position) indexes the list and b() returns its
 * size. The list is kept by reference.
 */
public class FragmentAdapter<T extends az> extends ca {

    private List<T> fragments;

    FragmentAdapter(bl fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public T a(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
}
