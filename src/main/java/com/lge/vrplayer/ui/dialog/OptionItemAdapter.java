/*
 * Holds the SettingItem entries of the settings dialog and builds a two-line row for each, with
 * the title from mName and the description from mValue. Rows use the themed helper in the VR
 * player package and a plain layout otherwise. Items can be added from resource ids or from ready
 * strings.
 */
package com.lge.vrplayer.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.ui.optionui.SettingItem;
import com.lge.vrplayer.util.AppConfig;

/**
 * A custom adapter to show the entries of the settings dialog
 */
class OptionItemAdapter extends ArrayAdapter<SettingItem> {

    private Activity activity;

    public OptionItemAdapter(Context context) {
        super(context, 0);
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public void addItemByRes(int id, int titleRes, int descriptionRes) {
        // Both resource ids are resolved to strings here, so the item stores text rather than ids.
        add(new SettingItem(id, activity.getString(titleRes), activity
                .getString(descriptionRes)));
    }

    public void addItem(int id, String title, String desc) {
        add(new SettingItem(id, title, desc));
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position. The item's own id is read from SettingItem.id instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        SettingItem item = getItem(position);
        // mValue also serves as the content description passed to the themed helper.
        String contentDesc = item.mValue;

        if (AppConfig.isVrPlayerPackage(activity)) {
            view = ThemeDialogHelper.inflateDescriptionItem(convertView,
                    parent, item.mName, contentDesc);
        } else {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on each call; convertView is not reused here.
            view = inflater.inflate(LayoutIds.dialog_c_2, null);

            TextView title = (TextView) view
                    .findViewById(android.R.id.text1);
            TextView description = (TextView) view
                    .findViewById(android.R.id.text2);

            title.setText(item.mName);
            description.setText(item.mValue);
        }

        return view;
    }
}
