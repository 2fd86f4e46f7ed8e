package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.osc.OscMediaItem;
import com.lge.gallery.pagestate.PhotoPage;
import com.lge.gallery.pagestate.PhotoPageTest;
import com.lge.gallery.rc.app.DetailView;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.ui.ButtonView;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.vr.app.SphericalViewer;
import com.lge.gallery.vr.viewer.renderer.PanoramaRenderer;
import com.lge.gallery.vr.viewer.renderer.SphericalViewerTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.camera.CameraStandIn;

/**
 * A camera picture, opened on the photo page from the camera tab, downloads to the phone; before
 * that, share and the 2D/360 switch take it as a camera file, after it the phone's copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanningMediaScanner.class)
public class PhotoPageDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCameraPictureDownloadsFromThePhotoPage() throws Exception {
        // A tap marks an operation, which the main looper unmarks half a second later: an earlier
        // test that ended sooner left the mark (Robolectric drops that message), as no phone would.
        GalleryUtils.clearDoingOperation();
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        SphericalViewerTest.write360Jpeg(new File(camera.folder(), "DCIM/A_0001.jpg"), 400, 200, true);
        OscSourceTest.onCameraWifi();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SphericalViewerTest.MediaStoreWithFiles.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The gallery keeps the phone's storage folder that it first read for the whole process (on a
        // phone it never changes; an earlier test's here): the phone's storage is that folder.
        String kept = OscMediaItem.STORAGE_DIR;
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(
                kept.substring(0, kept.length() - AccessoryCameraPaths.accessoryCameraDir.length())));
        File root = OscSourceTest.phoneStorage();
        OscSourceTest.bindDownloadService();
        MediaItem item = OscSourceTest.cameraAlbumOf((com.lge.gallery.app.AppServices) app)
                .getMediaItem(0, 1).get(0);

        // The camera's picture opens on the photo page, as the gallery opens a camera file.
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(item.getUri(), "image/jpeg")
                .putExtra("isOsc", true);
        DetailView activity = OscSourceTest.photoPage(open);
        PhotoPage page = (PhotoPage) activity.getStateManager().getTopState();

        // Before the download, share (on the action bar that a tap on the picture shows) tells
        // that the picture cannot go yet, and the 2D/360 switch hands on the camera's file.
        ListActionsTest.tap(activity.findViewById(Ids.gl_root_view));
        ListActionsTest.pick(activity, Ids.action_share);
        assertEquals(app.getString(Strings.sp_cannot_share_NORMAL), ShadowToast.getTextOfLatestToast());
        java.lang.reflect.Method switchButton = PhotoPage.class.getDeclaredMethod("getSwitchButton");
        switchButton.setAccessible(true);
        PhotoPageTest.tap(activity, ((ButtonView) switchButton.invoke(page)).bounds());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lge.gallery.vr.app.SphericalViewer", viewer.getComponent().getClassName());
        assertEquals(item.getUri(), viewer.getData());

        // The page's download action lands the file on the phone.
        File local = new File(root, AccessoryCameraPaths.accessoryCameraDir + "/A_0001.jpg");
        ListActionsTest.pick(activity, Ids.action_download);
        OscSourceTest.await(local::exists);

        // Once downloaded, share hands on the phone's copy, and the switch opens the 360 viewer on it.
        OscSourceTest.await(() -> item.isDownloaded()
                && GalleryUtils.getDownloadedFileUri(app.getContentResolver(), local.getPath(), true) != null);
        Uri copy = GalleryUtils.getDownloadedFileUri(app.getContentResolver(), local.getPath(), true);
        ListActionsTest.pick(activity, Ids.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copy, share.getParcelableExtra(Intent.EXTRA_STREAM));
        PhotoPageTest.tap(activity, ((ButtonView) switchButton.invoke(page)).bounds());
        viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(copy, viewer.getData());
        // The viewer shows the copy as a 360 picture and stays open.
        SphericalViewer shown = Robolectric.buildActivity(SphericalViewer.class, viewer).setup().get();
        java.lang.reflect.Field renderer = SphericalViewer.class.getDeclaredField("renderer");
        java.lang.reflect.Field tilesReady = PanoramaRenderer.class.getDeclaredField("tilesReady");
        renderer.setAccessible(true);
        tilesReady.setAccessible(true);
        OscSourceTest.await(() -> {
            try {
                return tilesReady.getBoolean(renderer.get(shown));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(shown.isFinishing());
    }
}
