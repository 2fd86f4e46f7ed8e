package com.lge.camera.manual;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;

import com.lge.camera.res.ViewIds;
import com.lge.camera.util.ColorFilterUtils;

/**
 * The shutter buttons and what each does now (its state, shown as its icon level):
 * type 1 the top button (2 record, 3 stop), type 2 the bottom one (1 picture, 4 pause, 5 resume),
 * type 4 the large one (13 picture, 14 record, 22 picture at once); 3 means top and bottom. State
 * 6 is no shutter's but the extra buttons' live snapshot (action 6): the extra top button shows
 * while recording, but not in the full sphere.
 *
 * Modes set all states at once: 1 and 3 idle, 2 and 5 recording, 4 paused, 13 interval shot,
 * 14 time-lapse, 22 interval shot running.
 */
public class CaptureButtonManager extends BaseManualControl {
    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    private static final int LARGE = 4;

    private final ImageButton[] buttons = new ImageButton[3];
    private final int[] states = {2, 1, 13};
    private final ImageButton[] extraButtons = new ImageButton[2];
    private int mode = 1;

    public CaptureButtonManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    @Override
    public void initialize() {
        buttons[0] = (ImageButton) controller.findViewById(ViewIds.shutter_top_comp);
        buttons[1] = (ImageButton) controller.findViewById(ViewIds.shutter_bottom_comp);
        buttons[2] = (ImageButton) controller.findViewById(ViewIds.shutter_large_comp);
        extraButtons[0] = (ImageButton) controller.findViewById(ViewIds.extra_button_top_comp);
        extraButtons[1] = (ImageButton) controller.findViewById(ViewIds.extra_button_bottom_comp);
        changeButtonByMode(mode);
    }

    /**
     * The controls are inflated anew on a turn: the buttons are found again, enabled and turned as
     * they were.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        ImageButton[] old = buttons.clone();
        initialize();
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            if (old[slot(type)] != null) {
                setEnabled(old[slot(type)].isEnabled(), type);
            }
        }
        onOrientationChanged(getOrientationDegree(), false);
        super.onConfigurationChanged(config);
    }

    private static int slot(int type) {
        return type == TOP ? 0 : type == BOTTOM ? 1 : 2;
    }

    private boolean selects(int types, int type) {
        return (types & type) != 0;
    }

    /** Sets the states of all buttons for a mode (see the class comment). */
    public void changeButtonByMode(int newMode) {
        mode = newMode;
        switch (newMode) {
            case 2:
            case 5:
                setStates(3, 4);
                showLarge(false);
                break;
            case 4:
                setStates(3, 5);
                showLarge(false);
                break;
            case 13:
            case 14:
            case 22:
                states[2] = newMode;
                showLarge(true);
                break;
            default:
                setStates(2, 1);
                showLarge(false);
                break;
        }
        refreshIcons();
        changeButtonState(6, TOP);
    }

    public void changeButtonMode(int newMode) {
        changeButtonByMode(newMode);
    }

    public void setMode(int newMode) {
        changeButtonByMode(newMode);
    }

    public void setButtonMode(int newMode) {
        changeButtonByMode(newMode);
    }

    private void setStates(int top, int bottom) {
        states[0] = top;
        states[1] = bottom;
    }

    private void showLarge(boolean large) {
        setVisibility(large ? View.GONE : View.VISIBLE, TOP | BOTTOM);
        setVisibility(large ? View.VISIBLE : View.GONE, LARGE);
    }

    private void refreshIcons() {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].setImageLevel(states[i]);
            }
        }
    }

    /** The state of button type 1, 2 or 4. */
    public int getButtonState(int type) {
        return states[slot(type)];
    }

    public void changeButtonState(int state, int types) {
        if (state == 6) {
            setExtraButtonVisibility(getExtraButtonAction(1) == 6 && !controller.isFullCamera() ? View.VISIBLE : View.GONE, types);
            return;
        }
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            if (selects(types, type)) {
                states[slot(type)] = state;
            }
        }
        refreshIcons();
    }

    /** What an extra button does: the live snapshot while recording. */
    public int getExtraButtonAction(int id) {
        return mode == 2 || mode == 5 ? 6 : 0;
    }

    public boolean isEnabled(int type) {
        ImageButton b = buttons[slot(type)];
        return b != null && b.isEnabled();
    }

    /** A button that a finger holds stays enabled, so that its press still ends in its click. */
    public void setEnabled(boolean enabled, int types) {
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            ImageButton b = buttons[slot(type)];
            if (selects(types, type) && b != null) {
                b.setEnabled(enabled || b.isPressed());
                b.setColorFilter(ColorFilterUtils.getColorFilter(b.isEnabled()));
            }
        }
    }

    public void setButtonEnabled(boolean enabled, int types) {
        setEnabled(enabled, types);
    }

    public void setCaptureButtonEnable(boolean enabled, int types) {
        setEnabled(enabled, types);
    }

    public void setButtonEnabled(int state, int types, boolean enabled) {
        changeButtonState(state, types);
        if (state != 6) {
            setEnabled(enabled, types);
        } else if (extraButtons[0] != null) {
            extraButtons[0].setEnabled(enabled);
        }
    }

    public void setClickable(boolean clickable, int types) {
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            ImageButton b = buttons[slot(type)];
            if (selects(types, type) && b != null) {
                b.setClickable(clickable);
            }
        }
    }

    public void setSelected(boolean selected, int types) {
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            ImageButton b = buttons[slot(type)];
            if (selects(types, type) && b != null) {
                b.setSelected(selected);
                b.setPressed(selected);
            }
        }
    }

    public void setVisibility(int visibility, int types) {
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            ImageButton b = buttons[slot(type)];
            if (selects(types, type) && b != null) {
                b.setVisibility(visibility);
            }
        }
    }

    public void setShutterButtonVisibility(int visibility, int types) {
        setVisibility(visibility, types);
    }

    /** Shows or hides the shutters of a type; the large type also hides the other two. */
    public void setCaptureButtonVisibility(int visibility, int types, boolean isOverlap) {
        if (visibility == View.VISIBLE && types == LARGE) {
            showLarge(true);
        } else {
            setVisibility(visibility, types);
        }
    }

    /** The icon of the buttons hides (8) while the button itself stays. */
    public void setIconVisibility(int visibility, int types) {
        for (int type : new int[]{TOP, BOTTOM, LARGE}) {
            ImageButton b = buttons[slot(type)];
            if (selects(types, type) && b != null) {
                b.setImageAlpha(visibility == View.VISIBLE ? 255 : 0);
            }
        }
    }

    public void setExtraButtonVisibility(int visibility, int types) {
        if (selects(types, TOP) && extraButtons[0] != null) {
            extraButtons[0].setVisibility(visibility);
        }
        if (selects(types, BOTTOM) && extraButtons[1] != null) {
            extraButtons[1].setVisibility(visibility);
        }
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        for (ImageButton[] row : new ImageButton[][]{buttons, extraButtons}) {
            for (ImageButton b : row) {
                if (b != null) {
                    b.setRotation(-degree);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = null;
        }
        extraButtons[0] = null;
        extraButtons[1] = null;
    }
}
