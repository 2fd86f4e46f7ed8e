/*
 * Returning true marks every long press on the terms WebViews as handled, so no default long-press
 * behaviour runs.
 */
package com.lge.cam.intro;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    private final TermsFragment termsFragment;

    ConsumeLongClickListener(TermsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
