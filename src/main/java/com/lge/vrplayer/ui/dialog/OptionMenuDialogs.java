package com.lge.vrplayer.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lge.sc.Strings;
import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

/**
 * A class that contains various dialogs that includes "Do after play",
 * "Details", "Play speed", "Screen ratio", "Settings" dialogs and its logic to
 * handle user action.
 * 
 */
public class OptionMenuDialogs {

    private Context context;
    /**
     * This is package-visible so the click listeners in this package can reach it.
     */
    OptionMenuCallback callback;

    private ListView listView;

    private DetailListAdapter detailsAdapter;
    private AlertDialog doAfterPlayDialog;
    private AlertDialog detailsDialog;
    private AlertDialog playSpeedDialog;
    private AlertDialog screenRatioDialog;
    /**
     * This is package-visible so OptionItemClickListener can dismiss the dialog after a pick.
     */
    AlertDialog settingsDialog;

    // Callback handlers
    private DialogInterface.OnClickListener doAfterPlayListener = new DoAfterPlayClickListener(this);

    private DialogInterface.OnClickListener ratioListener = new ScreenRatioClickListener(this);

    private DialogInterface.OnClickListener negativeListener = new ClosePlainClickListener(
            this);
    private DialogInterface.OnCancelListener cancelListener = new ApDialogCancelListener(
            this);

    private DialogInterface.OnClickListener speedListener = new PlaySpeedClickListener(
            this);

    /**
     * OptionItemClickListener reads picked items from this adapter. It is replaced on every
     * settings show.
     */
    OptionItemAdapter optionAdapter;
    private AdapterView.OnItemClickListener itemListener = new OptionItemClickListener(
            this);

    public OptionMenuDialogs(Context context,
            OptionMenuCallback callback) {
        this.context = context;
        this.callback = callback;
        // A single details adapter is reused across showings and cleared at the start of each one.
        this.detailsAdapter = new DetailListAdapter(this.context);
    }

    /**
     * This method shows the dialog for choosing what to do when a video has
     * completed playback
     * 
     * @param afterPlayMode
     *            specifies the current selection of DoAfterPlay dialog choices
     */
    public void showDoAfterPlayDialog(int afterPlayMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringRes.sp_to_do_after_play_NORMAL);

        if (AppConfig.isVrPlayerPackage(context)) {
            builder.setSingleChoiceItems(Strings.to_do_after_play,
                    afterPlayMode, doAfterPlayListener);
        } else {
            // The non-themed list has one entry fewer. Values above 1 shift down by one (2 becomes
            // 1, 3 becomes 2), while 0 and 1 stay the same.
            int checkedItem = afterPlayMode;
            if (checkedItem > 1)
                --checkedItem;
            builder.setSingleChoiceItems(Strings.to_do_after_play_c1, checkedItem,
                    doAfterPlayListener);
        }
        builder.setNegativeButton(StringRes.cancel, negativeListener);
        builder.setOnCancelListener(cancelListener);
        // Each call builds a new dialog, and the field keeps only the latest one.
        doAfterPlayDialog = builder.create();
        doAfterPlayDialog.show();
    }

    /**
     * This method shows the details dialog, one list item per line of the
     * given text
     * 
     * @param details
     *            line separated details text
     * 
     */
    public void showDetailsDialog(String details) {
        // Clearing first keeps lines from an earlier showing out of the list.
        detailsAdapter.clear();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // split treats the separator as a regex and drops trailing empty lines. Empty text still
        // yields one empty row.
        String[] list = details.split(System.getProperty("line.separator"));

        Logger.error("drawDetails", "list.length = " + list.length);

        for (int i = 0; i < list.length; i++) {
            String item = list[i].replace(
                    System.getProperty("line.separator"), "");
            Logger.error("drawDetails", "list item = " + item);
            detailsAdapter.add(item);
        }

        if (AppConfig.isVrPlayerPackage(context)) {
            ListView listview = ThemeDialogHelper.inflateListView(context);
            listview.setDivider(null);
            listview.setAdapter(detailsAdapter);
            // The dialog gets the list's parent container, not the ListView itself, so the list
            // must already have a parent.
            builder.setView((View) listview.getParent());
        } else {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(LayoutIds.listactivity, null);
            listView = (ListView) view.findViewById(ViewIds.list);
            listView.setAdapter(detailsAdapter);

            builder.setView((View) listView.getParent());
        }

        builder.setTitle(context.getString(StringRes.sp_Details_NORMAL));
        builder.setNegativeButton(context.getString(StringRes.sp_close),
                negativeListener);
        builder.setOnCancelListener(cancelListener);
        detailsDialog = builder.create();
        detailsDialog.show();
    }

    /**
     * This method shows the playback speed dialog
     * 
     * @param speedFlag
     *            if true the first choice is selected, else the second one
     */
    public void showPlaySpeedDialog(boolean speedFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringRes.sp_play_speed_NORMAL);

        // flag is 0 when speedFlag is true and 1 otherwise, so the checked index is 0 or 1 to
        // match PlaySpeedClickListener.
        int flag = speedFlag ? 0 : 1;

        builder.setSingleChoiceItems(Strings.play_speed, (flag < 1) ? 0 : 1,
                speedListener);
        builder.setNegativeButton(StringRes.cancel, negativeListener);
        builder.setOnCancelListener(cancelListener);
        playSpeedDialog = builder.create();
        playSpeedDialog.show();
    }

    /**
     * This method shows the screen ratio dialog
     * 
     * @param RatioValue
     *            index of the currently selected ratio
     */
    public void showScreenRatioDialog(int RatioValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringRes.screen_ratio);

        // RatioValue is used directly as the checked index. ScreenRatioClickListener sends the
        // clicked index back unchanged.
        builder.setSingleChoiceItems(Strings.screen_ratio_option2, RatioValue,
                ratioListener);
        builder.setNegativeButton(StringRes.cancel, negativeListener);
        builder.setOnCancelListener(cancelListener);
        screenRatioDialog = builder.create();
        screenRatioDialog.show();
    }

    /**
     * This method shows the settings dialog
     * 
     * @param strSettingValue
     *            Description for the item 'Do after play'. If this parameter
     *            is null, 'Do after play' will not be displayed.
     * 
     */
    public void showSettingsDialog(String strSettingValue) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // A new adapter is built on every show, so only the current dialog's items can be picked.
        optionAdapter = new OptionItemAdapter(context);

        optionAdapter.clear();

        // With a null value the list stays empty, and the dialog shows only its title and cancel
        // button.
        if (strSettingValue != null) {
            // Id 2100 is the value OptionItemClickListener passes to onItemSelected when this row
            // is picked.
            optionAdapter.addItem(
                    2100,
                    context.getString(StringRes.sp_to_do_after_play_NORMAL),
                    strSettingValue);
        }

        builder.setTitle(StringRes.sp_settings_SHORT);
        builder.setCancelable(true);

        // Settings always uses the themed list, whereas details checks the package first.
        ListView listview = ThemeDialogHelper.inflateListView(context);
        listview.setAdapter(optionAdapter);
        listview.setOnItemClickListener(itemListener);
        builder.setView((View) listview.getParent());
        builder.setNegativeButton(StringRes.cancel, negativeListener);
        // Cancelling, like the cancel button, ends in onMenuDismissed.
        builder.setOnCancelListener(cancelListener);

        settingsDialog = builder.create();
        settingsDialog.show();
    }

}
