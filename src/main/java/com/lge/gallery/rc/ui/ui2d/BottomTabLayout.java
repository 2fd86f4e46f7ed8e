/*
 * Links the bottom TabLayout to a ViewPager and gives each tab a custom view made of an icon and a
 * label. It keeps the views of the device tab (index 0) and of the other tab, so that a selection
 * can swap their text style and icon between the selected and normal looks. Selecting a tab also
 * moves the pager to that page.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.gallery.custom.CustomConfig;
import com.lge.gallery.rc.R;

public class BottomTabLayout implements TabLayout.OnTabSelectedListener {

    private static final int DEVICE_TAB_INDEX = 0;
    private Activity mActivity;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mDeviceTabText, mStorageTabText;
    private ImageView mDeviceTabImage, mStorageTabImage;

    public BottomTabLayout(Activity activity, ViewPager viewPager) {
        mActivity = activity;
        mViewPager = viewPager;
        mTabLayout = (TabLayout) activity.findViewById(R.id.tabs);
        // This creates the tabs from the pager's adapter, so the tab count read below depends on
        // it and must come after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(this);

        int tabCount = mTabLayout.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(
                        R.layout.tab_view, mTabLayout, false);
                TextView title = (TextView) view.findViewById(R.id.tab_text);
                ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);

                if (i == DEVICE_TAB_INDEX) {
                    mDeviceTabText = title;
                    mDeviceTabImage = icon;
                    mDeviceTabText.setText(CustomConfig.getConfiguration().getStringResId(2));
                    mDeviceTabText.setTextAppearance(activity, R.style.MyTabSelectedTextAppeareance);
                    // The size is set after setTextAppearance, since the style may carry its own
                    // text size.
                    mDeviceTabText.setTextSize(14);
                    mDeviceTabImage.setImageResource(CustomConfig.getConfiguration().getDrawableResId(2));
                } else {
                    mStorageTabText = title;
                    mStorageTabImage = icon;
                    mStorageTabText.setText(R.string.sp_my_device_NORMAL);
                    mStorageTabText.setTextAppearance(activity, R.style.MyTabTextAppeareance);
                    mStorageTabText.setTextSize(14);
                    mStorageTabImage.setImageResource(R.drawable.ic_devicetab_phone_normal);
                }
                tab.setCustomView(view);
            }
        }

    }

    /**
     * Only the device tab can be renamed. Other indices, or a call made before its view exists,
     * are ignored.
     */
    public void setTabName(int tab, String name) {
        if (tab == DEVICE_TAB_INDEX && mDeviceTabText != null) {
            mDeviceTabText.setText(name);
        }
    }

    private void adjustTabIconAndText(boolean isDeviceTabSelected) {
        // Returns early if either tab's views were never created, for example when the tabs could
        // not be read in the constructor.
        if (mDeviceTabText == null || mDeviceTabImage == null || mStorageTabText == null || mStorageTabImage == null) {
            return;
        }
       if (isDeviceTabSelected) {
            mDeviceTabText.setTextAppearance(mActivity, R.style.MyTabSelectedTextAppeareance);
            mDeviceTabImage.setImageResource(CustomConfig.getConfiguration().getDrawableResId(2));
            mStorageTabText.setTextAppearance(mActivity, R.style.MyTabTextAppeareance);
            mStorageTabImage.setImageResource(R.drawable.ic_devicetab_phone_normal);
        } else {
            mStorageTabText.setTextAppearance(mActivity, R.style.MyTabSelectedTextAppeareance);
            mStorageTabImage.setImageResource(R.drawable.ic_devicetab_phone_focused);
            mDeviceTabText.setTextAppearance(mActivity, R.style.MyTabTextAppeareance);
            // In the unselected state, the device tab takes the configuration's other icon.
            mDeviceTabImage.setImageResource(CustomConfig.getConfiguration().getDrawableResId(1));
        }
        mDeviceTabText.setTextSize(14);
        mStorageTabText.setTextSize(14);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab that was tapped drives both styling and paging, so the previous tab needs no
        // handling when it is unselected.
        adjustTabIconAndText(tab.getPosition() == DEVICE_TAB_INDEX ? true : false);
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
