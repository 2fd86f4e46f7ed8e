/*
 * Shows one help page by inflating the layout resource passed in through newInstance.
 */
package com.lge.cam.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HelpPageFragment extends Fragment {

    private int layoutRes;

    public static HelpPageFragment newInstance(HelpPage page) {
        HelpPageFragment fragment = new HelpPageFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments bundle lets the framework restore it when it recreates
        // the fragment; onCreate reads it back under the same key.
        bundle.putInt("layout", page.getLayoutRes());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layoutRes = this.getArguments().getInt("layout");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);

        // A clickable root consumes touches so they do not reach views behind the page.
        view.setClickable(true);
        return view;
    }
}
