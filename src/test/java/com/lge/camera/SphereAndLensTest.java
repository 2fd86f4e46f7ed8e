package com.lge.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lge.camera.app.CameraModuleBase;
import com.lge.camera.res.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The sphere mode menu switches the camera between the full sphere and a half one,
 * and between its front and rear lens; each switch reaches the camera as its camera id.
 * The viewfinder reads the camera's exposure compensation.
 */
@RunWith(RobolectricTestRunner.class)
public class SphereAndLensTest {
    @After
    public void closeLeftOpen() {
        Viewfinder.closeLeftOpen();
    }

    /** An option as the camera stand-in keeps it (null while its file is being written). */
    static String option(Viewfinder vf, String key) {
        try {
            File saved = new File(vf.camera.folder(), "standin.json");
            JsonObject options = JsonParser.parseString(Files.readString(saved.toPath())).getAsJsonObject().getAsJsonObject("options");
            return options.has(key) ? options.get(key).getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void sphereModeAndLensReachTheCamera() throws Exception {
        // the camera holds the manual exposure of its last use
        File folder = Files.createTempDirectory("camera").toFile();
        Files.writeString(new File(folder, "standin.json").toPath(), "{'options':{'exposureCompensation':-2.0,'_lgISO':200}}");
        Viewfinder vf = ViewfinderDialogsTest.openReady(folder);
        CameraModuleBase module = ViewfinderDialogsTest.module(vf);
        assertEquals("-2.0", module.getCameraDevice().getParameters().getExposureCompensation());
        assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 1));
        vf.activity.sphereModeMenuClicked("full_sphere", "half_front");
        assertTrue(Viewfinder.waitFor(() -> "half-front-camera".equals(option(vf, "_cameraId"))));
        assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 1));
        vf.activity.sphereModeMenuClicked("half_front", "half_rear");
        assertTrue(Viewfinder.waitFor(() -> "half-rear-camera".equals(option(vf, "_cameraId"))));
        assertTrue(Viewfinder.waitFor(() -> module.getCameraState() == 1));
        vf.activity.sphereModeMenuClicked("half_rear", "full_sphere");
        assertTrue(Viewfinder.waitFor(() -> "full-rear-camera".equals(option(vf, "_cameraId"))));
        vf.close();
    }
}
