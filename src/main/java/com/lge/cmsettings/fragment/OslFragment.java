/*
 * Loads the open-source-license preference list and formats the manager and device entry titles
 * with the app and camera names. Clicks are only logged and then passed to the base class.
 */
package com.lge.cmsettings.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.lge.cmsettings.LayoutIds;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.StringIds;

public class OslFragment extends BaseFragment {
    private Preference mOslManager = null;
    private Preference mOslDevice = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(LayoutIds.osl);

        mOslManager = findPreference("osl_360_cam_manager");
        mOslDevice = findPreference("osl_360_cam_device");

        // Both entries must exist in the osl resource; a missing key leaves a null here.
        mOslManager.setTitle(String.format(mContext.getString(StringIds.osl_manager_app), mContext.getString(StringIds.sp_cam_manager)));
        mOslDevice.setTitle(String.format(mContext.getString(StringIds.osl_device), mContext.getString(StringIds.sp_360_cam)));
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        DebugLog.info("CMSettings", "preference : " + preference);
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * No screen state depends on storage or device updates, so there is nothing to refresh.
     */
    @Override
    public void onUiUpdated() {
        //Do nothing
    }
}
