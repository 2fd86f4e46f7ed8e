/*
 * Builds the welcome page's view and wires its start button to a WelcomeAgreeClickListener that
 * holds this fragment.
 */
package com.lge.cam.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lge.cam.LayoutRes;
import com.lge.cam.ViewIds;

/**
 * Shows the welcome text and image; the start button marks the welcome as done.
 */
public class WelcomeFragment extends Fragment {

    /**
     * WelcomeActivity adds the fragment under this tag.
     */
    public static final String TAG = WelcomeFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(LayoutRes.fragment_welcome, container, false);
        view.findViewById(ViewIds.welcome_goto_next).setOnClickListener(new WelcomeAgreeClickListener(this));
        return view;
    }
}
