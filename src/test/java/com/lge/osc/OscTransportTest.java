package com.lge.osc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera2.HttpClient2;
import com.lge.camera2.ResponseListener;
import com.lge.externalcamera.NetworkCameraCallback;
import com.lge.externalcamera.OscCamera;
import com.lge.octopus.CameraHost;
import com.lge.osc.options.OscParameters;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraStandIn;

/** The OSC transports send their commands to the camera stand-in and parse its answers. */
@RunWith(RobolectricTestRunner.class)
public class OscTransportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        // the camera holds the manual exposure of its last use
        Files.writeString(folder.getRoot().toPath().resolve("standin.json"), "{'options':{'exposureCompensation':-2.0,'_lgISO':200}}");
        camera = CameraStandIn.start(folder.getRoot());
    }

    @Test
    public void httpClient2RepliesParseIntoCommandRequests() throws Exception {
        // Capacity one, since a single reply or error is expected.
        final BlockingQueue<String> replies = new ArrayBlockingQueue<>(1);
        HttpClient2 client = new HttpClient2();
        client.setListener(new ResponseListener() {
            @Override
            public void onError(JSONObject request) {
                // An error still fills the queue, so the poll returns at once and parsing fails
                // rather than waiting.
                replies.add("error");
            }

            @Override
            public void onResponse(String response) {
                replies.add(response);
            }
        });
        client.post(CameraHost.url("/osc/commands/execute"),
                new JSONObject("{\"name\":\"camera.startSession\",\"parameters\":{\"timeout\":60}}"), null);

        // poll waits up to 10 s and gives null if nothing arrived.
        CommandRequest reply = CommandParser.parse(replies.poll(10, TimeUnit.SECONDS));
        assertEquals("camera.startSession", reply.getName());
        assertEquals("done", reply.getValue("state"));
        assertNotNull(reply.getValue("sessionId"));
    }

    @Test
    public void oscCameraOpensASessionAndTakesAPicture() throws Exception {
        final List<String> calls = new ArrayList<>();
        final List<Object[]> pictures = new ArrayList<>();
        // A dynamic proxy implements every callback method and returns null from each, so no
        // hand-written callback class is needed.
        NetworkCameraCallback callback = (NetworkCameraCallback) Proxy.newProxyInstance(
                NetworkCameraCallback.class.getClassLoader(), new Class<?>[]{NetworkCameraCallback.class},
                (proxy, method, args) -> {
                    synchronized (calls) {
                        // For example, onOpenResult called with true is recorded as
                        // "onOpenResult[true]"; a call without arguments is recorded as its name
                        // alone.
                        calls.add(method.getName() + (args == null ? "" : Arrays.asList(args).subList(0, 1)));
                        if (method.getName().equals("onTakePictureResult")) {
                            // The full arguments of a picture result are kept, because its second
                            // argument is the file URI.
                            pictures.add(args);
                        }
                    }
                    return null;
                });
        OscCamera oscCamera = new OscCamera(callback);

        oscCamera.open(0);
        idleUntil(calls, "onOpenResult[true]");
        assertTrue(calls.toString(), calls.contains("onOpenResult[true]"));
        assertEquals("full-front-camera", oscCamera.getParameters().getSphereMode());
        // The value seeded in setUp comes back as the string "-2.0".
        assertEquals("-2.0", oscCamera.getParameters().getExposureCompensation());

        // a manual exposure, set on the camera first
        OscParameters manual = new OscParameters();
        manual.set("shutter-speed", "1/250");
        oscCamera.setParameters(manual);
        // Waits until the option is set on the camera before taking the picture.
        idleUntil(calls, "onSetOptionResult[true]");
        oscCamera.takePicture();
        idleUntil(calls, "onTakePictureResult[true]");
        assertTrue(calls.toString(), calls.contains("onTakePictureResult[true]"));
        String fileUri = (String) pictures.get(0)[1];
        assertTrue(new File(camera.folder(), fileUri.substring(fileUri.indexOf("DCIM"))).isFile());
        oscCamera.release();
    }

    @Test
    public void oscCameraOpensWhenThePictureSizeComesAsDecimals() throws Exception {
        // a camera that writes its picture size as decimal numbers
        Files.writeString(folder.getRoot().toPath().resolve("standin.json"), "{'options':{'exposureCompensation':-2.0,"
                + "'_picturefileFormat':{'type':'jpeg','width':4096.0,'height':2048.0}}}");
        camera = CameraStandIn.start(folder.getRoot());
        final List<String> calls = new ArrayList<>();
        NetworkCameraCallback callback = (NetworkCameraCallback) Proxy.newProxyInstance(
                NetworkCameraCallback.class.getClassLoader(), new Class<?>[]{NetworkCameraCallback.class},
                (proxy, method, args) -> {
                    synchronized (calls) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.asList(args).subList(0, 1)));
                    }
                    return null;
                });
        OscCamera oscCamera = new OscCamera(callback);

        oscCamera.open(0);
        idleUntil(calls, "onOpenResult[true]");
        assertTrue(calls.toString(), calls.contains("onOpenResult[true]"));
        // Open still succeeds and still reads the other stored options.
        assertEquals("-2.0", oscCamera.getParameters().getExposureCompensation());
        oscCamera.release();
    }

    /**
     * Up to 500 rounds of 20 ms, about 10 s; it returns quietly on timeout, so callers assert
     * afterwards.
     */
    private static void idleUntil(List<String> calls, String call) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (calls) {
                if (calls.contains(call)) {
                    return;
                }
            }
            Thread.sleep(20);
        }
    }
}
