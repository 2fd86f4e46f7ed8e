/*
 * Builds the render model for a requested ModelType: SPHERE yields a SphereRenderer and SCREEN a
 * ScreenRenderer, each bound to the given Context.
 */
package com.lge.vrplayer.display.screen;

import android.content.Context;

import com.lge.vrplayer.util.Logger;

public class ModelFactory {

    private static final String TAG = "ModelFactory";

    /**
     * Each call constructs a new model with no caching. A type without a case logs an error and
     * throws UnsupportedOperationException instead of returning null, and a null type fails at the
     * switch itself.
     */
    public static RenderModel create(Context context, ModelType type) {
        RenderModel model = null;
        switch (type) {
            case SPHERE:
                Logger.debug(TAG, "create sphere type model");
                model = new SphereRenderer(context);
                break;
            case SCREEN:
                Logger.debug(TAG, "create Screen type model");
                model = new ScreenRenderer(context);
                break;
            default:
                Logger.error(TAG, "not supported model : type = " + type);
                throw new UnsupportedOperationException("Model type " + type + " is not supported");
        }

        return model;
    }
}
