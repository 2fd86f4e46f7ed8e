package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lge.octopus.CameraHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import stubs.camera.CameraStandIn;

/** A camera stream plays once the camera answers /osc/info; a camera that is gone is reported. */
@RunWith(RobolectricTestRunner.class)
public class CameraStreamTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MediaView3D play(Uri stream) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), stream),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaView3D player = Robolectric.buildActivity(MediaView3D.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(stream, "video/*")).setup().get();
        player.onSurfaceCreated(null, null);
        return player;
    }

    @Test
    public void streamPlaysWhileTheCameraAnswersAndAGoneCameraIsReported() throws Exception {
        File camera = folder.newFolder("camera");
        CameraStandIn.start(camera);
        // 1024 zero bytes are enough, because the shadow player does not decode them.
        Files.write(new File(camera, "DCIM/V0001.mp4").toPath(), new byte[1024]);
        final MediaView3D player = play(Uri.parse(CameraHost.url("/media/DCIM/V0001.mp4")));
        LocalPlaybackTest.waitFor(() -> player.playbackController.isReady());
        // The first decoded frame starts playback.
        player.displayController.onFrameAvailable(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.playbackController.isPlaying());

        int gone;
        // Port 0 lets the system pick a free port; the socket closes at the end of the try,
        // leaving a port that refuses connections, like a camera that is gone.
        try (ServerSocket socket = new ServerSocket(0)) {
            gone = socket.getLocalPort();
        }
        final MediaView3D orphan = play(Uri.parse("http://127.0.0.1:" + gone + "/media/DCIM/V0001.mp4"));
        LocalPlaybackTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message must be exactly the camera-disconnect string.
        assertEquals(orphan.getString(StringRes.sp_cannot_play_video_discconnect_360cam),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(orphan.playbackController.isPlaying());
    }
}
