/*
 * AppCompat dialog base whose context is wrapped in the AliceTheme style, so subclasses inflate
 * their views with that theme.
 */
package com.lge.cam.intro;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.ContextThemeWrapper;

import com.lge.cam.StyleResourceIds;

public class ThemedContextDialog extends AppCompatDialog {
    protected ThemedContextDialog(Context context) {
        super(new ContextThemeWrapper(context, StyleResourceIds.AliceTheme));
    }
}
