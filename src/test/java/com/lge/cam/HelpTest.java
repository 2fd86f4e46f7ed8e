/*
 * Drives the help activity through its pager with real taps on its previous and next buttons. At
 * each step it checks the page index and the previous button's visibility, then the last page's
 * button text, and finally that one more tap finishes the activity.
 */
package com.lge.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lge.cam.help.Help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help pager pages with its buttons and dots, and the last page's button closes it. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Test
    public void pagesThroughToTheLastPageAndCloses() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        ViewPager pager = help.findViewById(ViewIds.help_viewpager);
        Button prev = help.findViewById(ViewIds.bt_left);
        Button next = help.findViewById(ViewIds.bt_right);
        LinearLayout dots = help.findViewById(ViewIds.guide_indicator_layout);

        // Seven pages and seven dots: one indicator for each page.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, dots.getChildCount());
        // On the first page the previous button is gone, not merely invisible.
        assertEquals(View.GONE, prev.getVisibility());

        Phone.tap(next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        Phone.tap(prev);
        assertEquals(0, pager.getCurrentItem());

        // Six taps from page 0 reach index 6, the last of the seven pages, where the next button's
        // label turns to done.
        for (int i = 0; i < 6; i++) {
            Phone.tap(next);
        }
        assertEquals(6, pager.getCurrentItem());
        assertEquals(help.getString(StringIds.sc_done), next.getText().toString());
        Phone.tap(next);
        assertTrue(help.isFinishing());
    }
}
