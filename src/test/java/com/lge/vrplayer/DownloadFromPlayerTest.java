/*
 * Follows a camera video from the gallery's photo page into the player and back through the
 * download notification. It starts a CameraStandIn with a 1024-byte video and puts the phone on a
 * Wi-Fi named after the flavor's model. Through OscSourceTest helpers it installs TestMediaStore
 * under "media", grants storage permissions and binds the download service. It then opens the
 * first camera album item with isOsc and taps the GL root view to get the player intent, and
 * builds the player from it with media info for its stream. Choosing Download must start
 * OscDownloadService with path, size, date and 360 flag. A broadcast like the notification's must
 * show a toast and reopen the player, which keeps its stream.
 */
package com.lge.vrplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lge.gallery.ListActionsTest;
import com.lge.gallery.OscSourceTest;
import com.lge.gallery.TestMediaStore;
import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.rc.app.DetailView;
import com.lge.gallery.resources.Ids;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.camera.CameraStandIn;

/**
 * The player, given a camera video that the gallery's photo page streams, hands it to the
 * gallery's download service, and the download notification brings the player back.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFromPlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void streamIsDownloadedAndTheNotificationReopensThePlayer() throws Exception {
        File camera = CameraStandIn.start(folder.newFolder("camera")).folder();
        // This file's 1024 bytes are the size the download intent must carry.
        Files.write(new File(camera, "DCIM/V0002.mp4").toPath(), new byte[1024]);
        Application app = RuntimeEnvironment.getApplication();
        // The phone is on the camera's Wi-Fi (an access point named after the model).
        OscSourceTest.onCameraWifi(GalleryFlavor.getInstance().getModelName() + "_STANDIN.OSC");
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        OscSourceTest.bindDownloadService();
        // The first item of the camera album, which the test treats as V0002.mp4.
        MediaItem video = OscSourceTest.cameraAlbumOf((AppServices) app).getMediaItem(0, 1).get(0);

        // The camera's video opens on the photo page, as the gallery opens a camera file; a tap
        // on it streams it in the player.
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(video.getUri(), "video/mp4")
                .putExtra("isOsc", true);
        DetailView detail = OscSourceTest.photoPage(open);
        ListActionsTest.tap(detail.findViewById(Ids.gl_root_view));
        // The tap starts the player; its intent carries the stream URI that is used below.
        Intent view = shadowOf(detail).getNextStartedActivity();
        Uri stream = view.getData();
        // Without media info for this URI the shadow player could not prepare the stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, stream), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ActivityController<MediaView3D> controller = Robolectric.buildActivity(MediaView3D.class, view).setup();
        final MediaView3D player = controller.get();
        LocalPlaybackTest.waitFor(() -> player.playbackController.isReady());

        // Cleared so the next started service must come from choosing Download.
        shadowOf(app).clearStartedServices();
        OptionsTest.choose(player, "Download");
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("com.lge.gallery.data.osc.connection.service.OscDownloadService",
                download.getComponent().getClassName());
        // The remote URI is only the camera-side path, without host or port.
        assertEquals("/media/DCIM/V0002.mp4", download.getStringExtra("remote_uri"));
        assertEquals(1024L, download.getLongExtra("size", 0));
        // The date taken must match the album item's date.
        assertEquals(video.getDateInMs(), download.getLongExtra("datetaken", 0));
        assertTrue(download.getBooleanExtra("is360", false));

        // What the service's notification sends while the download runs.
        shadowOf(app).clearNextStartedActivities();
        // setPackage confines the broadcast to this app; the extras say that a 360 download is
        // running.
        app.sendBroadcast(new Intent("com.lge.gallery.data.osc.connection.service.send")
                .setPackage(app.getPackageName()).putExtra("isRunningDownload", true).putExtra("is360", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringRes.downloading_from_360CAM), ShadowToast.getTextOfLatestToast());
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaView3D.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getBooleanExtra("isRunningDownload", false));
        // The flags must be exactly NEW_TASK and SINGLE_TOP, so an open player on top gets the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, reopen.getFlags());

        // The player on top takes it without losing its stream.
        controller.newIntent(reopen);
        assertEquals(stream, player.currentMedia.getUri());
        assertTrue(player.playbackController.isReady());
    }
}
