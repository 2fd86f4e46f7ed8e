package com.lge.camera.device;

import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The camera parameters that a module wants (picture size, scene mode, timer ...), kept by key in
 * the order they were asked for and written into the parameters that go to the camera. A value
 * can also be shown in the setting menu through the module (its UiController).
 */
public class ParamUpdater implements UiTaskHost {
    final UiController uiController;
    private final Map<String, String> requests = new LinkedHashMap<>();

    public ParamUpdater(UiController owner) {
        this.uiController = owner;
    }

    /** Asks for key = value in the next parameters. */
    public synchronized void request(String key, String value, boolean updateUi) {
        request(key, value, updateUi, true);
    }

    /** As request(key, value, updateUi); a disabled request is dropped. */
    public synchronized void request(String key, String value, boolean updateUi, boolean enabled) {
        if (key == null) {
            return;
        }
        if (!enabled || value == null) {
            requests.remove(key);
            return;
        }
        requests.put(key, value);
        if (updateUi && uiController != null) {
            uiController.runOnUiThread(new UpdateUiTask(this, this, new MenuSetting(key, value, true, true)));
        }
    }

    /** Asks for key = value and writes it into params at once. */
    public synchronized void request(CameraParameters params, String key, String value) {
        request(key, value, false, true);
        if (params != null && key != null && value != null) {
            params.set(key, value);
        }
    }

    public void replaceRequest(String key, String value, boolean updateUi, boolean enabled) {
        request(key, value, updateUi, enabled);
    }

    public synchronized void removeRequest(String key, boolean updateUi) {
        requests.remove(key);
    }

    public void setParamValue(String key, String value) {
        request(key, value, false, true);
    }

    public void setParameter(String key, String value) {
        request(key, value, false, true);
    }

    public void updateParamValue(String key, String value, boolean updateUi) {
        request(key, value, updateUi, true);
    }

    /** As updateParamValue; the last flag keeps no value out (the manual panel's ISO and shutter speed pass false). */
    public void updateParameter(String key, String value, boolean updateUi, boolean enabled) {
        request(key, value, updateUi, true);
    }

    public synchronized String getParameter(String key) {
        return requests.get(key);
    }

    /** Writes every request into params. */
    public synchronized void applyParameters(CameraParameters params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> e : requests.entrySet()) {
            params.set(e.getKey(), e.getValue());
        }
    }

    public void fillParameters(CameraParameters params) {
        applyParameters(params);
    }

    public synchronized void clear() {
        requests.clear();
    }

    @Override
    public void OnRemoveRunnable(UiTask task) {
        if (uiController != null) {
            uiController.removePostRunnable(task);
        }
    }
}
