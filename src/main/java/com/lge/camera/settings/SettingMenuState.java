/*
 * Mutable holder for one setting group: its key, controller, items, list view, layout, selected
 * index and header image, plus the owning menu. It starts with an empty item list, index 0, a null
 * key and no views.
 */
package com.lge.camera.settings;

import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageView;

import java.util.ArrayList;

public class SettingMenuState {
    public String key;
    final IntegrateSettingMenu menu;
    public SettingChildAdapter preference;

    public ArrayList<SettingMenuItem> items;

    public ListView listView;

    public RelativeLayout layout;

    public int selectedIndex;

    public RotateImageView rotateImage;

    public SettingMenuState(IntegrateSettingMenu integrateMenu) {
        this.menu = integrateMenu;
        this.preference = null;
        this.items = new ArrayList();
        this.listView = null;
        this.layout = null;
        this.selectedIndex = 0;
        this.rotateImage = null;
    }
}
