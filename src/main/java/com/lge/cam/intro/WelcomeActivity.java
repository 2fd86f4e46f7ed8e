package com.lge.cam.intro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lge.cam.LayoutRes;
import com.lge.cam.ViewIds;

/**
 * First-run welcome, started by ManagerMainActivity for request code 9. Its start button returns
 * RESULT_OK; leaving it with Back returns RESULT_CANCELED.
 */
public class WelcomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_welcome);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.welcome_container, new WelcomeFragment(), WelcomeFragment.TAG)
                    .commit();
        }
    }
}
