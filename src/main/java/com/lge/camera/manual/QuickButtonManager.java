package com.lge.camera.manual;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lge.camera.app.CameraHost;
import com.lge.camera.app.RecordingCameraModule;
import com.lge.camera.components.CleanViewQuickButton;
import com.lge.camera.components.ManualViewQuickButton;
import com.lge.camera.components.QuickButtonInfo;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.SceneModeQuickButton;
import com.lge.camera.components.SettingExpandQuickButton;
import com.lge.camera.components.SphereModeQuickButton;
import com.lge.camera.components.SwapCameraQuickButton;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * The quick buttons along the preview (settings, scene mode, sphere mode, lens swap, clean view):
 * made from their QuickButtonInfo by preset, with an index (icon), selected, enabled and visible
 * state each. The id 100 stands for all of them. A click goes to the module.
 */
public class QuickButtonManager extends BaseManualControl {
    public static final int ALL = 100;

    private final ArrayList<QuickButtonInfo> infos = new ArrayList<>();
    private final ArrayList<RotateImageButton> buttons = new ArrayList<>();
    private final ClickDelegate clickDelegate = new ClickDelegate(this);
    private final PreviewTouchListener touchListener = new PreviewTouchListener(this);
    final PreviewModuleView moduleControl;
    long lastTouchTime = 0;
    private ViewGroup root = null;

    public QuickButtonManager(PreviewModuleView moduleView) {
        super(moduleView);
        this.moduleControl = moduleView;
    }

    public boolean isInitialized() {
        return root != null;
    }

    @Override
    public void initialize() {
        root = (ViewGroup) controller.findViewById(ViewIds.quick_button_layout_root);
    }

    /**
     * Builds the buttons of a preset: manual view mode (2) has its own set. The modules' type is 4
     * with flags: 1 leaves out the view mode button (the modules set it without the extended quick
     * button, the quick menu or manual support), 2 the settings button (no quick setting).
     */
    public void setByPreset(int presetType, int type, boolean clickable, boolean changeVisible) {
        if (root == null) {
            initialize();
        }
        if (root == null) {
            return;
        }
        infos.clear();
        boolean manual = controller.checkCurrentViewMode(2);
        if ((type & 2) == 0) {
            infos.add(new SettingExpandQuickButton(true));
        }
        if (!manual) {
            infos.add(new SceneModeQuickButton(true));
        }
        infos.add(new SphereModeQuickButton(true));
        infos.add(new SwapCameraQuickButton(true));
        if ((type & 1) == 0) {
            infos.add(manual ? new ManualViewQuickButton(true) : new CleanViewQuickButton(true));
        }
        root.removeAllViews();
        buttons.clear();
        int size = Math.round(48 * getAppContext().getResources().getDisplayMetrics().density);
        for (QuickButtonInfo info : infos) {
            // a button of a setting (the sphere mode) shows the icon of the setting's value, the settings button
            // whether its menu is open (its extraValue holds its pressed drawable), the others their first state
            info.extraValue = !info.key.isEmpty() ? controller.getSettingIndex(info.key)
                    : info.nameResId == ViewIds.quick_button_setting_expand && controller.isSettingMenuVisible() ? 1 : 0;
            RotateImageButton button = new RotateImageButton(getAppContext());
            button.setId(info.nameResId);
            button.setBackground(null);
            button.setClickable(clickable && info.clickable);
            button.setOnClickListener(clickDelegate);
            button.setOnTouchListener(touchListener);
            root.addView(button, new LinearLayout.LayoutParams(size, size));
            buttons.add(button);
            applyIndex(info, button);
            if (changeVisible) {
                button.setVisibility(info.visible ? View.VISIBLE : View.GONE);
            }
        }
        setOrientation(getOrientationDegree(), false);
    }

    /** The controls are inflated anew on a turn: the buttons move over to the new row. */
    @Override
    public void onConfigurationChanged(Configuration config) {
        ViewGroup old = root;
        initialize();
        if (old != null && root != null) {
            old.removeAllViews();
            for (RotateImageButton button : buttons) {
                root.addView(button);
            }
            root.setVisibility(old.getVisibility());
        }
        super.onConfigurationChanged(config);
    }

    public void setButtonsByPreset(int presetType, int type, boolean clickable, boolean changeVisible) {
        setByPreset(presetType, type, clickable, changeVisible);
    }

    private void applyIndex(QuickButtonInfo info, RotateImageButton button) {
        int index = Math.max(0, Math.min(info.extraValue, info.iconResIds.length - 1));
        button.setImageResource(info.iconResIds[index]);
        if (info.labelResIds != null && info.labelResIds.length > 0) {
            button.setContentDescription(getAppContext().getString(
                    info.labelResIds[Math.min(index, info.labelResIds.length - 1)]));
        }
        button.setSelected(info.selected);
        button.setEnabled(info.enabled);
        button.setColorFilter(ColorFilterUtils.getColorFilter(info.enabled));
    }

    private int indexOf(int id) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).nameResId == id) {
                return i;
            }
        }
        return -1;
    }

    private void forEach(int id, ButtonAction action) {
        for (int i = 0; i < infos.size() && i < buttons.size(); i++) {
            if (id == ALL || infos.get(i).nameResId == id) {
                action.apply(infos.get(i), buttons.get(i));
            }
        }
    }

    private interface ButtonAction {
        void apply(QuickButtonInfo info, RotateImageButton button);
    }

    /** The icon index of a button (which of its values it shows). */
    public void setButtonIndex(int id, final int index) {
        forEach(id, (info, button) -> {
            info.extraValue = index;
            applyIndex(info, button);
        });
    }

    public void setState(int id, int index) {
        setButtonIndex(id, index);
    }

    public void setButtonState(int id, int index, boolean selected) {
        setButtonIndex(id, index);
        setButtonSelected(id, selected);
    }

    public void setButtonSelected(int id, final boolean selected) {
        forEach(id, (info, button) -> {
            info.selected = selected;
            button.setSelected(selected);
        });
    }

    public void refreshButtonSelected(int id, boolean selected) {
        setButtonSelected(id, selected);
    }

    public void setActivated(int id, final boolean activated) {
        forEach(id, (info, button) -> button.setActivated(activated));
    }

    public void setButtonEnable(int id, final boolean enabled) {
        forEach(id, (info, button) -> {
            info.enabled = enabled;
            applyIndex(info, button);
        });
    }

    public void setButtonEnabled(int id, boolean enabled) {
        setButtonEnable(id, enabled);
    }

    public void setEnabled(int id, boolean enabled) {
        setButtonEnable(id, enabled);
    }

    public void enableButton(int id) {
        setButtonEnable(id, true);
    }

    public void setVisible(int id, final boolean visible) {
        forEach(id, (info, button) -> {
            info.visible = visible;
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
    }

    public void hide(int id) {
        setVisible(id, false);
    }

    public void show(boolean animation, boolean isOverlap, boolean changeVisible) {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    public void hide(boolean animation, boolean isOverlap, boolean changeVisible) {
        if (root != null) {
            root.setVisibility(View.INVISIBLE);
        }
    }

    public void updateButtons(int id) {
        forEach(id, this::applyIndex);
    }

    /** After a picture in manual mode: shows the buttons that the picture's start hid, and redraws them. */
    public void refreshButtons(int id) {
        setVisible(id, true);
        updateButtons(id);
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        for (RotateImageButton button : buttons) {
            button.setDegree(degree, animation);
        }
    }

    /** A click on a quick button: the setting menu, a mode menu, the lens swap or the clean view. */
    void onButtonClick(View v) {
        if (indexOf(v.getId()) < 0 || !controller.checkModuleValidate(1)) {
            return;
        }
        int id = v.getId();
        CameraHost host = getActivity() instanceof CameraHost ? (CameraHost) getActivity() : null;
        if (id == ViewIds.quick_button_setting_expand && host != null) {
            if (host.isSettingMenuVisible()) {
                host.removeSettingMenu(true);
            } else {
                controller.getHandler().sendEmptyMessage(30);
            }
        } else if (id == ViewIds.quick_button_scene_mode) {
            controller.getHandler().sendEmptyMessage(45);
        } else if (id == ViewIds.quick_button_sphere) {
            controller.getHandler().sendEmptyMessage(42);
        } else if (id == ViewIds.quick_button_swap_camera && controller instanceof RecordingCameraModule) {
            ((RecordingCameraModule) controller).onSwapCameraButtonClicked();
        } else if (id == ViewIds.quick_button_clean_view) {
            controller.getHandler().sendEmptyMessage(38);
        }
    }

    @Override
    public void onDestroy() {
        buttons.clear();
        infos.clear();
        root = null;
    }
}
