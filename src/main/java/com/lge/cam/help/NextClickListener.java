/*
 * Advances the help pager one page, or on the last page (index pageCount - 1) closes the screen
 * through onBackPressed.
 */
package com.lge.cam.help;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final Help help;

    NextClickListener(Help help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        if (help.viewPager.getCurrentItem() == help.pageCount - 1) {
            help.onBackPressed();
        } else {
            help.viewPager.setCurrentItem(help.viewPager.getCurrentItem() + 1);

            help.adapter.notifyDataSetChanged();
        }
    }
}
