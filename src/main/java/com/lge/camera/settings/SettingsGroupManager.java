/*
 * Keeps an ordered list of setting groups and runs lookups or bulk operations over them. Each
 * group bundles a key, a list view, its layout, a rotate image, an item list and an adapter. The
 * find methods and getValue scan in insertion order and return the first group whose key matches.
 * When nothing matches, the find methods give null and getValue gives an empty string. The bulk
 * methods use every group's views or adapter, so each group must be fully built before they run.
 */
package com.lge.camera.settings;

import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateImageView;

import java.util.ArrayList;

public class SettingsGroupManager {
    /**
     * Groups are kept in the order they were added, and a key may repeat because addGroup does no
     * check.
     */
    protected ArrayList<SettingMenuState> groups = new ArrayList();

    /**
     * The key must not be null, since equals is called on it.
     */
    public ListView findListView(String key) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                return group.listView;
            }
        }

        return null;
    }

    public RelativeLayout findLayout(String key) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                return group.layout;
            }
        }

        return null;
    }

    public RotateImageView findRotateImageView(String key) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                return group.rotateImage;
            }
        }

        return null;
    }

    public SettingChildAdapter findController(String key) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                return group.preference;
            }
        }

        return null;
    }

    public ArrayList<SettingMenuItem> findItems(String key) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                return group.items;
            }
        }

        return null;
    }

    public void addGroup(SettingMenuState group) {
        this.groups.add(group);
    }

    /**
     * Each layout is looked up by key rather than read from the group. A group whose key repeats
     * an earlier one therefore resolves to the earlier group's layout. Null layouts are skipped.
     */
    public void setLayoutVisibility(int visibility) {
        for (SettingMenuState g : this.groups) {
            RelativeLayout rl = this.findLayout(g.key);
            if (rl != null) {
                rl.setVisibility(visibility);
            }
        }
    }

    /**
     * This reads group.layout directly with no null check, so every group must have a layout.
     */
    public void setVisibilityAll(int visibility) {
        for (SettingMenuState group : this.groups) {
            group.layout.setVisibility(visibility);
        }
    }

    /**
     * Each item list is emptied in place, so lists already handed out by findItems show the
     * clearing.
     */
    public void clearLists() {
        for (SettingMenuState group : this.groups) {
            group.items.clear();
        }
    }

    public void clearValues() {
        for (SettingMenuState group : this.groups) {
            group.preference.setValue("");
        }
    }

    /**
     * Unlike the lookups, this keeps scanning after a match, so every group with this key gets the
     * value.
     */
    public void setValue(String key, String value) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                group.preference.setValue(value);
            }
        }
    }

    public String getValue(String key) {
        for (SettingMenuState group : this.groups) {
            if (key.equals(group.key)) {
                return group.preference.getValue();
            }
        }

        return "";
    }

    /**
     * For each group, only the list view's currently attached rows are searched. In each row it
     * looks for a RotateImageButton whose view id equals selectedIndex and turns it to the given
     * degree. The group's rotate image is turned only when at least one such button is found.
     */
    public void applyRotation(int degree) {
        for(int g = 0; g < this.groups.size(); ++g) {
            SettingMenuState group = this.groups.get(g);
            for(int i = 0; i < group.listView.getChildCount(); ++i) {
                RotateImageButton btn = (RotateImageButton)group.listView.getChildAt(i).findViewById(group.selectedIndex);
                if(btn != null) {
                    btn.setDegree(degree, true);
                    if(group.rotateImage != null) {
                        group.rotateImage.setDegree(degree, true);
                    }
                }
            }
        }
    }

    public void applyMode(int flag) {
        for (SettingMenuState group : this.groups) {
            group.preference.setMode(flag);
        }

    }

    public void applyFlag(int type, boolean data) {
    }

    /**
     * The list view's existing params are changed and set back so that the new height and top
     * margin are applied. The cast requires each list view's params to be RelativeLayout params.
     */
    public void setHeightAndMargin(int height, int margin) {
        for (SettingMenuState g : this.groups) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) g.listView.getLayoutParams();
            param.height = height;
            param.topMargin = margin;
            g.listView.setLayoutParams(param);
        }

    }

    public void setHeight(int height) {
        for (SettingMenuState g : this.groups) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) g.listView.getLayoutParams();
            param.height = height;
            g.listView.setLayoutParams(param);
        }

    }

    public boolean hasGroups() {
        return this.groups.size() > 0;
    }

    public void resetControllers() {
        for (SettingMenuState group : this.groups) {
            group.preference.reset();
        }

    }

    public void resetAll() {
        for (SettingMenuState group : this.groups) {
            group.preference.reset();
        }

    }

    public ArrayList<SettingMenuItem> findItemList(String group) {
        for (SettingMenuState g : this.groups) {
            if (group.equals(g.key)) {
                return g.items;
            }
        }
        return null;
    }

    /**
     * Teardown runs in this order: the adapter is released and dropped, then the list view loses
     * its adapter, click listener and child views. Next its background's callback is cleared
     * before the background is removed, the layout is dropped and the items are emptied. Finally
     * the group list is cleared, so hasGroups returns false.
     */
    public void release() {
        for (SettingMenuState ite : this.groups) {
            if (ite.preference != null) {
                ite.preference.release();
                ite.preference = null;
            }

            if (ite.listView != null) {
                ite.listView.setAdapter(null);
                ite.listView.setOnItemClickListener(null);
                ite.listView.removeAllViewsInLayout();
                if (ite.listView.getBackground() != null) {
                    ite.listView.getBackground().setCallback(null);
                    ite.listView.setBackground(null);
                }
                ite.listView = null;
            }
            if (ite.layout != null) {
                ite.layout = null;
            }
            if (ite.items != null) {
                ite.items.clear();
            }
        }
        this.groups.clear();
    }

    /** The child lists were hidden: they go back to the model's selection. */
    public void onChildLayoutHidden() {
        resetAll();
    }
}

