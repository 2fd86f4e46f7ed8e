/*
 * Supplies the read-only rows of the details dialog, one string per row. Each row is trimmed and
 * drawn through the themed helper or a plain layout. It then gets a spoken content description, in
 * which the time in the duration line is rewritten.
 */
package com.lge.vrplayer.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.TalkbackUtil;

public class DetailListAdapter extends ArrayAdapter<String> {
    private Context context;
    private LayoutInflater mInflater;

    public DetailListAdapter(Context context) {
        // Resource id 0 is passed because getView builds every row itself.
        super(context, 0);
        this.context = context;
        mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        // Items are trimmed only when non-null; a null item is passed on unchanged.
        String item = getItem(position);
        if (item != null)
            item = item.trim();

        TextView textView = null;
        if (AppConfig.isVrPlayerPackage(context)) {
            view = ThemeDialogHelper.inflateTextItem(convertView, parent, item);
            // The themed helper may return null, which leaves textView null and skips the spoken
            // description.
            if(view!=null) textView = (TextView) view.findViewById(android.R.id.text1);
        } else {
            // A new row is inflated on each call; convertView is not reused in this branch.
            view = mInflater.inflate(LayoutIds.detail_list_item, null);
            textView = (TextView) view.findViewById(ViewIds.detailtext);
            textView.setText(item);
        }

        if (textView != null) {
            //WARNING: Screen Reader Code
            String category = textView.getText().toString().split(":")[0].trim();
            if (context.getString(StringRes.duration).equals(category)) {
                String text = textView.getText().toString();
                // For text "X: 01:05" the words are "X:" and "01:05"; only the last word is
                // rewritten by formatTimeSpoken.
                String words[] = text.split(" ");
                words[words.length - 1] = TalkbackUtil.formatTimeSpoken(words[words.length - 1], context);
                
                StringBuffer sBuffer = new StringBuffer();
                for(int i = 0 ; i < words.length ; i++){
                    // Words are rejoined with a space after each one, so the description ends with
                    // a trailing space.
                    sBuffer.append(words[i]).append(" ");
                }
                textView.setContentDescription(sBuffer.toString());
            } else {
                textView.setContentDescription(item);
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so detail lines cannot be clicked.
        return false;
    }
}
