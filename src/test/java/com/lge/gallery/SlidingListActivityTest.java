package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lge.gallery.data.osc.connection.service.OscDownloadService;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.app.SlidingListActivity;
import com.lge.gallery.resources.Ids;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.camera.CameraStandIn;

/** Gallery home: a camera tab with the camera's files and a phone tab, behind the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class SlidingListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theCameraTabListsTheCameraFiles() throws Exception {
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        // These two 400x200 pictures are the two items that the camera tab's list must reach
        // below.
        OscSourceTest.jpeg(new File(camera.folder(), "DCIM/A_0001.jpg"), 400, 200);
        OscSourceTest.jpeg(new File(camera.folder(), "DCIM/A_0002.jpg"), 400, 200);
        OscSourceTest.onCameraWifi();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");

        // The host binds services itself only when told which one answers (the download service).
        OscDownloadService service = Robolectric.buildService(OscDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OscDownloadService.class), service.onBind(new Intent()));

        // Called only for what it sets up; the album it returns is not kept.
        OscSourceTest.cameraAlbumOf((com.lge.gallery.app.AppServices) app);

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class)
                .setup().get();
        TabLayout tabs = activity.findViewById(Ids.tabs);
        assertEquals(2, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.container);
        assertNotNull(pager.getAdapter());

        // Polls for up to 10 seconds of wall-clock time. Each 50 ms sleep lets loading threads
        // run, and idle() then runs the results they posted to the main looper. The list is looked
        // up again on every pass. If the count never reaches 2, the loop ends at the deadline and
        // the assertion after it fails.
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = pager.getChildAt(pager.getCurrentItem()).findViewById(Ids.recyclerview);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                break;
            }
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theCameraTabOffersToReconnectWhenTheCameraIsGone() throws Exception {
        CameraStandIn.start(folder.getRoot());
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The phone is on another Wi-Fi than the camera's.
        OscSourceTest.onCameraWifi();
        // Set after onCameraWifi, so any connection info that call set is replaced by this one,
        // whose SSID is HOME.
        android.net.wifi.WifiInfo home = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HOME");
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE))
                .setConnectionInfo(home);
        OscDownloadService service = Robolectric.buildService(OscDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OscDownloadService.class), service.onBind(new Intent()));

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class)
                .setup().get();
        // Runs the tasks that the start posted, so the tab has laid out its empty state before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.container);
        android.view.View tab = pager.getChildAt(pager.getCurrentItem());
        android.view.View reconnect = tab.findViewById(Ids.reconnect_button);
        assertEquals(android.view.View.VISIBLE, reconnect.getVisibility());
        // The button shows below the message, not over it.
        android.graphics.Rect text = new android.graphics.Rect();
        android.graphics.Rect button = new android.graphics.Rect();
        tab.findViewById(Ids.nofiles_text).getGlobalVisibleRect(text);
        reconnect.getGlobalVisibleRect(button);
        // Requiring a non-zero height for the message also requires that it is visible. Without
        // that check, an empty rect for the text would let the position comparison pass.
        assertTrue(text.height() > 0 && button.top >= text.bottom);

        // The started activity is checked by its class name as a string.
        ListActionsTest.tap(reconnect);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lge.cam.connection.ConnectingActivity", started.getComponent().getClassName());
    }

    @Test
    public void aRefusedStoragePermissionShowsNoNullInItsDialog() throws Exception {
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // The platform's storage permissions and their group (the Settings app is not installed).
        android.content.pm.PermissionGroupInfo group = new android.content.pm.PermissionGroupInfo();
        group.name = "android.permission-group.STORAGE";
        group.nonLocalizedLabel = "Storage";
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
        for (String name : new String[] {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}) {
            android.content.pm.PermissionInfo info = new android.content.pm.PermissionInfo();
            info.name = name;
            info.group = group.name;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        OscSourceTest.bindDownloadService();

        // The user refuses the system prompt for good; the next start shows the gallery's dialog.
        SlidingListActivity first = Robolectric.buildActivity(SlidingListActivity.class).setup().get();
        // The permissions that the activity asked for at start. They are passed back with -1 for
        // each of the two, which is PackageManager.PERMISSION_DENIED.
        String[] asked = shadowOf(first).getLastRequestedPermission().requestedPermissions;
        first.onRequestPermissionsResult(1, asked, new int[] {-1, -1});
        // Only this second start matters here. The activity is not kept, and its dialog is read
        // from Robolectric's record of the latest alert dialog.
        Robolectric.buildActivity(SlidingListActivity.class).setup();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message is also the assertion's text, so a failure shows what the dialog said.
        assertTrue(message, message.contains("Storage"));
        assertFalse(message, message.contains("null"));
    }
}
