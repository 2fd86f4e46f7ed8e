/*
 * Holds one menu entry for the UI: a key fixed at construction, plus a value and enabled and
 * visible flags that can change. UpdateUiTask hands it to UiController.updateUi.
 */
package com.lge.camera.device;

public class MenuSetting {
    private String key;
    /**
     * The constructor assigns value, so getValue returns whatever was passed in, null included,
     * until setValue is called.
     */
    private String value = "cur_value";
    private boolean enabled;
    private boolean visible;

    public MenuSetting(String key, String value, boolean enabled, boolean visible) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
        this.visible = visible;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
