/*
 * Device information screen that shows the model name, software version and serial number from
 * CmSettingsPreferences as preference summaries.
 */
package com.lge.cmsettings.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutIds;

public class DeviceInfoFragment extends BaseFragment {

    private Preference mModelName = null;
    private Preference mSoftwareVersion = null;
    private Preference mSerialNumber = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(LayoutIds.device_info);

        // findPreference returns null for an unknown key, so onUiUpdated needs these keys to exist
        // in the device_info resource.
        mModelName = findPreference("model_name");
        mSoftwareVersion = findPreference("software_version");
        mSerialNumber = findPreference("serial_number");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are filled once on resume; later changes come through the base receiver,
        // which super.onResume registered.
        onUiUpdated();
    }

    @Override
    public void onUiUpdated() {
        DebugLog.debug(TAG, "onUiUpdated");
        mModelName.setSummary(mPrefUtils.getModelName());
        mSoftwareVersion.setSummary(mPrefUtils.getSoftwareVersion());
        mSerialNumber.setSummary(mPrefUtils.getSerialNumber());
    }
}
