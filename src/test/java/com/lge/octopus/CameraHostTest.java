/*
 * Checks that camera traffic goes to the address of a camera started from CameraStandIn for each
 * test. One test checks that OscCamera.COMMAND_URL is built from that address and that an
 * HttpClient startSession request gets back a sessionId. The other runs a KeepAliveThread until
 * the camera's keep-alive count rises or 5 seconds pass.
 */
package com.lge.octopus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lge.externalcamera.OscCamera;
import com.lge.osc.HttpClient;
import com.lge.osc.previewplayer.KeepAliveThread;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraStandIn;

/** The camera-address setting sends the app's camera traffic to the camera it names. */
@RunWith(RobolectricTestRunner.class)
public class CameraHostTest {
    /**
     * A new folder is made for each test and removed after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CameraStandIn camera;

    @Before
    public void startCamera() throws Exception {
        camera = CameraStandIn.start(folder.getRoot());
    }

    @Test
    public void commandsReachTheCameraThatTheSettingNames() throws Exception {
        assertEquals("http://" + camera.address() + "/osc/commands/execute", OscCamera.COMMAND_URL);
        // The callback may run on another thread; poll waits up to 10 seconds and returns null if
        // no callback came.
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(1);
        HttpClient client = new HttpClient();
        client.setHttpRequestCallback(new HttpClient.HttpRequestCallback() {
            @Override
            public void onResult(String result) {
                // String.valueOf turns a null result into "null", because ArrayBlockingQueue
                // rejects null elements.
                replies.add(String.valueOf(result));
            }

            @Override
            public void onError(JSONObject request) {
                replies.add("error");
            }
        });

        client.setRequestMethod(OscCamera.COMMAND_URL,
                new JSONObject("{\"name\":\"camera.startSession\",\"parameters\":{\"timeout\":60}}"), null);

        String reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull(reply);
        // The reply text is the failure message.
        assertTrue(reply, new JSONObject(reply).getJSONObject("results").has("sessionId"));
    }

    @Test
    public void previewKeepAlivesReachTheCameraThatTheSettingNames() throws Exception {
        // The count is compared against its value at the start of the test.
        int before = camera.keepAlivesReceived();

        KeepAliveThread keepAlive = new KeepAliveThread();
        keepAlive.start();
        long end = System.currentTimeMillis() + 5000;
        // Checks every 50 ms and stops after 5 seconds whether or not a keep-alive has arrived.
        while (camera.keepAlivesReceived() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        keepAlive.stopKeepAlive();
        // Waits at most 2 seconds for the thread to end after it is told to stop.
        keepAlive.join(2000);

        assertTrue(camera.keepAlivesReceived() > before);
    }
}
