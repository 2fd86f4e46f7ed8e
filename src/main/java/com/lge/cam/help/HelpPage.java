/*
 * Fixed list of help pages, each naming the layout resource a HelpPageFragment inflates. The
 * array's length sets both the pager size and the indicator count in Help.
 */
package com.lge.cam.help;

import com.lge.cam.LayoutRes;

class HelpPage {

    /**
     * Seven entries; only the last one is built with the two-argument constructor.
     */
    static final HelpPage[] PAGES =
            new HelpPage[]{new HelpPage(LayoutRes.fragment_help_page), new HelpPage(LayoutRes.fragment_help_page_1), new HelpPage(LayoutRes.fragment_help_page_2),
                    new HelpPage(LayoutRes.fragment_help_page_3), new HelpPage(LayoutRes.fragment_help_page_4), new HelpPage(LayoutRes.fragment_help_page_5),
                    new HelpPage(LayoutRes.fragment_help_page_6, LayoutRes.fragment_help_page_6)};
    private int layoutRes;
    private boolean hasSecondLayout;
    private int secondLayoutRes;

    private HelpPage(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    private HelpPage(int layoutRes, int secondLayoutRes) {
        this(layoutRes);
        this.secondLayoutRes = secondLayoutRes;
        hasSecondLayout = true;
    }

    static int getPageCount() {
        return PAGES.length;
    }

    public int getLayoutRes() {
        return this.layoutRes;
    }
}
