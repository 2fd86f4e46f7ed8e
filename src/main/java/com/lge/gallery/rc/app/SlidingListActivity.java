package com.lge.gallery.rc.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.lge.gallery.display.LocaleUtil;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.rc.R;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.ui.ui2d.TabSelectionHelper;

/**
 * The gallery home: a camera tab (the camera's files) and a phone tab (the 360 media on the
 * phone) in a pager, behind the storage permission that PermissionActivity asks for.
 */
public class SlidingListActivity extends PermissionActivity {
    TabPagerAdapter pagerAdapter;
    TabSelectionHelper tabBar;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sliding_list);
        Toolbar toolbar = (Toolbar) findViewById(Ids.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        CameraDeviceTabFragment camera = new CameraDeviceTabFragment();
        camera.setPathListener(new PathSelectionListener(this));
        MyDeviceTabFragment phone = new MyDeviceTabFragment();
        // The tab helper takes the camera tab as the first one (the second in right-to-left).
        String cameraTitle = getString(GalleryFlavor.getInstance().getMessageStringId(2));
        String phoneTitle = getString(Strings.sp_my_device_NORMAL);
        if (LocaleUtil.getLocaleType() == 2) {
            pagerAdapter.addFragment(phone, phoneTitle);
            pagerAdapter.addFragment(camera, cameraTitle);
        } else {
            pagerAdapter.addFragment(camera, cameraTitle);
            pagerAdapter.addFragment(phone, phoneTitle);
        }

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        tabBar = new TabSelectionHelper(this, viewPager);
    }
}
