/*
 * Terms-of-use consent screen for the manager app, with a description, an agree checkbox, a row
 * that requests the terms page by broadcast, and Cancel and OK buttons. Each change of the
 * checkbox is written to CmSettingsPreferences at once, and onResume restores the box from that
 * value. OK with the box ticked stores consent and goes back. OK without it opens a confirmation;
 * accepting it disables the current Wi-Fi network, resets onboarding in CameraPrefs and finishes
 * the activities sharing this one's affinity. Helpers are built in onAttach, and views are bound
 * in onViewCreated before onResume reads mAgree.
 */
package com.lge.cmsettings.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.ViewIdResources;
import com.lge.cmsettings.connection.WifiHelper;
import com.lge.cmsettings.preference.CmSettingsPreferences;
import com.lge.resources.DialogStyler;

public class LegalDocumentsFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "CMSettings";

    protected Context mContext = null;
    WifiHelper mManager = null;
    CmSettingsPreferences mPrefUtil = null;
    CameraPrefs mManagerPrefUtil = null;

    private TextView mLegalDocTextView = null;
    private View mCheckBoxLayout = null;
    private CheckBox mAgree = null;
    private View mTouPrefLayout = null;
    private Button mCancelButton = null;
    private Button mOkButton = null;

    public LegalDocumentsFragment() {
        super();
    }

    /**
     * An unticked box leads to the close confirmation instead of leaving. A ticked box stores
     * consent and goes back like the back key.
     */
    private void onOkButtonClicked() {
        if (!mAgree.isChecked()) {
            showDisagreeConfirmDialog();
        } else {
            mPrefUtil.setTouAgreed(true);
            ((Activity) mContext).onBackPressed();
        }
    }

    private void showDisagreeConfirmDialog() {
        DebugLog.info(TAG, "showDisagreeConfirmDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(StringIds.lcm_legal_documents);
        builder.setMessage(StringIds.app_closes_if_disagreed);
        // Accepting disagreement dismisses the dialog first, then drops the current network,
        // resets onboarding, and finishAffinity closes this activity and those below it with the
        // same affinity.
        builder.setPositiveButton(StringIds.lcm_close_disagree, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebugLog.warn(TAG, "Finish manager app ToU disagree confirm.");
                dialog.dismiss();
                mManager.disableCurrentNetwork();
                mManagerPrefUtil.resetOnboarding();
                ((Activity) mContext).finishAffinity();
            }
        });
        // A null listener just dismisses the dialog, so the checkbox keeps its state.
        builder.setNegativeButton(StringIds.cancel, null);
        AlertDialog dialog = builder.create();
        // Styling runs in the show callback, after the dialog's views have been created.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                DialogStyler.applyMessageStyle(mContext, dialog);
            }
        });
        dialog.show();
    }


    protected void initButton(View v) {
        mCancelButton = (Button) v.findViewById(ViewIdResources.cancel_btn);
        mCancelButton.setText(getString(StringIds.cancel));
        mCancelButton.setOnClickListener(this);

        mOkButton = (Button) v.findViewById(ViewIdResources.ok_btn);
        mOkButton.setText(getString(StringIds.dlg_ok));
        mOkButton.setOnClickListener(this);
    }

    protected void initView(View view) {
        mLegalDocTextView = (TextView) view.findViewById(ViewIdResources.legal_document_textview);
        // The description string has a format placeholder, which is filled with the manager app's
        // name.
        mLegalDocTextView.setText(String.format(getString(StringIds.legal_documents_for_manager_description),
                getString(StringIds.sp_cam_manager)));

        mCheckBoxLayout = view
                .findViewById(ViewIdResources.i_agree_checkbox_layout);
        mAgree = (CheckBox) view.findViewById(ViewIdResources.i_agree_checkbox);
        // Tapping anywhere on the checkbox row toggles the box through onClick, so the whole row
        // acts as the touch target.
        mCheckBoxLayout.setOnClickListener(this);
        mTouPrefLayout = view
                .findViewById(ViewIdResources.terms_of_use_preference_item_layout);
        mTouPrefLayout.setOnClickListener(this);
        mAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change of state writes the agreed flag at once, including one made when
                // onResume restores the box.
                mPrefUtil.setTouAgreed(isChecked);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.debug(TAG, "");
        mContext = activity;
        mManager = new WifiHelper(mContext);
        mPrefUtil = new CmSettingsPreferences(mContext);
        mManagerPrefUtil = CameraPrefs.getInstance();
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug(TAG, "");
        if (v != null) {
            if (v.getId() == ViewIdResources.ok_btn) {
                onOkButtonClicked();
            } else if (v.getId() == ViewIdResources.cancel_btn) {
                // Cancel also stores consent as true before going back, so leaving by Cancel is
                // recorded the same as agreeing.
                mPrefUtil.setTouAgreed(true);
                ((Activity) mContext).onBackPressed();
            } else if (v.getId() == ViewIdResources.i_agree_checkbox_layout) {
                mAgree.setChecked(!mAgree.isChecked());
            } else if (v.getId() == ViewIdResources.terms_of_use_preference_item_layout) {
                // The terms page is only requested here; whichever receiver handles this action
                // opens it.
                mContext.sendBroadcast(new Intent("com.lge.cmsettings.show.tou_fragment"));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The instance survives configuration changes, and initView binds the views again on each
        // onViewCreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        DebugLog.debug(TAG, "");

        View v = inflater.inflate(LayoutRes.legal_documents_agree, container, false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isTouAgree = mPrefUtil.isTouAgreed();
        DebugLog.debug(TAG, "isTouAgree : " + isTouAgree);

        // This needs mAgree bound by onViewCreated, which runs before onResume in the fragment
        // lifecycle.
        mAgree.setChecked(isTouAgree);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initButton(view);
    }

}
