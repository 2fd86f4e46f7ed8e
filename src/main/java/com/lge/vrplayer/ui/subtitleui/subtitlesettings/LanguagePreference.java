package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The subtitle language list of the settings screen: a ListPreference whose entries and values
 * are set together.
 */
public class LanguagePreference extends ListPreference {

    public LanguagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntriesAndValues(String[] entries, String[] values) {
        setEntries(entries);
        setEntryValues(values);
    }
}
