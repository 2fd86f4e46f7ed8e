/*
 * Builds the legal-information preference list and gives both manager legal-document entries the
 * same title, formatted with the app name. It then uses the inherited mGdprPrefUtils to keep only
 * one of them. Under GDPR it removes the plain entry. Otherwise it removes the GDPR entry and the
 * agreement history.
 */
package com.lge.cmsettings.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.lge.cmsettings.LayoutIds;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.StringIds;

public class LegalInfoFragment extends BaseFragment {
    protected final String TAG = "CMSettings";

    private Preference mLegalDocumentsForManager = null;
    private Preference mLegalDocumentsForManagerGdpr = null;
    private Preference mAgreementHistory = null;

    private final String KEY_LEGAL_DOCUMENTS = "legal_documents_for_manager";
    private final String KEY_LEGAL_DOCUMENTS_GDPR = "legal_documents_for_manager_gdpr";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(LayoutIds.legal_info);

        // Legal documents for Manager app
        mLegalDocumentsForManager = findPreference(KEY_LEGAL_DOCUMENTS);
        mLegalDocumentsForManagerGdpr = findPreference(KEY_LEGAL_DOCUMENTS_GDPR);
        // Both entries get the same title because only one stays on screen.
        mLegalDocumentsForManager.setTitle(String.format(mContext.getString(StringIds.legal_documents_for_manager), mContext.getString(StringIds.sp_cam_manager)));
        mLegalDocumentsForManagerGdpr.setTitle(String.format(mContext.getString(StringIds.legal_documents_for_manager), mContext.getString(StringIds.sp_cam_manager)));

        mAgreementHistory = findPreference("agreement_history");

        // Each preference found above must exist in the legal_info resource, or these calls fail
        // on null.
        if (mGdprPrefUtils.isGdpr()) {
            getPreferenceScreen().removePreference(mLegalDocumentsForManager);
        } else {
            getPreferenceScreen().removePreference(mLegalDocumentsForManagerGdpr);
            getPreferenceScreen().removePreference(mAgreementHistory);
        }
    }

    @Override
    public void onUiUpdated() {
        DebugLog.debug(TAG, "onUiUpdated");
    }
}
