/*
 * Supplies the text shown when asking for permissions: a non-Activity context gets the default
 * text, and an Activity gets the app's own message.
 */
package com.lge.vrplayer.util;

import android.app.Activity;
import android.content.Context;

import com.lge.app.permission.DefaultUiProvider;
import com.lge.vrplayer.StringRes;

import java.util.Locale;

public class AppPermissionUiProvider extends DefaultUiProvider {

    @Override
    public CharSequence getFullMessageForRequestingPermissions(Context context, String[] permissions) {
        if (!(context instanceof Activity))
            return super.getFullMessageForRequestingPermissions(context, permissions);

        // The JVM default locale decides the branch. Korean text is returned exactly as stored,
        // while for every other language the message is used as a format string whose single
        // argument is the app name.
        String systemLanguage = Locale.getDefault().getLanguage();
        if("ko".equals(systemLanguage)) {
            return context.getResources().getString(StringRes.needpermission_toplayvideos);
        }else{
            String appName = context.getResources().getString(StringRes.vrplayer_app_name);
            String message = context.getResources().getString(StringRes.needpermission_toplayvideos);
            return String.format(message, appName);
        }
    }
}
