package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A local 360 video opened from the gallery plays, shows its controls, answers the media
 * keys and keeps its position.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPlaybackTest {
    private Uri video;

    @Before
    public void setUp() {
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        video = FakeMediaStore.addVideo(1, "/sdcard/DCIM/360/a.mp4", 7, 60000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press and a release of the key, as the phone hands them to the activity. */
    private static void press(MediaView3D player, int key) {
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryVideoPlaysPausesSeeksAndKeepsItsPosition() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/*")
                .putExtra("sort", "datetaken DESC").putExtra("bucketid", 7);
        ActivityController<MediaView3D> controller = Robolectric.buildActivity(MediaView3D.class, intent).setup();
        final MediaView3D player = controller.get();
        waitFor(() -> player.playbackController.isPlaying());
        assertTrue(player.playbackController.isPlaying());

        // The GL thread's calls: the sphere model is built and its frame arrives.
        player.onSurfaceCreated(null, null);
        player.onSurfaceChanged(null, 1080, 1920);
        player.displayController.onFrameAvailable(null);
        shadowOf(Looper.getMainLooper()).idle();
        player.onDrawFrame(null);
        assertTrue(player.controlsView.isPlayerPrepared());

        player.controlsView.showSubtitleIfNeeded();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View pause = player.findViewById(ViewIds.pause);
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.mediacontroller_progress).getVisibility());
        assertEquals("01:00", ((TextView) player.findViewById(ViewIds.time)).getText().toString());

        // The stop key of a headset stops; its play key, or a tap on the play button, plays again.
        press(player, KeyEvent.KEYCODE_MEDIA_STOP);
        assertFalse(player.playbackController.isPlaying());
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player.playbackController.isPlaying());
        press(player, KeyEvent.KEYCODE_MEDIA_STOP);
        com.lge.cam.Phone.tap(pause);
        assertTrue(player.playbackController.isPlaying());

        com.lge.cam.Phone.tap(pause);
        assertFalse(player.playbackController.isPlaying());

        // A tap on the middle of the progress bar seeks there, and the time shows it at once.
        com.lge.cam.Phone.tap(player.findViewById(ViewIds.mediacontroller_progress));
        assertEquals(30000, player.playbackController.getCurrentPosition());
        assertEquals("00:30", ((TextView) player.findViewById(ViewIds.time_current)).getText().toString());

        // The media keys: fast-forward and next jump ahead 10 s, rewind and previous back, and
        // play/pause plays and pauses.
        press(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        assertEquals(40000, player.playbackController.getCurrentPosition());
        press(player, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(30000, player.playbackController.getCurrentPosition());
        press(player, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(40000, player.playbackController.getCurrentPosition());
        press(player, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals(30000, player.playbackController.getCurrentPosition());
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player.playbackController.isPlaying());
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player.playbackController.isPlaying());

        controller.pause();
        assertEquals(30000, (int) FakeMediaStore.rows.get(1L).getAsInteger("bookmark"));
    }

    @Test
    public void playbackTheUserPausedStaysPausedWhenAShortFocusLossEnds() throws Exception {
        final MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/*")).setup().get();
        waitFor(() -> player.playbackController.isPlaying());
        android.media.AudioManager.OnAudioFocusChangeListener focus = shadowOf(
                (android.media.AudioManager) player.getSystemService(android.content.Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;

        // A call takes the sound for a moment; meanwhile the user plays, then pauses.
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.playbackController.isPlaying());
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player.playbackController.isPlaying());
        press(player, KeyEvent.KEYCODE_MEDIA_PAUSE);
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.playbackController.isPlaying());
    }
}
