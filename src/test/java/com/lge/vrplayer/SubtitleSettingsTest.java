/*
 * Drives the subtitle settings screen and the language picker with Robolectric and checks what
 * each hands back to the player. Each check in the first test opens a fresh SubtitleSetting from
 * the same intent, taps one preference row through OptionsTest.tap and reads the result code and
 * intent the activity set. The sync run's result intent is then fed to a MediaView3D built over
 * FakeMediaStore. A SubtitleLanguageSelectActivity reports its tapped row through the listener
 * held by the SubtitleSelectionHolder singleton.
 */
package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

/**
 * The subtitle settings return a file chosen in the subtitle browser, a language and the
 * sync request; the player takes the sync request, and the language picker hands the tapped row
 * to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSettingsTest {
    /**
     * Each test gets a new empty directory that is deleted afterwards; the files made in it are
     * empty, so only their names and paths matter.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Setup runs the activity through create, start and resume, and idling the main looper runs
     * what it posted before the caller taps a row.
     */
    private SubtitleSetting open(Intent intent) {
        SubtitleSetting setting = Robolectric.buildActivity(SubtitleSetting.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    /** A finger's tap on the settings row of the preference of the key, which it returns. */
    private static Preference tap(Activity activity, String key) {
        // The first fragment is taken to be the PreferenceFragment. The Preference itself is
        // passed as the row item because OptionsTest.tap matches rows by equals against the list's
        // items, and it taps only rows that are laid out.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
        OptionsTest.tap((ListView) fragment.getView().findViewById(android.R.id.list), fragment.findPreference(key));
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
        tap(setting, "subtitle_search");
        AlertDialog browser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView files = (ListView) browser.findViewById(ViewIds.list);
        int row = 0;
        // Each row view is built without a view to reuse and its text1 is read; the scan stops
        // only on a match, so a.srt must be listed.
        while (!((android.widget.TextView) files.getAdapter().getView(row, null, files)
                .findViewById(ViewIds.text1)).getText().toString().endsWith("a.srt")) {
            row++;
        }
        OptionsTest.tap(files, files.getItemAtPosition(row));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(Uri.fromFile(subtitle), shadowOf(setting).getResultIntent().getData());

        // A language pick is reported with result 3 and stored for the subtitle engine.
        setting = open(intent);
        // findIndexOfValue("1") turns the value into its display entry, which is the text of the
        // dialog row to tap.
        ListPreference language = (ListPreference) tap(setting, "subtitle_langSelect");
        OptionsTest.tap(ShadowAlertDialog.getLatestAlertDialog().getListView(),
                language.getEntries()[language.findIndexOfValue("1")]);
        assertEquals(SubtitleSetting.OPTION_THREE, shadowOf(setting).getResultCode());
        // The pick is stored as a language code, not an index: value 1 of [KRCC, ENCC] gives ENCC.
        assertEquals("ENCC", setting.getSharedPreferences("Lang_Index", 0).getString("Lang", null));

        // The sync entry asks the player to open its sync control.
        setting = open(intent);
        // The summary shows EXTRA_SYNC_TIME 1.5f with its sign, and the tap itself sets
        // OPTION_ONE.
        assertEquals("+1.5", tap(setting, "subtitle_sync").getSummary().toString());
        assertEquals(SubtitleSetting.OPTION_ONE, shadowOf(setting).getResultCode());

        // The player needs a media-store row for the temp video path and a 60 s duration
        // registered with the shadow media player.
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Uri uri = FakeMediaStore.addVideo(1, video.getPath(), 7, 60000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")).setup().get();
        // Choosing Subtitle starts SubtitleSetting for a result; that intent is answered with the
        // code and intent the third settings run set, as on a real return.
        OptionsTest.choose(player, "Subtitle");
        Intent started = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(SubtitleSetting.class.getName(), started.getComponent().getClassName());
        shadowOf(player).receiveResult(started, SubtitleSetting.OPTION_ONE, shadowOf(setting).getResultIntent());
        assertTrue(player.controlsView.getSubtitleView().isSyncActive());
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.subtitlesynccontrol_layout).getVisibility());

        // The language picker lists the languages and reports the tapped row to the player.
        final int[] picked = {-1};
        // A one-element array lets the lambda record the index, because a captured local must be
        // effectively final; -1 means no pick arrived.
        SubtitleSelectionHolder.getInstance().setListener(index -> picked[0] = index);
        Intent pick = new Intent(player, SubtitleLanguageSelectActivity.class)
                .putExtra("LANGUAGE_LIST", new String[] {"Korean", "English"})
                .putExtra("STORAGE_LIST", new String[] {"External", "External"}).putExtra("CURRENT_INDEX", 0);
        SubtitleLanguageSelectActivity picker = Robolectric.buildActivity(SubtitleLanguageSelectActivity.class, pick)
                .setup().get();
        ListView languages = (ListView) picker.findViewById(ViewIds.list);
        assertEquals(2, languages.getAdapter().getCount());
        // English is row 1 of the two languages, so the listener must receive 1.
        OptionsTest.tap(languages, "English");
        assertEquals(1, picked[0]);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theLanguageListMarksTheSavedLanguage() throws Exception {
        ArrayList<String> external = new ArrayList<>();
        external.add("KRCC");
        external.add("ENCC");
        // Robolectric starts each test with a fresh application, so the Lang the other test saved
        // is absent here.
        SubtitleSetting setting = open(new Intent(RuntimeEnvironment.getApplication(), SubtitleSetting.class)
                .putExtra(SubtitleSetting.EXTRA_SUBTITLE_PATH, folder.newFile("a.srt").getPath())
                .putExtra(SubtitleSetting.EXTRA_VIDEO_PATH, folder.newFile("a.mp4").getPath())
                .putExtra(SubtitleSetting.EXTRA_SUBTITLE_EXISTS, true)
                .putStringArrayListExtra(SubtitleSetting.KEY_EXTERNAL_LANG_ARRAY, external));
        ListPreference language = (ListPreference) tap(setting, "subtitle_langSelect");
        // Nothing saved yet: English (ENCC) is the language in use and is the marked row.
        ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(language.getEntries()[1], rows.getItemAtPosition(rows.getCheckedItemPosition()));
    }

    @Test
    public void settingsOpenForAVideoWithoutAFilePath() throws Exception {
        // A media-store row that gives no file path (only its content uri plays).
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Uri uri = FakeMediaStore.addVideo(1, "/sdcard/DCIM/360/a.mp4", 7, 60000);
        // The row, found by its Long id, has its DATA value set to null in place, so the provider
        // returns no path for it.
        FakeMediaStore.rows.get(1L).putNull(android.provider.MediaStore.Video.Media.DATA);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")).setup().get();
        OptionsTest.choose(player, "Subtitle");
        // The settings screen is opened with exactly the intent the player built for a video
        // without a path.
        SubtitleSetting setting = open(shadowOf(player).getNextStartedActivityForResult().intent);
        PreferenceFragment fragment = (PreferenceFragment) setting.getFragmentManager().getFragments().get(0);
        assertTrue(fragment.findPreference("subtitle_enable").isEnabled());
    }
}
