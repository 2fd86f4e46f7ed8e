/*
 * Describes the live-video quick button bound to the key_live_video setting. It has two states
 * that share one label but use an off icon and an on icon.
 */
package com.lge.camera.components;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class LiveVideoQuickButton extends QuickButtonInfo {
    public LiveVideoQuickButton(boolean enabled) {
        super(ViewIds.quick_button_live_video, "key_live_video", -2, -2, true, false, new int[]{StringIds.live_video_select, StringIds.live_video_select}, enabled, new int[]{DrawableIds.btn_quickbutton_live_video_off, DrawableIds.btn_quickbutton_live_video_on}, new int[]{44, 43}, 0, null, 0);
    }
}
