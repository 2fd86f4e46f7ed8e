/*
 * Watches the WifiDialog's password field and sets the OK button after each edit; the other two
 * callbacks do nothing.
 */
package com.lge.cam.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the password dialog's OK button once the typed password has at least 8 characters.
 */
class PasswordTextWatcher implements TextWatcher {
    final WifiDialog dialog;

    PasswordTextWatcher(WifiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is read again from the field on each edit, so deleting below 8 disables OK
        // again: 7 characters leaves it off, 8 turns it on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(dialog.passwordEdit.length() >= 8);
    }
}
