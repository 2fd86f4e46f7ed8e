/*
 * Builds and shows the player's option-menu dialogs: media details, the after-play action, a
 * settings list, play speed and brightness. Each draw method creates a fresh AlertDialog and keeps
 * the newest one in a field. User choices, seek bar moves and button presses are forwarded to the
 * OptionMenuUIProcInterface given at construction. Most close paths, whether by button or by
 * cancel, end with resumeByOptionMenu. The stand-alone flag from VideoPlayer3DSettings decides
 * whether views come from ThemeDialogHelper or from layout resources.
 */
package com.lge.vrplayer.ui.optionui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

import java.util.Locale;

public class OptionMenuUIProc {
    private static final String TAG = "OptionMenuUIProc";

    private Context mContext;

    /**
     * mBrightnessDialog is read back by updateBrightnessDialogTitle, and mSettingsDialog by the
     * settings item listener.
     */
    private AlertDialog mDetailsDialog;
    private AlertDialog mAfterPlayDialog;
    private AlertDialog mSettingsDialog;
    private AlertDialog mPlaySpeedDialog;
    private AlertDialog mBrightnessDialog;

    private ListView mDetailListView;

    private RelativeLayout mRelativieBrightness;
    private CSettingListAdapter mSettingListAdapter;

    /**
     * Automatic-brightness summary line, set only in the stand-alone brightness dialog, so
     * setDialogMessage does nothing until that dialog has been built.
     */
    private TextView mSubTitle;
    private OptionMenuUIProcInterface mOptionMenuUIProcInterface;

    private DetailsArrayAdapter mDetailsArrayAdapter;

    /**
     * Item listener of the after-play list: position 0 reports 2101 and position 1 reports 2102.
     * Any other position reports nothing but still closes the dialog and resumes.
     */
    private DialogInterface.OnClickListener mAPDialogLisnter = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // ids of the after-play choices
            switch (which) {
            case 0:
                mOptionMenuUIProcInterface.onAfterPlaySelectedItem(2101);
                break;
            case 1:
                mOptionMenuUIProcInterface.onAfterPlaySelectedItem(2102);
                break;
            }

            dialog.dismiss();
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    /**
     * Shared negative or close button for the details, after-play, settings and play-speed
     * dialogs; it only closes the dialog and resumes.
     */
    private DialogInterface.OnClickListener mAPDialogClickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            VLog.d(TAG, "2 which = " + which);
            dialog.dismiss();
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    /**
     * Runs when one of those dialogs is cancelled by back or an outside touch; cancelling already
     * dismisses the dialog, so only resume is needed.
     */
    private DialogInterface.OnCancelListener mAPDialogCancelListner = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            VLog.d(TAG, "mAPDialogCancelListner ");
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    /**
     * Reports the tapped row's SettingItem id (2100, 2300 or 2200) and closes the settings dialog.
     * Dismiss does not fire the cancel listener, so resumeByOptionMenu is not called here.
     */
    private AdapterView.OnItemClickListener mSettingItemClickListner = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            SettingItem item = mSettingListAdapter.getItem(position);
            mOptionMenuUIProcInterface.onSettingsSelectedItem(item.mId);
            if (mSettingsDialog != null)
                mSettingsDialog.dismiss();
        }
    };

    /**
     * Forwards every progress change, including ones set from code, with the fromUser flag telling
     * them apart.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean isUserTrack) {
            VLog.d(TAG, "progress = " + progress);
            mOptionMenuUIProcInterface.onBrightnessProgressChanged(progress, isUserTrack);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            VLog.d(TAG, "");
            mOptionMenuUIProcInterface.onBrightnessStartTrackingTouch();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            VLog.d(TAG, "");
            mOptionMenuUIProcInterface.onBrightnessStopTrackingTouch();
        }
    };

    /**
     * Refreshes the summary text for the new state, then reports that state.
     */
    private CompoundButton.OnCheckedChangeListener mBrightnessCheckBoxListner = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            VLog.d(TAG, "");
            setDialogMessage(isChecked);
            mOptionMenuUIProcInterface.onBrightnessCheckedChanged(isChecked);
        }
    };

    /**
     * OK first reports the confirm, then closes the dialog, then withdraws the seek bar handed
     * over in drawBrightness by passing null, then resumes. The negative and cancel listeners
     * below follow the same order but report a cancel instead.
     */
    private DialogInterface.OnClickListener mBrightnessDialogPositiveListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            VLog.d(TAG, "");
            mOptionMenuUIProcInterface.onBrightnessDialogPositive();
            dialog.dismiss();
            mOptionMenuUIProcInterface.onBrightnessSetSeekBar(null);
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    private DialogInterface.OnClickListener mBrightnessDialogNagativeListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            VLog.d(TAG, "");
            mOptionMenuUIProcInterface.onBrightnessDialogCancel();
            dialog.dismiss();
            mOptionMenuUIProcInterface.onBrightnessSetSeekBar(null);
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    private DialogInterface.OnCancelListener mBrightnessDialogCancelListner = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            VLog.d(TAG, "");
            mOptionMenuUIProcInterface.onBrightnessDialogCancel();
            dialog.dismiss();
            mOptionMenuUIProcInterface.onBrightnessSetSeekBar(null);
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    /**
     * Position 0 reports true and any other position reports false, matching drawPlaySpeed, which
     * checks row 0 when given true.
     */
    private DialogInterface.OnClickListener mSPClickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            VLog.d(TAG, "2 which = " + which);
            mOptionMenuUIProcInterface.onPlaySpeedUIVisibleChange((which == 0));
            dialog.dismiss();
            mOptionMenuUIProcInterface.resumeByOptionMenu();
        }
    };

    public OptionMenuUIProc(Context c, OptionMenuUIProcInterface oi) {
        mContext = c;
        mOptionMenuUIProcInterface = oi;
        // One details adapter is reused for every drawDetails call and cleared at its start.
        mDetailsArrayAdapter = new DetailsArrayAdapter(mContext);
    }

    public void drawDetails(String mContent) {
        mDetailsArrayAdapter.clear();
        AlertDialog.Builder details = new AlertDialog.Builder(mContext);

        // Each line of the content becomes one row; for example, "Title: a" and "Size: 3 MB" on
        // two lines give two rows. split drops trailing empty lines, and a null content throws.
        String[] list = mContent.split(System.getProperty("line.separator"));
        VLog.e("drawDetails", "list.length = " + list.length);

        String item;
        for (int i = 0; i < list.length; i++) {
            item = list[i];
            item = item.replace(System.getProperty("line.separator"), "");
            VLog.e("drawDetails", "list item = " + item);
            mDetailsArrayAdapter.add(item);
        }

        if (VideoPlayer3DSettings.isStandAlone(mContext)) {
            ListView listView = ThemeDialogHelper.inflateList(mContext);
            listView.setDivider(null);
            listView.setAdapter(mDetailsArrayAdapter);
            // The dialog is given the list's parent view, so the inflated list must sit inside a
            // container.
            details.setView((View) listView.getParent());
        } else {
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.listactivity, null);
            mDetailListView = (ListView) view.findViewById(R.id.list);
            mDetailListView.setAdapter(mDetailsArrayAdapter);
            details.setView((View) mDetailListView.getParent());
        }

        details.setTitle(mContext.getString(R.string.sp_Details_NORMAL));
        details.setNegativeButton(mContext.getString(R.string.sp_close), mAPDialogClickListner);
        details.setOnCancelListener(mAPDialogCancelListner);
        mDetailsDialog = details.create();
        mDetailsDialog.show();
    }

    public void drawAfterPlay(int focusitem) {
        AlertDialog.Builder afterPlay = new AlertDialog.Builder(mContext);

        afterPlay.setTitle(R.string.sp_to_do_after_play_NORMAL);

        if (VideoPlayer3DSettings.isStandAlone(mContext)) {
            // focusitem is the row shown as checked, and the full array uses it unchanged.
            afterPlay.setSingleChoiceItems(R.array.to_do_after_play, focusitem, mAPDialogLisnter);
        } else {
            // the short list lacks one entry, so later items shift down by one
            int sel = (focusitem > 1) ? (focusitem - 1) : focusitem;
            // Worked mapping: focusitem 0 and 1 stay the same, 2 becomes 1 and 3 becomes 2.
            afterPlay.setSingleChoiceItems(R.array.to_do_after_play_c1, sel, mAPDialogLisnter);
        }

        afterPlay.setNegativeButton(R.string.cancel, mAPDialogClickListner);
        afterPlay.setOnCancelListener(mAPDialogCancelListner);
        mAfterPlayDialog = afterPlay.create();
        mAfterPlayDialog.show();
    }

    public void drawSettings(String affstr, String speedstr, int brightness, boolean isSpeedEnable) {
        AlertDialog.Builder d1 = new AlertDialog.Builder(mContext);

        // A new adapter is built on each call, so rows never carry over from an earlier settings
        // dialog.
        mSettingListAdapter = new CSettingListAdapter(mContext);
        mSettingListAdapter.clear();

        // setting item ids: 2100 after play, 2300 play speed, 2200 brightness
        if (affstr != null)
            mSettingListAdapter.add(2100,
                    mContext.getString(R.string.sp_to_do_after_play_NORMAL), affstr);

        if (isSpeedEnable)
            mSettingListAdapter.add(2300, mContext.getString(R.string.sp_play_speed_NORMAL), speedstr);

        // Brightness is always the last row. After play is left out when affstr is null, and play
        // speed when isSpeedEnable is false, so row positions differ between calls and the click
        // listener relies on mId instead.
        mSettingListAdapter.add(2200, mContext.getString(R.string.sp_brightness_NORMAL),
                formattedString(brightness));

        d1.setTitle(R.string.sp_settings_SHORT);
        d1.setCancelable(true);
        // Unlike the other dialogs, this one always uses ThemeDialogHelper, whatever the
        // stand-alone flag says.
        ListView mSettingsListView = ThemeDialogHelper.inflateList(mContext);
        mSettingsListView.setAdapter(mSettingListAdapter);
        mSettingsListView.setOnItemClickListener(mSettingItemClickListner);
        d1.setView((View) mSettingsListView.getParent());
        d1.setNegativeButton(R.string.cancel, mAPDialogClickListner);
        d1.setOnCancelListener(mAPDialogCancelListner);
        mSettingsDialog = d1.create();
        mSettingsDialog.show();

    }

    /**
     * Builds the brightness dialog, hands its seek bar to the callback and finally writes the
     * current percentage into the title. brightness is used only for that title, not for the seek
     * bar position.
     */
    public void drawBrightness(int brightness, boolean isCheckedBox, int maxBrightness,
            int darknessValue, boolean isHasLightSensor) {
        AlertDialog.Builder d1 = new AlertDialog.Builder(mContext);

        if (VideoPlayer3DSettings.isStandAlone(mContext)) {
            ScrollView mBrightnessScrollView = ThemeDialogHelper.inflateScrollView(mContext);
            ViewGroup mBrightnessFrame = ThemeDialogHelper.inflateFrame(mContext);
            mBrightnessScrollView.addView(mBrightnessFrame);

            SeekBar mBrightnessSeekBar = ThemeDialogHelper.addSeekBar(mBrightnessFrame);
            if (mBrightnessSeekBar != null) {
                // The bar covers only the range above darknessValue; for example, maxBrightness
                // 255 and darknessValue 20 give a maximum of 235.
                mBrightnessSeekBar.setMax(maxBrightness - darknessValue);
                mOptionMenuUIProcInterface.onBrightnessSetSeekBar(mBrightnessSeekBar);
                mBrightnessSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
            }

            CheckBox checkBox = ThemeDialogHelper.addCheckBox(mBrightnessFrame,
                    R.string.sp_automatic_brightness_NORMAL, isCheckedBox);
            mSubTitle = ThemeDialogHelper.addText(mBrightnessFrame);

            // Without a light sensor the automatic checkbox and its summary are hidden; with one,
            // the summary matches the initial check state.
            if (!isHasLightSensor) {
                if (checkBox != null) {
                    checkBox.setVisibility(View.GONE);
                }
                if (mSubTitle != null) {
                    mSubTitle.setVisibility(View.GONE);
                }
            } else {
                setDialogMessage(isCheckedBox);
            }

            d1.setTitle(R.string.sp_brightness_NORMAL);
            d1.setView(mBrightnessScrollView);
            d1.setCancelable(true);
            d1.setPositiveButton(R.string.sp_popupconfirmok_SHORT,
                    mBrightnessDialogPositiveListner);
            d1.setNegativeButton(R.string.cancel, mBrightnessDialogNagativeListner);
            d1.setOnCancelListener(mBrightnessDialogCancelListner);

            if (checkBox != null) {
                // The listener is attached only after the box was created with its initial state,
                // so that state does not trigger onBrightnessCheckedChanged.
                checkBox.setOnCheckedChangeListener(mBrightnessCheckBoxListner);
            }
        } else {
            // This branch looks up only the seek bar, so mSubTitle keeps whatever value it had and
            // no checkbox listener is set.
            mRelativieBrightness = (RelativeLayout) View.inflate(mContext,
                    R.layout.brightness_popup, null);
            ScrollView mBrightnessScrollView = (ScrollView) mRelativieBrightness
                    .findViewById(R.id.brightnessScroll);
            SeekBar mBrightnessSeekBar = (SeekBar) mRelativieBrightness
                    .findViewById(R.id.brightnessSeekBar);

            if (mBrightnessSeekBar != null) {
                mBrightnessSeekBar.setMax(maxBrightness - darknessValue);
                mOptionMenuUIProcInterface.onBrightnessSetSeekBar(mBrightnessSeekBar);
                mBrightnessSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
            }

            d1.setTitle(R.string.sp_brightness_NORMAL);
            d1.setView(mRelativieBrightness);
            d1.setPositiveButton(R.string.sp_popupconfirmok_SHORT,
                    mBrightnessDialogPositiveListner);
            d1.setNegativeButton(R.string.cancel, mBrightnessDialogNagativeListner);
            d1.setOnCancelListener(mBrightnessDialogCancelListner);
        }

        mBrightnessDialog = d1.create();
        mBrightnessDialog.show();
        // The title update needs mBrightnessDialog, so it runs only after the dialog is created.
        updateBrightnessDialogTitle(brightness, isCheckedBox);
    }

    /**
     * Returns silently before any brightness dialog exists. For Kurdish and Persian the percent
     * sign goes first, so 50 gives the label followed by "(%50)"; other languages give "(50%)".
     * String.format uses the default locale, so the digits may be localized.
     */
    public void updateBrightnessDialogTitle(int brightnesspercent, boolean isCheckedBox) {
        if (mContext == null)
            return;

        if (mBrightnessDialog == null)
            return;

        String title = mContext.getString(R.string.sp_brightness_NORMAL);

        String dialogTitle;
        String percent = null;

        if (!"ku".equals(Locale.getDefault().getLanguage())
                && !"fa".equals(Locale.getDefault().getLanguage())) {
            percent = String.format("%d", brightnesspercent);
            dialogTitle = title + " (" + percent + "%)";
        } else {
            percent = String.format("%d", brightnesspercent);
            dialogTitle = title + " (%" + percent + ")";
        }

        mBrightnessDialog.setTitle(dialogTitle);
    }

    /**
     * Picks the automatic-brightness summary. Unchecked always gets the unchecked text. Checked
     * uses the thermal-popup text when that flag is on, otherwise the ATT-token text when that
     * flag is on, otherwise the default checked text.
     */
    private void setDialogMessage(boolean check) {
        if (mSubTitle != null) {
            if (check) {
                if (VideoPlayer3DSettings.IS_THERMAL_BRIGHTNESS_POPUP_SUPPORT) {
                    mSubTitle.setText(R.string.display_brightness_vzw_summary);

                } else {
                    if (VideoPlayer3DSettings.IS_AUTO_BRT_TOKEN_CHANGED_ATT) {
                        mSubTitle.setText(R.string.display_easy_brightness_vzw_summary);
                    } else {
                        mSubTitle.setText(R.string.sp_brightness_auto_checked_summary_NORMAL);
                    }
                }
            } else {
                mSubTitle.setText(R.string.sp_brightness_auto_unchecked_summary_NORMAL);
            }
        }
    }

    /**
     * Formats a percentage for the settings row. Arabic puts % first, so 50 gives "%50"; Persian
     * and every other language put it last. The Persian branch uses String.format, which may
     * localize digits, while the default branch uses Integer.toString, which gives ASCII digits.
     */
    private String formattedString(int intValue) {

        String mValueText;
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            mValueText = "%" + String.format("%d", intValue);
        } else if ("fa".equals(Locale.getDefault().getLanguage())) {
            mValueText = String.format("%d", intValue) + "%"; // fa
        } else {
            mValueText = Integer.valueOf(intValue).toString() + "%";
        }

        return mValueText;

    }

    /**
     * mContent true checks row 0 and false checks row 1, the same positions that mSPClickListner
     * turns back into true and false.
     */
    public void drawPlaySpeed(boolean mContent) {
        AlertDialog.Builder playspeed = new AlertDialog.Builder(mContext);
        int speed = 0;

        playspeed.setTitle(R.string.sp_play_speed_NORMAL);

        if (!mContent) {
            speed = 1;
        }

        playspeed.setSingleChoiceItems(R.array.play_speed, speed, mSPClickListner);
        playspeed.setNegativeButton(R.string.cancel, mAPDialogClickListner);
        playspeed.setOnCancelListener(mAPDialogCancelListner);
        mPlaySpeedDialog = playspeed.create();
        mPlaySpeedDialog.show();
    }

}
