/*
 * Shows the device settings screen (Wi-Fi name, sound and LED switches, storage, battery, auto
 * sleep, about) from values read through mPrefUtils, and sends user changes to mClientManager. It
 * also runs the Wi-Fi password change: a dialog collects the password, a broadcast and the client
 * call start the change, a progress activity started for result reports the outcome, and result
 * codes lead to a success toast, a retry dialog or a dialog that sends the user to Wi-Fi settings.
 * Two receivers live from onCreate to onDestroy and the storage receiver from onResume to onPause.
 * mLedOnChanging is shared by the LED change path and two delayed handlers, and keeps the LED
 * switch disabled while a change is pending.
 */
package com.lge.cmsettings.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutIds;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.Toasts;
import com.lge.cmsettings.ViewIdResources;
import com.lge.cmsettings.connection.WifiConnectionState;
import com.lge.cmsettings.preference.DoubleTitleListPreference;
import com.lge.resources.DialogStyler;

import java.util.Locale;
import java.util.regex.Pattern;

public class SettingMainFragment extends BaseFragment implements Preference.OnPreferenceChangeListener {

    private PreferenceCategory mDeviceCategory = null;
    private Preference mWifiPreference = null;
    SwitchPreference mSoundPreference = null;
    SwitchPreference mLedPreference = null;
    private Preference mStoragePreference = null;
    private Preference mBatteryPreference = null;
    private DoubleTitleListPreference mAutoSleepPreference = null;
    private Preference mAboutDevicePreference = null;

    /**
     * Created in onCreate but registered only in onResume and unregistered in onPause, so
     * storage-updated broadcasts trigger a refresh only while the screen is in the foreground.
     */
    private BroadcastReceiver mStorageUpdatedReceiver = null;

    /**
     * Rebuilt on every showChangePasswordDialog call. mPassword, mShowPassword and mPositiveButton
     * point into the most recently built dialog and are read by PasswordTextWatcher through its
     * fragment reference.
     */
    AlertDialog mChangePasswordDialog = null;
    private AlertDialog mChangeFailDialog = null;
    EditText mPassword = null;
    CheckBox mShowPassword = null;
    Button mPositiveButton = null;

    /**
     * Both filters are built in onCreate and their receivers stay registered until onDestroy.
     */
    private IntentFilter mPasswordIntentFilter = null;
    private IntentFilter mDirectActionIntentFilter = null;

    /**
     * True from an LED switch change until mLedTimerHandler fires about one second later. While
     * set, mSwitchRefreshHandler leaves the LED switch disabled. onResume clears it so a pending
     * change cannot keep the switch locked across a pause.
     */
    boolean mLedOnChanging = false;

    /**
     * Limits the password field to letters and digits and at most 32 characters by rolling the
     * text back to its previous value. It also enables the Save button only for 8 to 32
     * characters. The previous value is captured in beforeTextChanged and is restored by
     * onTextChanged or afterTextChanged when mIsResetText is set.
     */
    private static class PasswordTextWatcher implements TextWatcher {

        private EditText mEditText = null;
        /**
         * Holds the text as it was before the latest edit, Base64-encoded. Each rollback decodes
         * it with the same flags, so the field gets back exactly the earlier string.
         */
        private String mLastString = "";
        /**
         * Set by either check when the new text must be rolled back. It is cleared before setText
         * so that the nested watcher calls setText triggers do not roll back a second time.
         */
        private boolean mIsResetText = false;
        final SettingMainFragment fragment;

        public PasswordTextWatcher(SettingMainFragment fragment, Context context, EditText editText) {
            this.fragment = fragment;
            // Writes the context into the fragment's shared mContext field, not into a field of
            // the watcher; toasts below read it from there.
            fragment.mContext = context;
            mEditText = editText;
        }

        /**
         * Runs after each edit, including the nested edit from a rollback. It enforces the length
         * limit and then sets the Save button state from the final text.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            String szRemove = fragment.mPassword.getText().toString().trim();
            // Length is measured after trim, so surrounding spaces do not count; the regex check
            // in onTextChanged already rejects spaces.
            if (szRemove.length() > 32) {

                mIsResetText = true;
            }

            if (mIsResetText) {
                mIsResetText = false;
                mEditText.setText(new String(Base64.decode(mLastString.getBytes(), Base64.DEFAULT)));
                // Places the cursor at the end of the restored text, capped at 32. For example,
                // typing a 33rd character restores the 32-character text and puts the cursor at
                // 32.
                mEditText.setSelection(Math.min(32, mEditText.getText().length()));

                Toasts.showToast(fragment.mContext, String.format(
                        fragment.mContext.getString(StringIds.enter_up_to_num_characters),
                        32));

                // Re-reads the text so that the button decision below uses the restored value, not
                // the rejected one.
                szRemove = fragment.mPassword.getText().toString().trim();
            }

            // Null until the dialog's onShow has run, so edits made before the dialog is shown do
            // not touch the button. The trimmed length decides the state: 0 to 7 characters
            // disabled, 8 to 32 enabled, above 32 disabled.
            if (fragment.mPositiveButton != null) {
                if (szRemove.length() < 8) {
                    fragment.mPositiveButton.setEnabled(false);
                } else if (szRemove.length() <= 32) {
                    fragment.mPositiveButton.setEnabled(true);
                } else {
                    fragment.mPositiveButton.setEnabled(false);
                }

            }

        }

        /**
         * Called before each change with the old text. Saving it here is what lets the later
         * callbacks undo the change.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s != null) {
                mLastString = Base64.encodeToString(s.toString().getBytes(), Base64.DEFAULT);
            }

        }

        /**
         * Checks the whole field against the allowed characters after each change. The empty case
         * returns early, so clearing the field never triggers a rollback.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s == null || s.toString().length() <= 0) {
                return;
            }

            // The pattern allows only ASCII letters and digits. One other character, such as
            // "ab!", fails the match, shows a toast and rolls the text back.
            String pattern = "^[a-zA-Z0-9]*$";

            if (!Pattern.compile(pattern).matcher(s).matches()) {
                Toasts.showToast(fragment.mContext, StringIds.invalid_character);

                mIsResetText = true;
            }

            if (mIsResetText) {
                mIsResetText = false;
                mEditText.setText(new String(Base64.decode(mLastString.getBytes(), Base64.DEFAULT)));
                // The cursor goes to the start of the rejected edit, which is where the user was
                // typing before the rollback.
                mEditText.setSelection(start);
            }

        }
    }

    /**
     * Runs one second after a change_failed broadcast. It closes the progress screen first, then
     * shows the retry dialog.
     */
    Handler mPasswordChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideChangeProgress();
            showChangePasswordFailedDialog();
        }
    };

    /**
     * Registered in onCreate for three actions, of which only change_start and change_failed are
     * acted on. change_start is broadcast by this fragment's own Save button and opens the
     * progress screen.
     */
    private BroadcastReceiver mPasswordChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("com.lge.cmsettings.wifi_password.change_start".equals(action)) {
                    showChangeProgress();
                } else if ("com.lge.cmsettings.wifi_password.change_failed".equals(action)) {
                    // Delays the failure handling by one second instead of showing the dialog at
                    // once. The message is handled on the main thread by mPasswordChangeHandler.
                    mPasswordChangeHandler.sendEmptyMessageDelayed(0,
                            1000L);
                }
            }
        }
    };

    /**
     * Lets other components open the password dialog by broadcasting SHOW_WIFI_PASSWORD while this
     * fragment exists. Other actions are only logged.
     */
    private BroadcastReceiver mDirectActionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("com.lge.cmsettings.intent.action.SHOW_WIFI_PASSWORD".equals(action)) {
                    DebugLog.debug("CMSettings", "SHOW_WIFI_PASSWORD_DIALOG");
                    showChangePasswordDialog();
                } else {
                    DebugLog.debug("CMSettings", action);
                }
            }
        }
    };

    /**
     * The progress screen is an activity started by intent in showChangeProgress. The fragment
     * holds no reference to it and asks it to close by broadcast instead.
     */
    final void hideChangeProgress() {
        DebugLog.info("CMSettings", "");

        Intent intent = new Intent("com.lge.cmsettings.wifi_password.hide_change_progress");
        mContext.sendBroadcast(intent);
    }

    /**
     * Opens the system Wi-Fi settings. A missing settings activity is logged, and any other
     * exception only has its stack trace printed, so the fragment keeps running.
     */
    final void jumpToWifiSetting() {
        DebugLog.info("CMSettings", "");
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("CMSettings", "Cannot find Wifi Setting activity.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new password dialog every time it is called, from the settings click, the
     * direct-action broadcast or the retry button. The text watcher and the Save button reference
     * are attached in onShow because the button only exists once the dialog is shown.
     */
    final void showChangePasswordDialog() {
        DebugLog.info("CMSettings", "showChangePasswordDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(StringIds.sp_title_set_password);

        View promptsView = LayoutInflater.from(mContext).inflate(LayoutRes.change_password, null);

        // set password editText
        mPassword = (EditText) promptsView.findViewById(ViewIdResources.password);
        // Blocks long-press, which also blocks the paste menu, so typed text always passes through
        // PasswordTextWatcher.
        mPassword.setLongClickable(false);

        // set show password checkbox
        View showCheckboxLayout = promptsView
                .findViewById(ViewIdResources.change_password_checkbox_layout);
        mShowPassword = (CheckBox) promptsView.findViewById(ViewIdResources.checkbox);

        builder.setView(promptsView);

        mShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The whole checkbox row toggles the box. The box's own checked listener below then
        // switches the input type, so tapping the row or the box has the same effect.
        showCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPassword.setChecked(!mShowPassword.isChecked());
            }
        });

        // Switching between visible and hidden password input types. In the hidden case the
        // password transformation is set again explicitly so the characters are masked.
        mShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                            | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                mPassword.setSelection(mPassword.getText().length());
            }
        });

        // Save broadcasts change_start, which mPasswordChangeReceiver turns into the progress
        // screen, and then asks mClientManager to apply the password. The outcome arrives later
        // either as a change_failed broadcast or as a result code in onActivityResult.
        builder.setPositiveButton(StringIds.wifi_save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mContext.sendBroadcast(new Intent("com.lge.cmsettings.wifi_password.change_start"));
                mClientManager.changeWifiPassword(mPassword.getText().toString());
            }
        });

        builder.setNegativeButton(StringIds.cancel, null);
        mChangePasswordDialog = builder.create();
        mChangePasswordDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                DialogStyler.applyMessageStyle(mContext, dialog);
                // Save starts disabled because the field is empty; PasswordTextWatcher enables it
                // once 8 to 32 valid characters are entered.
                mPositiveButton = mChangePasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                mPositiveButton.setEnabled(false);

                mPassword.addTextChangedListener(new PasswordTextWatcher(SettingMainFragment.this, mContext, mPassword));

                // Auto show input keyboard
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPassword, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        mChangePasswordDialog.show();
    }

    /**
     * Can be reached both from mPasswordChangeHandler and from onActivityResult with result 30.
     * The isShowing guard keeps a second request from stacking a duplicate dialog.
     */
    final void showChangePasswordFailedDialog() {
        DebugLog.info("CMSettings", "showChangePasswordFailedDialog");
        
        if (mChangeFailDialog != null && mChangeFailDialog.isShowing()) {
            DebugLog.warn("CMSettings", "Change fail dialog already showing. skip request.");
            
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(StringIds.sc_note);
        // The message is a format string filled with the device name string. Retry dismisses this
        // dialog and builds a new password dialog.
        builder.setMessage(String.format(
                mContext.getString(StringIds.cannot_set_password_for_device),
                mContext.getString(StringIds.sp_360_cam)));

        builder.setPositiveButton(StringIds.retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                showChangePasswordDialog();
            }
        });
        builder.setNegativeButton(StringIds.cancel, null);

        mChangeFailDialog = builder.create();
        mChangeFailDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                DialogStyler.applyMessageStyle(mContext, dialog);
            }
        });
        mChangeFailDialog.show();
    }

    /**
     * Request code 2000 ties the progress activity's result to the handling in onActivityResult.
     */
    final void showChangeProgress() {
        DebugLog.info("CMSettings", "showChangeProgress");
        final Intent intent = new Intent("com.lge.cmsettings.intent.action.SHOW_CHANGE_PROGRESS");

        try {
            startActivityForResult(intent, 2000);
        } catch (ActivityNotFoundException e) {
            DebugLog.error("CMSettings", "Cannot find ProgressBar activity.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the progress activity returns 31. While it is visible, WifiConnectionState blocks
     * disconnection handling, and dismissal by any button or by cancel lifts the block.
     */
    private void showForgotWifiDialog() {
        DebugLog.info("CMSettings", "showForgotWifiDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(StringIds.sc_forget_wifi_title);
        // The message names the current SSID taken from mPrefUtils, and Settings opens the system
        // Wi-Fi settings.
        builder.setMessage(String.format(mContext.getString(StringIds.lcm_guide_to_settings_desc),
                mPrefUtils.getSsid()));
        builder.setPositiveButton(StringIds.settings_label, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                jumpToWifiSetting();
            }
        });
        // Cancel broadcasts check_connection so the connection state is checked again after the
        // user declines to go to settings.
        builder.setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mContext.sendBroadcast(new Intent(
                        "com.lge.cmsettings.intent.action.check_connection"));
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface di) {
                DialogStyler.applyMessageStyle(mContext, di);
                WifiConnectionState.setBlockDisconnected(true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                WifiConnectionState.setBlockDisconnected(false);
            }
        });
        dialog.show();

    }

    /**
     * The storage row is disabled only when its summary text equals the localized "not inserted"
     * string. Any other text, including null, leaves it enabled.
     */
    private void updateStorageEnable(String currentStorage) {
        String noStorage = getString(StringIds.not_inserted);
        if (noStorage != null && noStorage.equals(currentStorage)) {
            DebugLog.debug("CMSettings", "Storage Preference set disable");
            mStoragePreference.setEnabled(false);
        } else {
            DebugLog.debug("CMSettings", "Storage Preference set enable");
            mStoragePreference.setEnabled(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.debug("CMSettings", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only request 2000, from the password progress screen, is handled. Result 30 shows the retry
     * dialog, 31 shows the forgot-Wi-Fi dialog and RESULT_OK shows a success toast. Any other code
     * for 2000, such as a cancel, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug("CMSettings", "");

        if (2000 == requestCode) {
            if (resultCode == 30) {
                DebugLog.warn("CMSettings",
                        "Password change request failed. show fail dialog.");
                showChangePasswordFailedDialog();
            } else if (resultCode == 31) {
                DebugLog.warn("CMSettings",
                        "Local configuration update request failed. show forgot wifi dialog");
                showForgotWifiDialog();
            } else if (resultCode == android.app.Activity.RESULT_OK) {
                DebugLog.info("CMSettings", "Password change request complete.");
                Toasts.showToast(mContext, StringIds.lcm_password_set);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads every summary for the new configuration and lets the auto sleep preference refresh
     * its dialog, which may be open.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onUiUpdated();
        mAutoSleepPreference.refreshDialog();
    }

    /**
     * Loads the preference layout, caches each preference by key and wires change listeners. It
     * then registers the password and direct-action receivers, which onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.debug("CMSettings", "onCreate");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(LayoutIds.settings_main);

        // Clears any disconnection block that a forgot-Wi-Fi dialog of an earlier instance could
        // have left set.
        WifiConnectionState.setBlockDisconnected(false);

        mDeviceCategory = (PreferenceCategory) findPreference("category_device");
        mWifiPreference = findPreference("wifi");
        
        mSoundPreference = (SwitchPreference) findPreference("sound");
        mLedPreference = (SwitchPreference) findPreference("led");
        mStoragePreference = findPreference("storage");
        mBatteryPreference = findPreference("battery");
        mAutoSleepPreference = (DoubleTitleListPreference) findPreference("auto_sleep");
        mAboutDevicePreference = findPreference("about_device");

        mSoundPreference.setOnPreferenceChangeListener(this);
        mLedPreference.setOnPreferenceChangeListener(this);
        // The LED row is taken out first and added back below only when mPrefUtils reports LED
        // support. onUiUpdated repeats the same check on every refresh.
        mDeviceCategory.removePreference(mLedPreference);

        mAutoSleepPreference.setOnPreferenceChangeListener(this);
        mAutoSleepPreference.setPrimaryText(getString(StringIds.auto_sleep));
        mAutoSleepPreference.setSecondaryText(getString(StringIds.auto_sleep_dialog_message));

        // Locale reports Hebrew with the code "iw", so this compare is how the Hebrew title is
        // picked.
        if ("iw".equals(Locale.getDefault().getLanguage())) {
            DebugLog.info("CMSettings", "set About 360 CAM token as hebrew.");
            mAboutDevicePreference.setTitle(StringIds.hebrew_about_360_cam);
        }

        // A storage update only triggers a new storage request to mClientManager. The screen
        // itself is redrawn when onUiUpdated is called.
        mStorageUpdatedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                mClientManager.updateStorage();
            }
        };

        mPasswordIntentFilter = new IntentFilter();
        mPasswordIntentFilter.addAction("com.lge.cmsettings.wifi_password.change_start");
        mPasswordIntentFilter.addAction("com.lge.cmsettings.wifi_password.change_failed");
        mPasswordIntentFilter.addAction("com.lge.cmsettings.intent.action.connected");

        mContext.registerReceiver(mPasswordChangeReceiver, mPasswordIntentFilter);

        mDirectActionIntentFilter = new IntentFilter();
        mDirectActionIntentFilter.addAction("com.lge.cmsettings.intent.action.SHOW_WIFI_PASSWORD");

        mContext.registerReceiver(mDirectActionReceiver, mDirectActionIntentFilter);

        // LED Control
        if(mPrefUtils.isLedSettingSupported()) {
            mDeviceCategory.addPreference(mLedPreference);
        }
        else
        {
            mDeviceCategory.removePreference(mLedPreference);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters the two receivers registered in onCreate. Each register must be matched exactly
     * once, or unregisterReceiver throws.
     */
    @Override
    public void onDestroy() {
        DebugLog.debug("CMSettings", "onDestroy");
        super.onDestroy();
        mContext.unregisterReceiver(mPasswordChangeReceiver);
        mContext.unregisterReceiver(mDirectActionReceiver);
    }

    /**
     * Matches the storage receiver registration in onResume.
     */
    @Override
    public void onPause() {
        DebugLog.debug("CMSettings", "onPause");
        super.onPause();
        mContext.unregisterReceiver(mStorageUpdatedReceiver);

    }

    /**
     * Sends each change to mClientManager by preference key. Returning true lets the preference
     * store and show the new value right away, before the device confirms it.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        DebugLog.info("CMSettings", "preference : " + preference + ", newValue : "
                + newValue.toString());

        if ("sound".equals(preference.getKey())) {
            mClientManager.setSound(((Boolean) newValue).booleanValue());

        } else if ("auto_sleep".equals(preference.getKey())) {
            // The auto sleep value arrives as a string and is parsed to an int; a value that is
            // not a number would throw here.
            mClientManager.setAutoSleep(Integer.valueOf(newValue.toString()).intValue());
        } else if ("led".equals(preference.getKey())) {
            // Locks the LED switch for one second. mLedTimerHandler re-enables it, and
            // mSwitchRefreshHandler will not enable it while mLedOnChanging is set.
            mLedOnChanging = true;
            mLedPreference.setEnabled(false);
            mClientManager.setLed(((Boolean) newValue).booleanValue());
            mLedTimerHandler.sendEmptyMessageDelayed(1001,
                    1000L);
            
        }
        return true;
    }

    /**
     * Only the Wi-Fi row has custom click handling, which opens the password dialog; every click
     * is still passed to the superclass.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        DebugLog.info("CMSettings", "preference : " + preference);
        if (mWifiPreference.getKey().equals(preference.getKey())) {
            showChangePasswordDialog();
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Registers the storage receiver, asks for fresh battery data and clears any pending LED lock.
     * It then schedules a switch refresh after 100 ms.
     */
    @Override
    public void onResume() {
        DebugLog.debug("CMSettings", "onResume");
        super.onResume();
        
        mContext.registerReceiver(mStorageUpdatedReceiver, new IntentFilter(
                "com.lge.cmsettings.intent.action.storage_info_updated"));
        mClientManager.updateBattery();
        mLedOnChanging = false;
        mSwitchRefreshHandler.sendEmptyMessageDelayed(1000,
                100L);
    }

    /**
     * Copies the values cached in mPrefUtils into every row: SSID, switch states, storage,
     * battery, auto sleep and about summary. It then schedules a switch refresh so the switches
     * redraw with their new checked state.
     */
    @Override
    public void onUiUpdated() {
        DebugLog.debug("CMSettings", "onUiUpdated");
        mWifiPreference.setSummary(mPrefUtils.getSsid());
        mSoundPreference.setChecked(mPrefUtils.isSoundOn());
        mLedPreference.setChecked(mPrefUtils.isLedOn());

        if(mPrefUtils.isLedSettingSupported()) {
            mDeviceCategory.addPreference(mLedPreference);
        }
        else
        {
            mDeviceCategory.removePreference(mLedPreference);
        }

        String currentStorage = mPrefUtils.getTotalStorageText();
        mStoragePreference.setSummary(currentStorage);

        updateStorageEnable(currentStorage);

        mBatteryPreference.setSummary(mPrefUtils.getBatteryText());
        mAutoSleepPreference.setValue(mPrefUtils.getAutoSleep());
        mAutoSleepPreference.setSummary(mPrefUtils.getAutoSleepLabel());
        mAboutDevicePreference.setSummary(mPrefUtils.getAboutSummary());

        mSwitchRefreshHandler.sendEmptyMessageDelayed(1000,
                100L);
    }

    /**
     * For message 1000 it toggles each switch disabled and then enabled. Each call changes the
     * enabled state, so the preference redraws its view. The LED switch is left disabled while an
     * LED change is pending.
     */
    private Handler mSwitchRefreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                DebugLog.debug("CMSettings", "");
                mSoundPreference.setEnabled(false);
                mSoundPreference.setEnabled(true);
                mLedPreference.setEnabled(false);
                if (!mLedOnChanging) {
                    mLedPreference.setEnabled(true);
                }

            }
        }
    };

    /**
     * Message 1001 is posted one second after an LED change. It ends the lock by clearing
     * mLedOnChanging and enabling the LED switch.
     */
    private Handler mLedTimerHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                DebugLog.debug("CMSettings", "");
                
                if(mLedOnChanging)
                {
                    mLedOnChanging = false;
                }
                
                mLedPreference.setEnabled(true);
            }
        }
    };

}
