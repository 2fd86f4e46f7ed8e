/*
 * Maps a ModelType to a new Model; SPHERE, the only constant, yields a Sphere. Any other value
 * logs an error and throws UnsupportedOperationException, so each new enum constant needs its own
 * case.
 */
package com.lge.vrplayer.opengl.model;

import android.content.Context;

import com.lge.vrplayer.util.VLog;

public class ModelFactory {
    private static final String TAG = "ModelFactory";

    public static enum ModelType {
        SPHERE
    }

    public static Model create(Context ctx, ModelType createModelType) throws UnsupportedOperationException{
        Model model = null;
        switch (createModelType) {
            case SPHERE:
                VLog.d(TAG, "create sphere type model");
                model = new Sphere(ctx);
                break;
            // A null type throws NullPointerException at the switch and never reaches this branch.
            default:
                VLog.e(TAG, "not supported model : type = " + createModelType);
                throw new UnsupportedOperationException("Model type " + createModelType + " is not supported");
        }
        return model;
    }

}
