/*
 * Stores connection mode 1 through a freshly built manager, then binds IpcService through
 * Robolectric and wraps the returned binder in a Messenger. A GET_MODE request carries a reply
 * Messenger whose handler runs on the main looper, so replies are collected only when that looper
 * is idled. The test expects exactly one reply, echoing GET_MODE in what and carrying 1 in arg1.
 */
package com.lge.octopus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.lge.octopus.ipc.IpcService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Another process asks the bound IpcService for the stored connection mode. */
@RunWith(RobolectricTestRunner.class)
public class IpcServiceTest {
    @After
    public void tearDown() {
        OctopusManager.release();
    }

    @Test
    public void getModeIsAnsweredWithTheStoredMode() throws RemoteException {
        Context app = RuntimeEnvironment.getApplication();
        OctopusManager.release(); // built again below, for this test's application
        OctopusManager.init(app).setMode(1);
        // onBind is given a null intent; only the returned binder is used.
        Messenger service = new Messenger(Robolectric.buildService(IpcService.class).create().get().onBind(null));

        final List<Message> replies = new ArrayList<>();
        Message request = Message.obtain(null, IpcService.GET_MODE);
        // Handlers on the main looper run only when the test idles it.
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) keeps a copy, because the looper recycles the delivered
                // message once handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        });
        service.send(request);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertEquals(IpcService.GET_MODE, replies.get(0).what);
        assertEquals(1, replies.get(0).arg1);
    }
}
