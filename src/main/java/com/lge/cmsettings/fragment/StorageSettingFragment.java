/*
 * Storage settings screen with a storage information entry and a format entry. While resumed, a
 * receiver listens for the storage-info-updated broadcast and asks the inherited client manager to
 * update storage. onUiUpdated redraws the screen from the inherited mPrefUtils values. It disables
 * formatting when the total space is zero. Tapping format shows an error dialog for USB storage
 * and otherwise a confirmation dialog, whose positive button calls eraseStorage.
 */
package com.lge.cmsettings.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;

import com.lge.cmsettings.LayoutIds;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.preference.StorageInfoPreference;
import com.lge.resources.DialogStyler;

public class StorageSettingFragment extends BaseFragment {
    private StorageInfoPreference mStorageInfo = null;
    private Preference mFormatSdCard = null;
    /**
     * Created once in onCreate, registered in onResume and unregistered in onPause, so each
     * registration is paired with one removal.
     */
    private BroadcastReceiver mStorageUpdatedReceiver = null;

    private void showEraseConfirmDialog() {
        DebugLog.info("CMSettings", "showEraseConfirmDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogLayout = inflater.inflate(LayoutRes.erase_dialog_body, null);
        builder.setView(dialogLayout);

        // Erasing happens only on the positive button; the negative button has no listener and
        // just dismisses the dialog.
        builder.setPositiveButton(StringIds.format, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mClientManager.eraseStorage();
            }
        });
        builder.setNegativeButton(StringIds.cancel, null);

        AlertDialog dialog = builder.create();
        // Styling is applied once the dialog is shown, after create() has built its views.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                DialogStyler.applyMessageStyle(mContext, dialogInterface);
            }
        });
        dialog.show();
    }

    private void showErrorDialog() {
        DebugLog.info("CMSettings", "showErrorDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(StringIds.sp_dlg_note_NORMAL);
        builder.setMessage(StringIds.cannot_erase_sd_card);
        // Empty listener: OK only dismisses the note.
        builder.setPositiveButton(StringIds.dlg_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                DialogStyler.applyMessageStyle(mContext, dialogInterface);
            }
        });
        dialog.show();
    }

    private void updateFormatEnable() {
        long totalSpace = mPrefUtils.getTotalSpace();
        // A total of zero is treated as no card inserted. The entry is disabled with the "not
        // inserted" summary, and any non-zero total re-enables it and clears the summary.
        if (totalSpace == 0) {
            DebugLog.debug("CMSettings", "Format SD Card Preference set disable");
            mFormatSdCard.setEnabled(false);
            mFormatSdCard.setSummary(StringIds.not_inserted);
        } else {
            DebugLog.debug("CMSettings", "Format SD Card Preference set enable");
            mFormatSdCard.setEnabled(true);
            mFormatSdCard.setSummary("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(LayoutIds.storage);

        mStorageInfo = (StorageInfoPreference) findPreference("storage_info");
        mFormatSdCard = findPreference("erase_sd_card");

        mStorageUpdatedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver does not redraw anything itself; it only asks the client manager to
                // update storage.
                mClientManager.updateStorage();
            }
        };
    }

    @Override
    public void onPause() {
        DebugLog.debug("CMSettings", "onPause");
        super.onPause();
        // Matches the registration in onResume and runs on every pause, so the receiver is never
        // left registered while the fragment is in the background.
        mContext.unregisterReceiver(mStorageUpdatedReceiver);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        DebugLog.info("CMSettings", "preference : " + preference);

        String key = preference.getKey();
        if ("erase_sd_card".equals(key)) {
            // Storage reported as "USB" is not erased from here; the user gets the error dialog
            // instead. The click still goes on to the base class below.
            if ("USB".equals(mPrefUtils.getStorageType())) {
                showErrorDialog();
            } else {
                showEraseConfirmDialog();
            }
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        mContext.registerReceiver(mStorageUpdatedReceiver,
                new IntentFilter("com.lge.cmsettings.intent.action.storage_info_updated"));
        // Redraws immediately on resume so the screen shows the stored values before any update
        // broadcast arrives.
        onUiUpdated();
    }

    @Override
    public void onUiUpdated() {
        DebugLog.debug("CMSettings", "onUiUpdated");
        // Title and summary come from the stored size texts, and the progress bar and format entry
        // state are refreshed from the same stored values.
        mStorageInfo.setTitle(mPrefUtils.getTotalSizeText());
        mStorageInfo.setSummary(mPrefUtils.getTotalStorageText());
        mStorageInfo.refreshProgress();
        updateFormatEnable();
    }
}
