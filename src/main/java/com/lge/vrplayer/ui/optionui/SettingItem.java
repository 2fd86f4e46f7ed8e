package com.lge.vrplayer.ui.optionui;

/**
 * One settings row. Selection reports mId, never the list position.
 */
public class SettingItem {

    public String mName; // what to display in list
    public String mValue; // value shown with the name
    public int mId; // id reported when the item is selected

    public SettingItem(int id, String name, String value) {
        mId = id;
        mName = name;
        mValue = value;
    }
}
