/*
 * Supplies rows for the subtitle search list, one per SubtitleItem, each showing the item's icon
 * and display name. The constructor writes the activity into the searcher's context field. getView
 * then uses that field both to pick the layout and to inflate rows, so the searcher and the
 * adapter share that state.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.ui.dialog.ThemeDialogHelper;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

import java.util.ArrayList;

public class SubtitleAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show up in getCount and
     * getView.
     */
    public ArrayList<SubtitleItem> items;
    final SubtitleSearcher searcher;

    public SubtitleAdapter(SubtitleSearcher searcher, Activity activity, ArrayList<SubtitleItem> arrayList) {
        this.searcher = searcher;
        searcher.context = activity;
        this.items = arrayList;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int index) {
        Logger.info("SubtitleSearching", "getItem( " + index + " )");
        return this.items.get(index);
    }

    public long getItemId(int index) {
        // The position doubles as the id, so ids do not stay with items if the list is reordered.
        return (long) index;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        View view;
        SubtitleItem subtitleItem = (SubtitleItem) getItem(index);
        if (subtitleItem == null) {
            view = null;
        } else if (AppConfig.isVrPlayerPackage(this.searcher.context)) {
            view = ThemeDialogHelper.inflateIconItem(convertView, parent, subtitleItem.getDisplayName(), subtitleItem.getIconResId());
        } else {
            // This branch ignores convertView and inflates a fresh row on every call.
            View row = ((LayoutInflater) this.searcher.context.getSystemService("layout_inflater")).inflate(LayoutIds.search_subtitle_list_item, null);
            ImageView icon = (ImageView) row.findViewById(ViewIds.icon1);
            TextView text = (TextView) row.findViewById(ViewIds.text1);
            icon.setImageResource(subtitleItem.getIconResId());
            text.setText(subtitleItem.getDisplayName());
            view = row;
        }
        return view;
    }
}
