/*
 * List adapter for the settings dialog that turns each SettingItem into a row showing its name and
 * value. In stand-alone mode ThemeDialogHelper draws the row; otherwise it comes from the
 * dialog_c_2 layout.
 */
package com.lge.vrplayer.ui.optionui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

class CSettingListAdapter extends ArrayAdapter<SettingItem> {

    private Activity mActivity;

    public CSettingListAdapter(Context c) {
        super(c,0);
        // The cast needs an Activity; any other Context throws ClassCastException.
        mActivity = (Activity) c;
    }

    public void add(int id, String name, String value) {
        add(new SettingItem(id, name, value));
    }

    public void add(int id, int name, int value) {
        add(new SettingItem(id, mActivity.getString(name), mActivity.getString(value)));
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions; the setting's own id lives in SettingItem.mId.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItem item = getItem(position);
        String desc = item.mValue;

        View v;
        if (VideoPlayer3DSettings.isStandAlone(mActivity)) {
            v = ThemeDialogHelper.getListItemWithDescriptionWithHeader(convertView, parent,
                    item.mName, desc);
        } else {
            LayoutInflater inf = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This branch inflates a new row on every call and does not reuse convertView.
            v = inf.inflate(R.layout.dialog_c_2, null);
            TextView text1 = (TextView) v.findViewById(android.R.id.text1);
            TextView text2 = (TextView) v.findViewById(android.R.id.text2);
            text1.setText(item.mName);
            text2.setText(item.mValue);
        }
        return v;
    }
}
