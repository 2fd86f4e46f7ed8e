/*
 * Module interface that also looks up a list preference by its key.
 */
package com.lge.camera.manual;

import com.lge.camera.app.ModuleInterface;

public interface PreferenceProvider extends ModuleInterface {
    Object getListPreference(String key);
}
