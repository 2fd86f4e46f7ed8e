/*
 * A menu model over an AppConfig: a list of SettingMenuItem entries, each found by its value key,
 * plus a selected item index. It is both Observable and an Observer. When the config notifies,
 * update copies each item's index from the config and passes the change on to the model's own
 * observers, such as the child menu adapters. Most setters notify only on a real change. The
 * per-key getters read display data from the config's ListPreference2 and fall back to defaults
 * when the config, the item list or the preference is missing.
 */
package com.lge.camera.settings;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public abstract class SettingMenuModel extends Observable implements Observer {
    protected AppConfig config;
    protected int selectedIndex;
    protected ArrayList<SettingMenuItem> items;
    public SettingHost host;

    public SettingMenuModel(SettingHost host) {
        this.selectedIndex = 0;
        this.host = null;
        this.items = new ArrayList<>();
        this.host = host;
    }

    public SettingMenuItem getItem(int index) {
        SettingMenuItem item = this.items.get(index);
        return item;
    }

    /**
     * Returns null for a null or unknown key.
     */
    public SettingMenuItem getItemByKey(String key) {
        SettingMenuItem item = null;
        if (key != null) {
            int id = indexOfKey(key);
            if (id >= 0) {
                item = getItem(id);
            }
        }
        return item;
    }

    public AppConfig getConfig() {
        return this.config;
    }

    /**
     * Observers hear only of a real change; setting the same enabled state again is silent.
     */
    public void setItemChecked(final String key, boolean check) {
        if (this.items != null) {
            int index = indexOfKey(key);
            int count = this.items.size();

            if (index >= 0 && index < count) {
                SettingMenuItem item = this.items.get(index);
                if (item != null && item.isEnabled() != check) {

                    item.setEnabled(check);
                    setChanged();
                    notifyObservers();
                }
            }
        }
    }

    /**
     * Unlike setItemChecked, this notifies observers even when no item changed state.
     */
    public synchronized void setAllChecked(boolean check) {
        if (this.items != null) {
            for (SettingMenuItem item : items) {
                item.setEnabled(check);
            }
            setChanged();
            notifyObservers();
        }
    }

    /**
     * id is the item's list position and idx the position of the child value. The value is written
     * to the config under the item's value key, with save passed through, before observers are
     * told. Returns false and does nothing when idx is already selected.
     */
    public boolean setItemValue(int id, int idx, boolean save) {
        boolean changed = false;
        SettingMenuItem item = this.items.get(id);
        if (item.getSelectedIndex() != idx) {
            item.setSelectedIndex(idx);
            this.config.setValueIndex(item.getValueKey(), idx, save);
            setChanged();
            notifyObservers();
            changed = true;
        }
        return changed;
    }

    /**
     * The key must name an existing item, because a -1 from indexOfKey is passed on as a list
     * position.
     */
    public boolean setItemValueByKey(String key, int idx, boolean save) {
        return setItemValue(indexOfKey(key), idx, save);
    }

    /**
     * Turns a value name into its position in the preference. Returns false when the key has no
     * preference or the name is not one of its values.
     */
    public boolean setItemValueByName(String key, String name, boolean save) {
        int index = indexOfKey(key);
        ListPreference2 pref = this.config.findPreference(key);
        if (pref == null) {
            return false;
        }
        int valueIndex = pref.findIndexOfValue(name);
        if (valueIndex < 0) {
            return false;
        }
        return setItemValue(index, valueIndex, save);
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Compares against each item's value key, not its key, and returns the first match. Returns -1
     * for a null key or no match.
     */
    public int indexOfKey(String key) {
        int id = -1;
        if (key != null) {
            int itemCount = this.items.size();
            for (int i = 0; i < itemCount; i++) {
                if (key.equals(this.items.get(i).getValueKey())) {
                    return i;
                }
            }
        }
        return id;
    }

    /**
     * check becomes the enabled state of the child that holds childName. A name the preference
     * doesn't know falls back to the first child. Observers are notified only on a change.
     */
    public void setItemChildValue(String key, String childName, boolean check) {
        int index = indexOfKey(key);
        ListPreference2 pref = this.config.findPreference(key);
        if (pref != null) {
            SettingMenuItem item = this.items.get(index);
            int pos = pref.findIndexOfValue(childName);

            if (pos < 0) {
                pos = 0;
            }

            SettingMenuItem childItem = item.getChild(pos);
            if (childItem.isEnabled() != check) {
                childItem.setEnabled(check);
                setChanged();
                notifyObservers();
            }
        }
    }

    public boolean setSelectedIndex(int idx) {
        boolean changed = false;
        if (this.selectedIndex != idx) {
            this.selectedIndex = idx;
            setChanged();
            notifyObservers();
            changed = true;
        }
        return changed;
    }

    public int getChildIndex(String key) {
        SettingMenuItem item = this.items.get(this.selectedIndex);
        return item.indexOfValueKey(key);
    }

    public SettingMenuItem getSelectedItem() {
        return getItem(this.selectedIndex);
    }

    /**
     * Does the same as setSelectedIndex, but without notifying observers.
     */
    public boolean setSelectedIndexQuiet(int idx) {
        boolean changed = false;
        if (this.selectedIndex != idx) {
            this.selectedIndex = idx;
            changed = true;
        }
        return changed;
    }

    public int getSelectedValueIndex() {
        return this.selectedIndex;
    }

    public int getItemValue(int index) {
        return this.items.get(index).getSelectedIndex();
    }

    public int getItemValueByKey(String key) {
        int idx = -1;
        if (key != null) {
            int index = indexOfKey(key);
            if (index >= 0) {
                idx = this.items.get(index).getSelectedIndex();
            }
        }
        return idx;
    }

    /**
     * A two-level lookup: first the selected item, then its child at that item's own selected
     * index.
     */
    public SettingMenuItem getSelectedChild() {
        SettingMenuItem item = this.items.get(this.selectedIndex);
        return item.getChild(getItemValue(this.selectedIndex));
    }

    public String getItemDisplayName(int idx) {
        if (this.config == null || this.items == null || this.items.get(idx) == null) {
            return "";
        }
        return getItemTitle(this.items.get(idx).getValueKey());
    }

    public boolean isItemChecked(String key) {
        if (this.items != null) {
            int index = indexOfKey(key);
            int count = this.items.size();

            if (index >= 0 && index < count) {
                SettingMenuItem item = this.items.get(index);
                if (item != null) {
                    return item.isEnabled();
                }
            }
        }
        return false;
    }

    public int getSelectedValue() {
        return this.items.get(this.selectedIndex).getSelectedIndex();
    }

    /**
     * Prefers the preference's value and falls back to the config's stored value when that is null
     * or empty. Returns "" when the config, the items or the preference are missing.
     */
    public String getItemTitle(String key) {
        String title = "";
        if (! (this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                title = pref.getValue();
                if (title == null || "".equals(title)) {
                    title = this.config.getValue(key);
                }
            }
        }
        return title;
    }

    /**
     * Removes items from the end, so a removal never shifts an index still to be visited, and
     * clears each item's children along the way. It then detaches from the config. Afterwards
     * items and config are null, so the getters guarded on them return their defaults.
     */
    public void release() {
        for (int i = this.items.size() - 1; i >= 0; i--) {
            SettingMenuItem item = this.items.get(i);
            item.clearChildren();
            this.items.set(i, null);
            this.items.remove(i);
        }
        this.items = null;
        this.config.deleteObserver(this);
        this.config = null;
    }

    public String getItemSummary(String key) {
        String valueLabel = "";
        if (!(this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                valueLabel = pref.getSummary();
                if (valueLabel == null || "".equals(valueLabel)) {
                    valueLabel = this.config.getValue(key);
                }
            }
        }
        return valueLabel;
    }

    /**
     * Maps the current value's position to a menu icon id. A value not found in the preference
     * (-1) uses the first icon; a value at position 2 gives indexes[2].
     */
    public int getItemDefaultIndex(String key) {
        int idx = -1;
        if (!(this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                int index = pref.findIndexOfValue(pref.getValue());
                int[] indexes = pref.getMenuIconIds();
                if (indexes != null) {
                    idx = index == -1 ? indexes[0] : indexes[index];
                }
            }
        }
        return idx;
    }

    public int getItemValueIndex(String key) {
        int val = -1;
        if (!(this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                // The result is an icon id, not a position. Example: an index of -1, or one past
                // the end of values, leaves val at -1 and yields values[0]; index 1 with three
                // icons yields values[1].
                int index = pref.findIndexOfValue(pref.getValue());
                int[] values = pref.getItemIconIds();
                if (values != null) {
                    val = -1;
                    if (values.length > index) {
                        val = index;
                    }
                    val = val == -1 ? values[0] : values[val];
                }
            }
        }
        return val;
    }

    public int[] getItemValues(String key) {
        int[] values = null;
        if (!(this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                values = pref.getItemIconIds();
            }
        }
        return values;
    }

    public String getItemHint(String key) {
        String hint = "";
        if (!(this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                hint = pref.getHint();
            }
        }
        return hint;
    }

    public CharSequence[] getItemEntries(String key) {
        CharSequence[] seqArray = null;
        if (!(this.config == null || this.items == null)) {
            ListPreference2 pref = this.config.findPreference(key);
            if (pref != null) {
                seqArray = pref.getEntries();
            }
        }
        return seqArray;
    }

    /**
     * Called when the config notifies: each item's selected index is resynced from the config,
     * then this model's observers are notified even if nothing differs.
     */
    @Override
    public void update(Observable observable, Object data) {
        int count = this.items.size();
        for (int i = 0; i < count; i++) {
            SettingMenuItem item = this.items.get(i);
            item.setSelectedIndex(this.config.getValueIndex(item.getValueKey()));
        }
        setChanged();
        notifyObservers();
    }
}
