/*
 * Shows a single-choice list of subtitle languages passed in by intent. On a tap it reports the
 * position through the shared SubtitleSelectionHolder, then closes. The LANGUAGE_LIST and
 * STORAGE_LIST extras are kept in package-visible fields that LanguageListAdapter reads directly,
 * and CURRENT_INDEX marks the row checked at start.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lge.vrplayer.BaseActivity;
import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.util.Logger;

public class SubtitleLanguageSelectActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Read directly by LanguageListAdapter for both its data and its row text.
     */
    String[] languageList;
    String[] storageList;
    private LanguageListAdapter languageAdapter;
    private ListView listView = null;

    /**
     * Stays -1 (no row checked) when the intent carries no CURRENT_INDEX.
     */
    private int currentIndex = -1;

    private static final String LOG_TAG = "SubtitleLanguageSelectActivity";

    /**
     * A missing array extra leaves the field null rather than an empty array.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("LANGUAGE_LIST")) {
            languageList = intent
                    .getStringArrayExtra("LANGUAGE_LIST");
        } else {
            languageList = null;
        }

        if (intent.hasExtra("STORAGE_LIST")) {
            storageList = intent
                    .getStringArrayExtra("STORAGE_LIST");
        } else {
            storageList = null;
        }

        if (intent.hasExtra("CURRENT_INDEX")) {
            currentIndex = intent.getIntExtra(
                    "CURRENT_INDEX", -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error(LOG_TAG, "called onCreate");
        setContentView(LayoutIds.activity_subtitle_select);

        setToolbarFromId("tool_bar", false);
        listView = (ListView) findViewById(ViewIds.list);
        listView.setOnItemClickListener(this);

        // Must run before the adapter is built, because the adapter takes languageList and
        // currentIndex in its constructor.
        readIntentExtras();

        languageAdapter = new LanguageListAdapter(this, this, currentIndex);
        listView.setAdapter(languageAdapter);
        setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        currentIndex = position;
        languageAdapter.setSelectedIndex(currentIndex);

        // getInstance creates the holder on demand, so the check always passes. The index reaches
        // someone only if a listener was registered beforehand.
        SubtitleSelectionHolder holder = SubtitleSelectionHolder.getInstance();
        if (holder != null) {
            holder.notifyIndexSelected(currentIndex);
        }

        // Closes after every tap, including a tap on the row that was already selected.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // Leaving through the up button closes without notifying the holder.
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
