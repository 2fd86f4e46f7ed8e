/*
 * Moves the help pager back one page; Help hides this button on the first page.
 */
package com.lge.cam.help;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final Help help;

    PreviousClickListener(Help help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        help.viewPager.setCurrentItem(help.viewPager.getCurrentItem() - 1);

        help.adapter.notifyDataSetChanged();
    }
}
