/*
 * Stand-in for the phone maker's runtime-permission helper com.lge.app.permission.DefaultUiProvider:
 * the text of the prompt that asks for permissions, which subclasses replace.
 */
package com.lge.app.permission;

import android.content.Context;

public class DefaultUiProvider {

    public CharSequence getFullMessageForRequestingPermissions(Context context, String[] permissions) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
