package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lge.octopus.CameraHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.camera.CameraStandIn;

/**
 * Job 6: the player hands a camera stream to the gallery's download service, and the download
 * notification brings the player back.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFromPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void streamIsDownloadedAndTheNotificationReopensThePlayer() throws Exception {
        File camera = CameraStandIn.start(folder.newFolder("camera")).folder();
        Files.write(new File(camera, "DCIM/V0002.mp4").toPath(), new byte[1024]);
        Application app = RuntimeEnvironment.getApplication();
        // the address that the stand-in lists for this file
        Uri stream = Uri.parse(CameraHost.url("/media/DCIM/V0002.mp4"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, stream), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(stream, "video/*")
                .putExtra("size", 123456L).putExtra("datetaken", 1500000000000L).putExtra("is360", true);
        ActivityController<MediaView3D> controller = Robolectric.buildActivity(MediaView3D.class, view).setup();
        final MediaView3D player = controller.get();
        LocalPlaybackTest.waitFor(() -> player.playbackController.isReady());

        shadowOf(app).clearStartedServices();
        player.onOptionsItemSelected(new RoboMenuItem(ViewIds.ab_download));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("com.lge.gallery.data.osc.connection.service.OscDownloadService",
                download.getComponent().getClassName());
        assertEquals("/media/DCIM/V0002.mp4", download.getStringExtra("remote_uri"));
        assertEquals(123456L, download.getLongExtra("size", 0));
        assertEquals(1500000000000L, download.getLongExtra("datetaken", 0));
        assertTrue(download.getBooleanExtra("is360", false));

        // What the service's notification sends while the download runs.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent("com.lge.gallery.data.osc.connection.service.send")
                .setPackage(app.getPackageName()).putExtra("isRunningDownload", true).putExtra("is360", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringRes.downloading_from_360CAM), ShadowToast.getTextOfLatestToast());
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaView3D.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getBooleanExtra("isRunningDownload", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, reopen.getFlags());

        // The player on top takes it without losing its stream.
        controller.newIntent(reopen);
        assertEquals(stream, player.currentMedia.getUri());
        assertTrue(player.playbackController.isReady());
    }
}
