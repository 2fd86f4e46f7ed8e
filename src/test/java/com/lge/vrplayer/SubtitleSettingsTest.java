package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import com.lge.vrplayer.ui.subtitleui.subtitlesettings.SubtitleLanguageSelectActivity;
import com.lge.vrplayer.ui.subtitleui.subtitlesettings.SubtitleSelectionHolder;
import com.lge.vrplayer.ui.subtitleui.subtitlesettings.SubtitleSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

/**
 * Job 4: the subtitle settings return a file chosen in the subtitle browser, a language and the
 * sync request; the player takes the sync request, and the language picker hands the tapped row
 * to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SubtitleSetting open(Intent intent) {
        SubtitleSetting setting = Robolectric.buildActivity(SubtitleSetting.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    private static Preference pref(Activity activity, String key) {
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        return fragment.findPreference(key);
    }

    @Test
    public void fileLanguageAndSyncGoBackToThePlayer() throws Exception {
        File video = folder.newFile("a.mp4");
        File subtitle = folder.newFile("a.srt");
        ArrayList<String> external = new ArrayList<>();
        external.add("KRCC");
        external.add("ENCC");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubtitleSetting.class)
                .putExtra(SubtitleSetting.EXTRA_SUBTITLE_PATH, subtitle.getPath())
                .putExtra(SubtitleSetting.EXTRA_VIDEO_PATH, video.getPath())
                .putExtra(SubtitleSetting.EXTRA_SYNC_TIME, 1.5f)
                .putExtra(SubtitleSetting.EXTRA_SUBTITLE_EXISTS, true)
                .putStringArrayListExtra(SubtitleSetting.KEY_EXTERNAL_LANG_ARRAY, external);

        // The subtitle browser lists the folder; the .srt row is returned as the new subtitle.
        SubtitleSetting setting = open(intent);
        Preference search = pref(setting, "subtitle_search");
        search.getOnPreferenceClickListener().onPreferenceClick(search);
        AlertDialog browser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView files = (ListView) browser.findViewById(ViewIds.list);
        int row = 0;
        while (!((String) ((android.widget.TextView) files.getAdapter().getView(row, null, files)
                .findViewById(ViewIds.text1)).getText().toString()).endsWith("a.srt")) {
            row++;
        }
        files.performItemClick(files.getChildAt(row), row, row);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(Uri.fromFile(subtitle), shadowOf(setting).getResultIntent().getData());

        // A language pick is reported with result 3 and stored for the subtitle engine.
        setting = open(intent);
        Preference language = pref(setting, "subtitle_langSelect");
        language.getOnPreferenceChangeListener().onPreferenceChange(language, "1");
        assertEquals(SubtitleSetting.OPTION_THREE, shadowOf(setting).getResultCode());
        assertEquals("ENCC", setting.getSharedPreferences("Lang_Index", 0).getString("Lang", null));

        // The sync entry asks the player to open its sync control.
        setting = open(intent);
        Preference sync = pref(setting, "subtitle_sync");
        assertEquals("+1.5", sync.getSummary().toString());
        sync.getOnPreferenceClickListener().onPreferenceClick(sync);
        assertEquals(SubtitleSetting.OPTION_ONE, shadowOf(setting).getResultCode());

        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Uri uri = FakeMediaStore.addVideo(1, video.getPath(), 7, 60000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")).setup().get();
        player.openSubtitleSettings();
        Intent started = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(SubtitleSetting.class.getName(), started.getComponent().getClassName());
        shadowOf(player).receiveResult(started, SubtitleSetting.OPTION_ONE, shadowOf(setting).getResultIntent());
        assertTrue(player.controlsView.getSubtitleView().isSyncActive());
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.subtitlesynccontrol_layout).getVisibility());

        // The language picker lists the languages and reports the tapped row to the player.
        final int[] picked = {-1};
        SubtitleSelectionHolder.getInstance().setListener(index -> picked[0] = index);
        Intent pick = new Intent(player, SubtitleLanguageSelectActivity.class)
                .putExtra("LANGUAGE_LIST", new String[] {"Korean", "English"})
                .putExtra("STORAGE_LIST", new String[] {"External", "External"}).putExtra("CURRENT_INDEX", 0);
        SubtitleLanguageSelectActivity picker = Robolectric.buildActivity(SubtitleLanguageSelectActivity.class, pick)
                .setup().get();
        ListView languages = (ListView) picker.findViewById(ViewIds.list);
        assertEquals(2, languages.getAdapter().getCount());
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        assertEquals(1, picked[0]);
        assertTrue(picker.isFinishing());
    }
}
