/*
 * Holds eleven int values, each declared blank and given its number once in the static
 * initializer. None is a compile-time constant, so readers fetch it from this class at run time
 * (running the initializer on first read), and none can be a switch case label.
 */
package com.lge.camera.res;

public final class DrawableIds2 {
    public static final int cam_snap_0;
    public static final int cam_timer_1sec;
    public static final int cam_timer_last;
    public static final int camstart;
    public static final int camstop;
    public static final int fragment_shader;
    public static final int shutter_mirror_down;
    public static final int shutter_mirror_up;
    public static final int sticker_fragment_shader;
    public static final int vertex_shader;
    public static final int wheel_effect;

    static {
        cam_snap_0 = 2131230720;
        cam_timer_1sec = 2131230721;
        cam_timer_last = 2131230722;
        camstart = 2131230723;
        camstop = 2131230724;
        fragment_shader = 2131230725;
        shutter_mirror_down = 2131230726;
        shutter_mirror_up = 2131230727;
        sticker_fragment_shader = 2131230728;
        vertex_shader = 2131230729;
        // cam_snap_0 through vertex_shader take 2131230720 to 2131230729 in a row; this one is
        // 2131230731, skipping 2131230730.
        wheel_effect = 2131230731;
    }
}
