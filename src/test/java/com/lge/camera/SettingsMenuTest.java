package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lge.c1manager.camera.R;
import com.lge.camera.app.CameraActivity;
import com.lge.camera.app.CameraModuleBase;

import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ParentSettingAdapter;
import com.lge.camera.settings.SettingMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings quick button opens the setting menu, whose rows show the icon of
 * their value; its entries list their values (the picture and video sizes the camera offers); the
 * picture and video sizes chosen there are set on the camera, and the next start sends the picture
 * size again to a camera that has forgotten it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    /** The stand-in camera's saved options. */
    static String cameraState(Viewfinder vf) {
        try {
            return Files.readString(new File(vf.camera.folder(), "standin.json").toPath());
        } catch (Exception e) {
            return "";
        }
    }

    static CameraModuleBase module(Viewfinder vf) {
        try {
            Field field = CameraActivity.class.getDeclaredField("currentModule");
            field.setAccessible(true);
            return (CameraModuleBase) field.get(vf.activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the viewfinder shows its preview (camera state 1) with its controls set up,
     * answering "no" to a question dialog on the way.
     */
    static void ready(Viewfinder vf) throws InterruptedException {
        assertTrue(Viewfinder.waitFor(() -> {
            View no = vf.activity.findViewById(ViewIds.cancel_btn);
            if (no != null && no.isShown()) {
                tap(no);
            }
            View settings = vf.activity.findViewById(ViewIds.quick_button_setting_expand);
            return module(vf) != null && module(vf).getCameraState() == 1 && settings != null
                    && settings.isEnabled() && !vf.activity.isCameraChanging();
        }));
    }

    /** The image that a row of the open setting menu shows for its value. */
    static int icon(Viewfinder vf, int position) {
        ListView parents = vf.activity.findViewById(ViewIds.setting_integrate_parent_listview);
        View row = parents.getAdapter().getView(position, null, parents);
        return shadowOf(((ImageView) row.findViewById(ViewIds.setting_integrate_parent_item_image)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A finger's tap on the screen at the middle of the view, where it shows (through the turns around it);
     * the phone's clock and the real one then run on as a person's pace lets them (a quick button takes no
     * second touch within half a second).
     */
    static void tap(View view) {
        com.lge.cam.Phone.touch(view);
        try {
            Viewfinder.advanceClock(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> values(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((SettingMenuItem) list.getAdapter().getItem(i)).getValueLabel());
        }
        return out;
    }

    /** Opens the viewfinder, answers the first start's question and opens the setting menu by touch. */
    static Viewfinder openMenu() throws Exception {
        Viewfinder vf = Viewfinder.open();
        // the location question of the first start lies over the screen until it is answered
        String question = vf.activity.getString(StringIds.tag_location_msg);
        assertTrue(Viewfinder.waitFor(() -> question.equals(ViewfinderDialogsTest.shown(vf))));
        tap(vf.activity.findViewById(ViewIds.cancel_btn));
        ready(vf);
        assertTrue(vf.tapUntil(ViewIds.quick_button_setting_expand, vf.activity::isSettingMenuVisible));
        return vf;
    }

    @Test
    public void pictureSizeChoiceReachesCameraAndIsKept() throws Exception {
        Viewfinder vf = openMenu();
        ListView parents = vf.activity.findViewById(ViewIds.setting_integrate_parent_listview);
        ParentSettingAdapter items = (ParentSettingAdapter) parents.getAdapter();
        assertEquals("picture-size", items.getItemAt(0).getValueKey());
        assertEquals("key_camera_timer", items.getItemAt(1).getValueKey());
        assertEquals(3, items.getItemAt(1).getChildCount());

        tap(parents.getChildAt(0).findViewById(ViewIds.setting_integrate_parent_item_image));
        ListView pictureSizes = vf.activity.findViewById(ViewIds.setting_integrate_child_listview);
        ListView videoSizes = vf.activity.findViewById(ViewIds.setting_integrate_child_listview_second);
        assertEquals(List.of("4096x2048", "2048x1024"), values(pictureSizes));
        assertEquals(List.of("2560x1280", "1920x960"), values(videoSizes));
        tap(pictureSizes.getChildAt(1).findViewById(ViewIds.setting_integrate_child_item_image));
        assertTrue(Viewfinder.waitFor(() -> cameraState(vf).contains("\"width\":2048,\"height\":1024")));
        assertEquals("2048x1024", vf.activity.getCurSettingValue("picture-size"));
        assertEquals(R.drawable.vf_size_picture_2m, icon(vf, 0));
        tap(videoSizes.getChildAt(1).findViewById(ViewIds.setting_integrate_child_item_image));
        assertTrue(Viewfinder.waitFor(() -> cameraState(vf).contains("\"width\":1920,\"height\":960")));
        assertEquals("1920x960", vf.activity.getCurSettingValue("video-size"));
        ready(vf);
        vf.close();

        Viewfinder next = Viewfinder.open();
        assertTrue(Viewfinder.waitFor(() -> cameraState(next).contains("\"width\":2048,\"height\":1024")));
        assertEquals("2048x1024", next.activity.getCurSettingValue("picture-size"));
        ready(next);
        next.close();
    }

    /** The arrow of the setting menu points from the tapped picture-size row to its size lists. */
    @Test
    public void pictureSizeArrowBesideTappedRow() throws Exception {
        Viewfinder vf = openMenu();
        ListView parents = vf.activity.findViewById(ViewIds.setting_integrate_parent_listview);
        assertEquals("picture-size", ((ParentSettingAdapter) parents.getAdapter()).getItemAt(0).getValueKey());
        tap(parents.getChildAt(0).findViewById(ViewIds.setting_integrate_parent_item_image));
        assertTrue(Viewfinder.waitFor(() -> parents.getChildAt(0).findViewById(ViewIds.setting_integrate_parent_arrow).getVisibility() == View.VISIBLE));
        vf.close();
    }
}
