/*
 * Runs the main activity past the intro with a BLE scan result in place. The first test checks the
 * scanner fragment's list row and the tap that swaps in the home fragment with the camera's serial
 * in its arguments. The second checks how long the searching header stays up across a pause and
 * resume.
 */
package com.lge.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.cam.main.MainFragment;
import com.lge.cam.scanner.ScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The scanner lists the camera's BLE advertisement; tapping it opens its home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    @Test
    public void listsTheAdvertisingCameraAndOpensItsHome() {
        Phone.ready();
        Phone.introDone();
        Phone.cameraAdvertises(0);

        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment scanner = main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        assertTrue(scanner instanceof ScannerFragment);

        ListView list = main.findViewById(ViewIds.scan_list);
        // The one advertised camera gives one row. The row is built straight from the adapter, so
        // its texts can be read without layout.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String label = main.getString(StringIds.sc_peer_360cam);
        assertEquals(label, ((TextView) row.findViewById(ViewIds.item_device_name)).getText().toString());
        // The serial A1B2C3D4 shows masked: ten asterisks, then its last six characters.
        assertEquals("S/N **********B2C3D4", ((TextView) row.findViewById(ViewIds.item_device_ap)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(ViewIds.scan_empty).getVisibility());

        // Phone.tap needs a view on screen, so it taps the laid-out child, not the adapter-built
        // row above.
        Phone.tap(list.getChildAt(0));
        Fragment home = main.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        assertTrue(home instanceof MainFragment);
        assertEquals(Phone.CAMERA_SERIAL, home.getArguments().getString("com.lge.octopus.tentacles.ble.LE_DEVICE_SERIAL"));
        assertEquals(label, ((TextView) main.findViewById(ViewIds.camera_main_title)).getText().toString());
    }

    @Test
    public void aBriefPauseGivesTheNewScanItsFullFiveSeconds() {
        Phone.ready();
        Phone.introDone();
        ActivityController<ManagerMainActivity> screen = Robolectric.buildActivity(ManagerMainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        View searching = screen.get().findViewById(ViewIds.scanner_header_searching);
        assertEquals(View.VISIBLE, searching.getVisibility());

        // Three seconds in, another app comes to the front and the user comes straight back.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Pausing and resuming at 3 s starts the scan again. The header must therefore still show
        // at 6 s, 3 s into the new scan, and be gone at 8 s, 5 s into it. A scan timed from the
        // first start would have hidden it at 5 s.
        screen.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, searching.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, searching.getVisibility());
    }
}
