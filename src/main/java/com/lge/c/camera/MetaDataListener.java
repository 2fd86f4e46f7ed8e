/*
 * Receives the exposure, ISO, shutter and white-balance values parsed from a done metadata reply,
 * each 0 when the reply lacks it.
 */
package com.lge.c.camera;

public interface MetaDataListener {
    void onMetaData(float ev, float iso, float ss, float wb);
}
