/*
 * Declares the contract an expandable settings view implements: showing, updating, rotating,
 * handling keys and lifecycle events, and removing its views. Callers can drive the settings UI
 * through it without knowing its layout.
 */
package com.lge.camera.settings;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

public interface SettingExpandables {
	void childMenuClicked(String key, String value);

	void displaySettingView(boolean direct);

	void initSettingExpandables();

	boolean isNullSettingView();

	boolean isVisible();

	void onConfigurationChanged(Configuration configuration);

	void onDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);

	void onOrientationChanged(int degree);

	void onPause();

	void removeChildSettingView(boolean isShowAnim);

	void removeSettingView();

	void removeSettingViewAll();

	void setLayoutDegree(View view, int degree);

	void showSettingView(boolean direct);

	void updateSetting();
}
