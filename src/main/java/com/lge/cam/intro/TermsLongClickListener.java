package com.lge.cam.intro;

import android.view.View;

class TermsLongClickListener implements View.OnLongClickListener {
    final GdprTermsFragment termsFragment;

    TermsLongClickListener(GdprTermsFragment fragment) {
        this.termsFragment = fragment;
    }

    // Consumes long clicks on the terms page.
    public boolean onLongClick(View v) {
        // Returning true marks the event handled, so no default action follows.
        return true;
    }
}
