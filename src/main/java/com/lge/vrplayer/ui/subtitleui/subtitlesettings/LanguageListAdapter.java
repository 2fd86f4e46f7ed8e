/*
 * Turns the calling activity's language list into rows that show a language name, the storage
 * entry at the same position and a radio button. Only the row at selectedIndex is checked.
 * languageList is both the adapter's data and the source of the row text, and storageList is
 * indexed by the same position, so it must be at least as long.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.ViewIds;

class LanguageListAdapter extends ArrayAdapter<CharSequence> {

    final SubtitleLanguageSelectActivity activity;

    private LayoutInflater inflater;
    private int itemLayoutId;
    /**
     * A value of -1 means no row is checked.
     */
    private int selectedIndex = -1;

    public LanguageListAdapter(SubtitleLanguageSelectActivity activity,
            Context context, int currentIndex) {
        super(context, LayoutIds.language_item, activity.languageList);
        this.activity = activity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemLayoutId = LayoutIds.language_item;
        this.selectedIndex = currentIndex;

    }

    public void setSelectedIndex(int index) {
        // The list is redrawn only when the selection actually changes.
        if (selectedIndex != index) {
            selectedIndex = index;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        // Recycled rows are reused. That is why every field below, including an unchecked radio
        // button, is set again on each call, so no stale check stays on screen.
        if (convertView == null) {
            item = inflater.inflate(itemLayoutId, parent, false);
        }
        TextView language = (TextView) item.findViewById(android.R.id.text1);
        language.setText(activity.languageList[position]);

        TextView storage = (TextView) item.findViewById(android.R.id.text2);
        storage.setText(activity.storageList[position]);

        RadioButton radio = (RadioButton) item
                .findViewById(ViewIds.subtitle_outline_checkbox);

        if (position == selectedIndex) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }

        return item;
    }
}
