package com.lge.cam.help;

import android.support.v4.view.fa;

class PageChangeListener implements fa {

    final Help help;

    PageChangeListener(Help help) {
        this.help = help;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This is the only callback with a body. It passes the position to showPage to refresh the
     * buttons and dots.
     */
    @Override
    public void b(int position) {
        help.showPage(position);
    }
}
