/*
 * Serves a store page announcing 5.3.0 to a home screen with a saved camera. It waits for the
 * update dialog and follows its positive button to the store.
 */
package com.lge.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.store.StorePage;

/** The home screen reads the newest version from the store page and offers the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Test
    public void newerVersionInTheStoreOffersTheUpdate() throws Exception {
        Application app = Phone.ready();
        Phone.cameraChosen();
        StorePage.start("5.3.0");

        ManagerMainActivity main = Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
        AlertDialog update = null;
        // Polls for up to about 5 s of real time, keeping only an alert whose message names 5.3.0.
        // Any other dialog shown meanwhile is passed over.
        for (int i = 0; i < 100 && update == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && shadowOf(latest).getMessage() != null
                    && shadowOf(latest).getMessage().toString().contains("5.3.0")) {
                update = latest;
            }
        }
        assertNotNull(update);
        // The installed version, 5.2.16, is formatted into the same message through
        // sc_cur_version.
        assertTrue(shadowOf(update).getMessage().toString().contains(main.getString(StringIds.sc_cur_version, "5.2.16")));

        Phone.tap(update.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(app).getNextStartedActivity();
        // The positive button starts an activity on a market: URI carrying the package id.
        assertEquals("market://details?id=com.lge.sc", store.getDataString());
    }
}
