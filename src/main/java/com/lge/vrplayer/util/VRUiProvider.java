/*
 * Supplies the permission-request message for the permission library, using the player's own
 * string when the context is an Activity and the library's default message otherwise.
 */
package com.lge.vrplayer.util;

import android.app.Activity;
import android.content.Context;

import com.lge.app.permission.DefaultUiProvider;
import com.lge.vrplayer.R;

import java.util.Locale;

public class VRUiProvider extends DefaultUiProvider {

    @Override
    public CharSequence getFullMessageForRequestingPermissions(Context context,
            String[] permissions) {

        CharSequence message;
        if(context instanceof Activity) {
            String lang = Locale.getDefault().getLanguage();
            // For Korean the string is used as stored, while other languages put the app name into
            // the same resource through String.format.
            if("ko".equals(lang)) {
                message = context.getResources().getString(R.string.needpermission_toplayvideos);
            } else {
                String appName = context.getResources().getString(R.string.vrplayer_app_name);
                message = String.format(context.getResources().getString(R.string.needpermission_toplayvideos), appName);
            }
        } else {
            // A context that is not an Activity gets the base provider's message for the requested
            // permissions.
            message = super.getFullMessageForRequestingPermissions(context, permissions);
        }

        return message;
    }
}
