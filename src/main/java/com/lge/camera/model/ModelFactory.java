/*
 * Builds a new Model for each call, chosen by ModelType. The model constructors compile shaders
 * and upload geometry through GLES20, so create has to run on a thread with a current GL context.
 */
package com.lge.camera.model;

import android.content.Context;

import com.lge.camera.util.CameraLog;

public class ModelFactory {
    private static final String LOG_TAG = "ModelFactory";

    public static Model create(Context context, ModelType modelType) {
        switch (modelType) {
            case SPHERE:
                CameraLog.info(LOG_TAG, "create sphere type model");
                return new SphereModel(context);
            case STICKER:
                CameraLog.info(LOG_TAG, "create sticker type model");
                return new StickerModel(context);
            default:
                CameraLog.error(LOG_TAG, "not supported model : type = " + modelType);
                // A null modelType never gets here; it fails earlier, with a NullPointerException
                // at the switch.
                throw new UnsupportedOperationException("Model type " + modelType + " is not supported");
        }
    }


}
