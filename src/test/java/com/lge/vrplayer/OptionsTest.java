package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.lge.vrplayer.input.MediaPlayerController;
import com.lge.vrplayer.render.VideoGlRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The options menu's details, play speed, screen ratio and after-play choices. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /** A finger's tap on the action bar's "More options", then on the menu's row that reads the title. */
    static AlertDialog choose(MediaView3D player, String title) {
        com.lge.cam.Phone.tap(find(player.getWindow().getDecorView(), "More options"));
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] roots = windows.getViewRootNames();
        com.lge.cam.Phone.tap(find(windows.getRootView(roots[roots.length - 1]), title));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The shown view whose text or description reads the label. */
    private static View find(View view, String label) {
        if (view.isShown() && (label.equals(String.valueOf(view.getContentDescription()))
                || view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the row of the list that holds the item (the text it reads). */
    static void tap(ListView list, Object item) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (item.equals(list.getItemAtPosition(list.getFirstVisiblePosition() + i))) {
                com.lge.cam.Phone.tap(list.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    @Test
    public void detailsSpeedRatioAndAfterPlay() throws Exception {
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Uri video = FakeMediaStore.addVideo(1, "/sdcard/DCIM/360/a.mp4", 7, 60000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        final MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/*")).setup().get();
        LocalPlaybackTest.waitFor(() -> player.playbackController.isPlaying());
        player.onSurfaceCreated(null, null);
        player.displayController.onFrameAvailable(null);
        shadowOf(Looper.getMainLooper()).idle();

        // Details: one line per fact of the media-store row.
        AlertDialog details = choose(player, "Details");
        ListView lines = (ListView) details.findViewById(ViewIds.list);
        assertEquals("Title : a.mp4", lines.getAdapter().getItem(0));
        details.dismiss();

        // Play speed: the control is off and "Normal speed" is marked; a tap on "Play speed
        // control" shows it over the video.
        ListView speeds = choose(player, "Play speed").getListView();
        assertEquals("Normal speed", speeds.getItemAtPosition(speeds.getCheckedItemPosition()));
        tap(speeds, "Play speed control");
        assertTrue(player.controlsView.isSpeedControlPreferenceOn());
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.PlaySpeedIndex).getVisibility());

        // Screen ratio: the flat screen's fit mode is kept.
        tap(choose(player, "Screen ratio").getListView(), "Original size");
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(player)
                .getInt(VideoGlRenderer.KEY_RATIO_OF_SCREEN, 0));

        // After play: settings -> "to do after play" -> repeat; the end of the video starts it again.
        ListView settings = (ListView) choose(player, "Settings").findViewById(android.R.id.list);
        com.lge.cam.Phone.tap(settings.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        tap(ShadowAlertDialog.getLatestAlertDialog().getListView(), "Repeat");
        assertEquals(1, player.afterPlayManager.getAfterPlayMode());
        player.playbackController.seekTo(59000);
        player.handleUiMessage(MediaPlayerController.MSG_COMPLETION, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.playbackController.isPlaying());
        assertTrue(player.playbackController.getCurrentPosition() < 1000);
    }

    @Test
    public void screenRatioChosenBeforeTheGlSurfaceExistsIsKept() throws Exception {
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Uri video = FakeMediaStore.addVideo(1, "/sdcard/DCIM/360/a.mp4", 7, 60000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        final MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/*")).setup().get();
        LocalPlaybackTest.waitFor(() -> player.playbackController.isPlaying());

        // The GL thread has not created its surface yet when the user picks a ratio.
        tap(choose(player, "Screen ratio").getListView(), "Original size");
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(player)
                .getInt(VideoGlRenderer.KEY_RATIO_OF_SCREEN, 0));
        player.onSurfaceCreated(null, null);
        assertEquals(1, player.displayController.getRatioOfScreen());
    }
}
