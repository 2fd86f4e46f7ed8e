/*
 * Adapter for the details dialog that shows one trimmed text line per row and sets each row's
 * content description for accessibility. When the text before the first colon equals the duration
 * label, the last space-separated word is passed through TalkbackUtil.getAnnouncedTime, so the
 * spoken form can differ from the shown text.
 */
package com.lge.vrplayer.ui.optionui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lge.vrplayer.R;
import com.lge.vrplayer.util.TalkbackUtil;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

public class DetailsArrayAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private Context mCtx;

    public DetailsArrayAdapter(Context c) {
        super(c, 0);

        mCtx = c;
        mInflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Detail rows are display-only, so none of them is enabled.
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String content = getItem(position);
        View v = null;
        String changeDescription = content;

        if (changeDescription != null) {
            changeDescription = changeDescription.trim();
        }

        TextView t = null;

        if (VideoPlayer3DSettings.isStandAlone(mCtx)) {
            v = ThemeDialogHelper.getListItemWithoutIcon(convertView, parent, changeDescription);
            if (v != null) {
                t = (TextView) v.findViewById(android.R.id.text1);
            }
        } else {
            v = mInflater.inflate(R.layout.detail_list_item, null);
            TextView tv = (TextView) v.findViewById(R.id.detailtext);
            tv.setText(changeDescription);
            t = tv;
        }

        if (t != null) {
            // Example: splitting "Duration: 01:02:03" on ':' gives the key "Duration", which is
            // compared with the localized duration label.
            String key = t.getText().toString().split(":")[0].trim();

            String duration = mCtx.getString(R.string.duration);
            if (duration.equals(key)) {
                String changeString = t.getText().toString();
                // Splitting the same text on spaces gives ["Duration:", "01:02:03"]; only the last
                // token is rewritten, so the time must be the final word.
                String[] timeInfo = changeString.split(" ");
                String modifiedTime = timeInfo[timeInfo.length - 1];
                modifiedTime = TalkbackUtil.getAnnouncedTime(modifiedTime, mCtx);
                timeInfo[timeInfo.length - 1] = modifiedTime;

                StringBuffer newText = new StringBuffer();
                for (int i = 0; i < timeInfo.length; i++) {
                    // Tokens are rejoined with a space after each one, which leaves one trailing
                    // space.
                    newText.append(timeInfo[i]).append(" ");
                }
                t.setContentDescription(newText.toString());
            } else {
                // Other rows are read out exactly as their trimmed text.
                t.setContentDescription(changeDescription);
            }
        }

        return v;
    }

}
