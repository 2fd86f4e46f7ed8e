/*
 * Lists the help page layouts in display order; getItems reports how many there are, so the page
 * count follows the array length.
 */
package com.lge.cam.help;

import com.lge.cam.R;

public class HelpConstant {

    public int mLayoutResId;

    private HelpConstant(int layoutId)
    {
        mLayoutResId = layoutId;
    }

    /**
     * Adding or reordering entries here changes both the page order and the count from getItems.
     */
    public static final HelpConstant[] mHelpConst = {
            new HelpConstant(R.layout.fragment_help_page),
            new HelpConstant(R.layout.fragment_help_page_2),
            new HelpConstant(R.layout.fragment_help_page_3),
            new HelpConstant(R.layout.fragment_help_page_4),
            new HelpConstant(R.layout.fragment_help_page_5)
    };

    public static int getItems()
    {
        return mHelpConst.length;
    }

}
