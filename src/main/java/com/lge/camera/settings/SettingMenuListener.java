/*
 * Callbacks a settings menu view answers: key presses, configuration changes, menu selection,
 * value changes and clicks. It also covers show and hide, visibility, touch, animation, and the
 * resume, pause and view-destroy lifecycle calls.
 */
package com.lge.camera.settings;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

public interface SettingMenuListener {
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onConfigurationChanged(Configuration newConfig);

    void onSelected(int currentSettingMenuIndex);

    void onValueChanged(String menuKey, String defaultValue);

    void onViewClicked(View iv, int position);

    void show();

    void hide();

    boolean isShowing();

    void release();

    void setVisible(boolean visible);

    void setTouchEnabled(boolean touchEnable);

    void setAnimated(boolean animated);

    boolean isAnimating();

    void onResume();

    void onPause();

    void onDestroyView();
}
