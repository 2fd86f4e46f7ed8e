package com.lge.lgstitching.structure;

/**
 * States of one frame on its way through the decoder, the renderer and the encoder.
 */
public final class ActionCamState {
    public static final int STATE_INIT = 0;
    public static final int STATE_DECODED = 1;
    public static final int STATE_RENDERED = 2;
    public static final int STATE_ENCODED = 3;
    public static final int STATE_DECODE_SEEK = 4;
    public static final int STATE_DECODE_COMPLETED = 5;

    private ActionCamState() {
    }
}
