/*
 * Maps parameter keys to the ParamHandler that reads or writes them. registerAll clears the map
 * and refills it with a fixed set of handlers, each key getting one new instance. getHandler,
 * getKeys and entries read the map afterwards. Only registerAll is synchronized. getKeys returns
 * keys in HashMap order, not registration order.
 */
package com.lge.camera.params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParamRegistry {
    /**
     * One handler per key; putting the same key again replaces the earlier handler.
     */
    private final HashMap<String, ParamHandler> handlers = new HashMap();

    /**
     * Returns null for an unknown key or before registerAll has run.
     */
    public ParamHandler getHandler(String key) {
        return this.handlers.get(key);
    }

    public synchronized void registerAll() {
        // Clearing first drops any handler whose key is not registered below.
        this.handlers.clear();
        this.handlers.put("_sceneMode", new SceneModeSupport());
        this.handlers.put("_cameraId", new CameraIdSupport());
        this.handlers.put("_cameraIdSupport", new CameraIdListSupport());
        this.handlers.put("_cameraOrientation", new CameraOrientationSupport());
        this.handlers.put("_angle", new AngleSupport());
        this.handlers.put("_angleSupport", new AngleListSupport());
        this.handlers.put("_picturefileFormat", new ImageFormatBase());
        this.handlers.put("_videofileFormat", new VideoFormatSupport());
        this.handlers.put("_lgWhiteBalance", new WhiteBalanceSetting());
        // Its apply passes a list value straight to setWbValues.
        this.handlers.put("_lgWhiteBalanceSupport", new WhiteBalanceSupportParam());
        this.handlers.put("_lgShutterSpeed", new ShutterSpeedSetting());
        this.handlers.put("_lgShutterSpeedSupport", new SupportedListSetting());
        this.handlers.put("_lgISO", new IsoSetting());
        this.handlers.put("_lgISOSupport", new WbListSetting());
        this.handlers.put("exposureCompensation", new ExposureCompensationSupport());
        this.handlers.put("exposureCompensationSupport", new EvListSetting());
        // Registered under the same key its create produces, "_manualAELock".
        this.handlers.put("_manualAELock", new ManualAeLockParam());
        this.handlers.put("gpsInfo", new GpsInfoSetting());
        this.handlers.put("gpsSupport", new AutoExposureLockSetting());
        this.handlers.put("gps", new GpsEnableSetting());
        this.handlers.put("remainingPictures", new AvailablePicturesSupport());
        // Its apply expects a list of format bundles and writes the supported picture and video
        // size strings.
        this.handlers.put("_allFileFormatSupported", new FileFormatSupportedParam());
        this.handlers.put("captureMode", new CaptureModeSupport());
        this.handlers.put("_timer", new TimerSupport());
        this.handlers.put("_audioChannel", new AudioChannelSupport());
        this.handlers.put("_audioChannelSupport", new AudioChannelListSupport());
        this.handlers.put("_storage", new StorageSupport());
        this.handlers.put("_supportedStorage", new StorageValuesSupport());
        this.handlers.put("_recordingPreviewMode", new RecordingPreviewModeSupport());
        this.handlers.put("remainingSpace", new RemainingSpaceSupport());
        this.handlers.put("exposureProgram", new ExposureModeSetting());
        this.handlers.put("exposureProgramSupport", new ExposureProgramListSetting());
        this.handlers.put("captureInterval", new CaptureIntervalSetting());
        this.handlers.put("captureIntervalSupport", new IntervalShotSupportSetting());
        this.handlers.put("_timelapseSpeed", new TimelapseSpeedSupport());
        this.handlers.put("_previewPlanet", new PreviewPlanetModeSupport());
        this.handlers.put("_previewPlanetSupport", new PreviewPlanetSupport());
        this.handlers.put("_lgLogo", new StickerSetting());
    }

    /**
     * Returns null rather than an empty list when nothing is registered.
     */
    public ArrayList<String> getKeys() {
        if (this.handlers == null || this.handlers.isEmpty()) {
            return null;
        }
        Iterator itr = this.handlers.keySet().iterator();
        ArrayList<String> out = new ArrayList();
        while (itr.hasNext()) {
            String key = (String) itr.next();
            if (key != null) {
                out.add(key);
            }
        }
        return out;
    }

    /**
     * The iterator is live over the map, so removing through it removes the handler from the
     * registry.
     */
    public Iterator<Map.Entry<String, ParamHandler>> entries() {
        return this.handlers.entrySet().iterator();
    }

    /**
     * After this, getKeys returns null and getHandler returns null until registerAll runs again.
     */
    public void clear() {
        this.handlers.clear();
    }
}
