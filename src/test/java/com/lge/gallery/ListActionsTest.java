package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.view.menu.ListMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.rc.R;
import com.lge.gallery.rc.app.SlidingListActivity;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.rc.ui.ui2d.ThumbnailAdapter;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.util.GalleryUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

import stubs.camera.CameraStandIn;

/** Select, download, delete and share from the gallery's lists. */
@RunWith(RobolectricTestRunner.class)
public class ListActionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A finger's tap on the middle of the view as it shows after a second, told through its window's root, then a second's wait. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.lge.cam.Phone.touch(view);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A finger's tap at the point of the view that is told it (the window's root, or a screen in it), then a second's wait. */
    public static void tap(View root, float x, float y) {
        com.lge.cam.Phone.touch(root, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the action on the bar: its button, or the overflow button and then the action's row. */
    public static void pick(Activity activity, int action) {
        View bar = activity.getWindow().getDecorView();
        View button = find(bar, v -> v instanceof ActionMenuItemView
                && ((ActionMenuItemView) v).getItemData().getItemId() == action);
        if (button == null) {
            tap(find(bar, v -> v instanceof ActionMenuView.ActionMenuChildView && !(v instanceof ActionMenuItemView)));
            java.util.List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
            button = find(windows.get(windows.size() - 1), v -> v instanceof ListMenuItemView
                    && ((ListMenuItemView) v).getItemData().getItemId() == action);
        }
        tap(button);
    }

    /** Picks the action, taps the item at the position, then the OK button. */
    private static void act(SlidingListActivity activity, RecyclerView list, int action, int position) {
        pick(activity, action);
        tap(list.getChildAt(position));
        tap(activity.findViewById(Ids.ok_btn));
    }

    /** The list of the pager's page at the index, once it shows its count of items (and no "no files"). */
    private static RecyclerView page(ViewPager pager, int index, int count) throws InterruptedException {
        // At once: a smooth switch never scrolls on the test host (it draws no frames).
        pager.setCurrentItem(index, false);
        RecyclerView[] list = new RecyclerView[1];
        OscSourceTest.await(() -> {
            list[0] = pager.getChildAt(index).findViewById(Ids.recyclerview);
            ThumbnailAdapter adapter = (ThumbnailAdapter) list[0].getAdapter();
            return adapter != null && adapter.getItemCount() == count && list[0].getChildCount() == count
                    && adapter.getItem(count - 1) != null;
        });
        assertNotEquals(View.VISIBLE, pager.getChildAt(index).findViewById(Ids.nofiles_layout).getVisibility());
        return list[0];
    }

    @Test
    public void downloadDeleteAndShareFromTheList() throws Exception {
        // A tap marks an operation, which the main looper unmarks half a second later: an earlier
        // test that ended sooner left the mark (Robolectric drops that message), as no phone would.
        GalleryUtils.clearDoingOperation();
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        OscSourceTest.jpeg(new File(camera.folder(), "DCIM/A_0001.jpg"), 400, 200);
        OscSourceTest.jpeg(new File(camera.folder(), "DCIM/A_0002.jpg"), 400, 200);
        // The phone is on the camera's Wi-Fi (an access point named after the model).
        OscSourceTest.onCameraWifi(GalleryFlavor.getInstance().getModelName() + "_STANDIN.OSC");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        File root = OscSourceTest.phoneStorage();
        OscSourceTest.bindDownloadService();
        OscSourceTest.cameraAlbumOf((com.lge.gallery.app.AppServices) app);

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        RecyclerView cameraList = page(pager, 0, 2);

        ThumbnailAdapter cameraItems = (ThumbnailAdapter) cameraList.getAdapter();
        File local = new File(root, AccessoryCameraPaths.accessoryCameraDir + "/" + cameraItems.getItem(0).getName());
        File second = new File(camera.folder(), "DCIM/" + cameraItems.getItem(1).getName());

        // Download (so the OK button reads): the first camera file lands on the phone.
        pick(activity, Ids.action_download);
        assertEquals("DOWNLOAD", ((TextView) activity.findViewById(Ids.ok_btn)).getText().toString());
        tap(cameraList.getChildAt(0));
        tap(activity.findViewById(Ids.ok_btn));
        OscSourceTest.await(local::exists);

        // Delete: the second goes from the camera once the dialog is confirmed, and the list
        // shows the first alone.
        act(activity, cameraList, Ids.action_delete, 1);
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        OscSourceTest.await(() -> !second.exists());
        assertEquals(local.getName(), ((ThumbnailAdapter) page(pager, 0, 1).getAdapter()).getItem(0).getName());

        // Share: the downloaded picture, in the media store as the platform's scan puts it, goes
        // from the phone tab to the chooser.
        ContentValues v = new ContentValues();
        v.put("title", local.getName());
        v.put("mime_type", "image/jpeg");
        v.put("_data", local.getPath());
        v.put("bucket_id", local.getParent().toLowerCase().hashCode());
        v.put("datetaken", 1000L);
        v.put("width", 400);
        v.put("height", 200);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        RecyclerView phoneList = page(pager, 1, 1);
        act(activity, phoneList, Ids.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theSelectAllBoxIsCheckedOnlyOnceEveryItemIsSelected() throws Exception {
        GalleryUtils.clearDoingOperation();
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        OscSourceTest.jpeg(new File(camera.folder(), "DCIM/A_0001.jpg"), 400, 200);
        OscSourceTest.jpeg(new File(camera.folder(), "DCIM/A_0002.jpg"), 400, 200);
        OscSourceTest.onCameraWifi(GalleryFlavor.getInstance().getModelName() + "_STANDIN.OSC");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        OscSourceTest.phoneStorage();
        OscSourceTest.bindDownloadService();
        OscSourceTest.cameraAlbumOf((com.lge.gallery.app.AppServices) app);

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class).setup().get();
        RecyclerView list = page(activity.findViewById(R.id.container), 0, 2);

        // One of the two picked for delete: the bar's select-all box stays clear; both: it is checked.
        pick(activity, Ids.action_delete);
        CheckBox all = activity.findViewById(Ids.checkBox);
        tap(list.getChildAt(0));
        assertFalse(all.isChecked());
        tap(list.getChildAt(1));
        assertTrue(all.isChecked());
    }

    @Test
    public void selectAllAfterPickingOneCountsThatOneOnce() throws Exception {
        GalleryUtils.clearDoingOperation();
        CameraStandIn camera = CameraStandIn.start(folder.getRoot());
        // Two pictures of one size, large against the storage's 4 KiB blocks.
        for (String name : new String[] {"DCIM/A_0001.jpg", "DCIM/A_0002.jpg"}) {
            File file = new File(camera.folder(), name);
            OscSourceTest.jpeg(file, 400, 200);
            try (java.io.RandomAccessFile padded = new java.io.RandomAccessFile(file, "rw")) {
                padded.setLength(100000);
            }
        }
        OscSourceTest.onCameraWifi(GalleryFlavor.getInstance().getModelName() + "_STANDIN.OSC");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        File root = OscSourceTest.phoneStorage();
        OscSourceTest.bindDownloadService();
        OscSourceTest.cameraAlbumOf((com.lge.gallery.app.AppServices) app);

        SlidingListActivity activity = Robolectric.buildActivity(SlidingListActivity.class).setup().get();
        RecyclerView list = page(activity.findViewById(R.id.container), 0, 2);

        // The phone has room for both downloads (as the gallery estimates them) and its 20 MiB
        // reserve, with half a picture to spare.
        com.lge.gallery.data.core.MediaItem item = ((ThumbnailAdapter) list.getAdapter()).getItem(0);
        long each = item.isRemote() && com.lge.gallery.data.session.MediaSessionProvider.getInstance().isSupported(item)
                ? com.lge.gallery.rc.ui.ui2d.OscDownloadManager.estimateStitchedSize(item.getSize()) : item.getSize();
        int blocks = (int) ((20971520L + 2 * each + each / 2) / 4096);
        org.robolectric.shadows.ShadowStatFs.registerStats(root, 1 << 20, blocks, blocks);

        // One picked for download, then all: the bar counts both, and its select-all box stays
        // checked.
        pick(activity, Ids.action_download);
        tap(list.getChildAt(0));
        tap(activity.findViewById(Ids.checkBox));
        TextView count = activity.findViewById(Ids.textView_selected);
        OscSourceTest.await(() -> "2 selected".equals(count.getText().toString()));
        assertTrue(((CheckBox) activity.findViewById(Ids.checkBox)).isChecked());
    }
}
