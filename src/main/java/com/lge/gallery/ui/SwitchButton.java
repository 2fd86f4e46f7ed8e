package com.lge.gallery.ui;

import android.content.Context;

/**
 * The 2D/360 switch over the photo: a button with one icon for each state; a tap flips the state
 * and tells the click listener.
 */
public class SwitchButton extends ButtonView {
    private final ResourceTexture offIcon;
    private final ResourceTexture onIcon;
    private boolean checked;

    public SwitchButton(Context context, int offIconRes, int onIconRes) {
        super(context, offIconRes, 0);
        offIcon = icon;
        onIcon = onIconRes == offIconRes ? offIcon : new ResourceTexture(context, onIconRes);
    }

    public void setClickListener(final ButtonView.Listener listener) {
        setListener(new ButtonView.Listener() {
            @Override
            public void onClick(ButtonView button) {
                setChecked(!checked);
                listener.onClick(button);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        icon = checked ? onIcon : offIcon;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }
}
