/*
 * Ties a TabLayout to a ViewPager and gives each tab a custom view of icon and text, swapping text
 * appearances and icons when the selection moves. It keeps the views of two tabs: the tab at
 * selectedIndex, which shows the GalleryFlavor device name and icon, and one other tab.
 * selectedIndex is 1 under locale type 2 and 0 otherwise, so the tab roles mirror with the locale.
 * updateTabs restyles the tabs only once all four views exist.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.gallery.display.LocaleUtil;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.ResourceIds;
import com.lge.gallery.resources.Strings;

public class TabSelectionHelper implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;
    /**
     * Views of the tab at selectedIndex; setTabText can change its text later.
     */
    private TextView selectedText;
    private ImageView selectedIcon;
    /**
     * Views of a tab other than selectedIndex. With more than two tabs, only the last such tab
     * built is kept.
     */
    private TextView normalText;
    private ImageView normalIcon;

    private Activity activity;
    private ViewPager viewPager;

    private final boolean rtl = LocaleUtil.getLocaleType() == 2;

    public TabSelectionHelper(Activity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        tabLayout = (TabLayout) activity.findViewById(Ids.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(this);

        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated with the TabLayout as parent for layout params but not attached;
                // setCustomView attaches it to the tab.
                LinearLayout tabView = (LinearLayout) LayoutInflater.from(activity).inflate(
                        LayoutRes.tab_view, tabLayout, false);

                TextView tabTextView = (TextView) tabView.findViewById(Ids.tab_text);
                ImageView tabIconView = (ImageView) tabView.findViewById(Ids.tab_icon);

                if (i == selectedIndex()) {
                    selectedText = tabTextView;
                    selectedIcon = tabIconView;

                    // The selectedIndex tab starts in the selected appearance, with the text and
                    // icon GalleryFlavor returns for argument 2.
                    selectedText.setText(GalleryFlavor.getInstance().getMessageStringId(2));
                    selectedText.setTextAppearance(activity, ResourceIds.MyTabSelectedTextAppeareance);
                    selectedIcon.setImageResource(GalleryFlavor.getInstance().getDeviceIcon(2));
                } else {
                    normalText = tabTextView;
                    normalIcon = tabIconView;

                    // Every other tab starts in the normal appearance, with the phone label and
                    // the normal phone icon.
                    normalText.setText(Strings.sp_my_device_NORMAL);
                    normalText.setTextAppearance(activity, ResourceIds.MyTabTextAppeareance);
                    normalIcon.setImageResource(DrawableIds.ic_devicetab_phone_normal);
                }
                tab.setCustomView(tabView);
            }
        }
    }

    private int selectedIndex() {
        return rtl ? 1 : 0;
    }

    private void updateTabs(boolean isMyDevice) {
        // Does nothing unless both kinds of tab were built, for example when the pager has fewer
        // than two pages.
        if (selectedText != null && selectedIcon != null && normalText != null
                && normalIcon != null) {
            // When true, the selectedIndex tab gets the selected appearance and device icon 2, and
            // the other tab the normal appearance and phone icon. When false, the appearances
            // swap, the phone gets its focused icon and the device tab gets icon 1.
            if (isMyDevice) {
                selectedText.setTextAppearance(activity, ResourceIds.MyTabSelectedTextAppeareance);
                selectedIcon.setImageResource(GalleryFlavor.getInstance().getDeviceIcon(2));
                normalText.setTextAppearance(activity, ResourceIds.MyTabTextAppeareance);
                normalIcon.setImageResource(DrawableIds.ic_devicetab_phone_normal);
            } else {
                normalText.setTextAppearance(activity, ResourceIds.MyTabSelectedTextAppeareance);
                normalIcon.setImageResource(DrawableIds.ic_devicetab_phone_focused);
                selectedText.setTextAppearance(activity, ResourceIds.MyTabTextAppeareance);
                selectedIcon.setImageResource(GalleryFlavor.getInstance().getDeviceIcon(1));
            }
        }
    }

    /**
     * Update tab text
     *
     * @param idx tab index
     * @param text text to show
     */
    public void setTabText(int idx, String text) {
        // Only the selectedIndex tab's text can change; other indices, or a call made before that
        // tab exists, are ignored.
        if (idx == selectedIndex() && selectedText != null) {
            selectedText.setText(text);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is used both to pick the styles and as the pager page, so tab and
        // page indices must match.
        updateTabs(tab.getPosition() == selectedIndex());
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
