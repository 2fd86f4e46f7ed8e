/*
 * Calls the session listener that UiEventDispatcher returns directly and reads the posted
 * notifications from the NotificationManager shadow. FotaPhone is built only to reset the client's
 * static state. The context and the enabled flag are then set again so the dispatcher can post. A
 * download event posts an ongoing progress notification, and an update event replaces it with a
 * result notification.
 */
package com.lge.adsuclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.lge.adsuclient.dmclient.listener.DmSessionListener;
import com.lge.adsuclient.ui.UiEventDispatcher;
import com.lge.adsuclient.util.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session's events show the download progress and the result in the status bar. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void progressAndResultAreShown() throws Exception {
        FotaPhone phone = new FotaPhone(folder.getRoot());
        // The FotaPhone constructor cleared the context, so it is set again before any event is
        // sent.
        AppContext.setContext(phone.app);
        AppContext.setEnabled(true);
        NotificationManager notifications = phone.app.getSystemService(NotificationManager.class);
        DmSessionListener events = UiEventDispatcher.getInstance();

        // With 4,194,304 bytes in total and 1,048,576 done, progress is 1,048,576 / 4,194,304 =
        // 25%, and the text gives both in KB: 1,024 of 4,096.
        events.onDownloadEvent(102, null, null, 4194304L, 1048576L);
        Notification progress = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Downloading 360 camera software", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(25, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("25% [ 1,024 / 4,096KB ]", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The ongoing flag keeps the progress notification in place while the download runs.
        assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        events.onUpdateEvent(205, null, 0L, 0L);
        // A count of 1 means the result replaced the progress notification instead of adding a
        // second one.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification result = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Updating the 360 camera", result.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The result is not ongoing, so it can be dismissed.
        assertFalse((result.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
