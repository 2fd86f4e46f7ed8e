/*
 * A node of the settings menu tree: a setting item whose children are its selectable values, with
 * the chosen child tracked by selectedIndex as a position in the children list. Each item holds a
 * label, a key, a value key and a value label, all empty by default, and starts out enabled.
 * Lookups by id or by value label scan the children in list order.
 */
package com.lge.camera.settings;

import java.util.ArrayList;

public class SettingMenuItem {

    private ArrayList<SettingMenuItem> children = new ArrayList<SettingMenuItem>();
    private String label = "";
    private String key = "";
    private String valueKey = "";
    private String valueLabel = "";
    private int selectedIndex = 0;
    private int defaultIndex = 0;
    private int id;
    private boolean enabled = true;

    public SettingMenuItem(int id, String key) {
        this.id = id;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void addChild(SettingMenuItem child) {
        children.add(child);
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int index) {
        defaultIndex = index;
    }

    /**
     * If several children share the id, the last one wins, because the loop does not stop at a
     * match. If no child matches, selectedIndex is left unchanged.
     */
    public void selectChildById(int id) {
        int count = children.size();
        for (int i = 0; i < count; i++) {
            if (children.get(i).getId() == id) {
                selectedIndex = i;
            }
        }
    }

    /**
     * Matches against each child's value label, not its value key, and returns the first match or
     * -1. valueKey must not be null, since equals is called on it.
     */
    public int indexOfValueKey(String valueKey) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            SettingMenuItem child = getChild(i);
            if (valueKey.equals(child.getValueLabel())) {
                return i;
            }
        }
        return -1;
    }

    public SettingMenuItem getChild(int index) {
        return children.get(index);
    }

    /**
     * selectedIndex is not checked against the children, so it must point at an existing child or
     * the list access throws.
     */
    public SettingMenuItem getSelectedChild() {
        return children.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getChildCount() {
        return children.size();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getKey() {
        return key;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public void clearChildren() {
        this.children.clear();
    }
}
