/*
 * Overrides addSubMenu so it creates the item with a, wraps it in an o made from f(), this menu
 * and the item, links it via item.a and returns it.
 */
package android.support.design.internal;

import android.content.Context;
import android.view.SubMenu;

public class b extends android.support.v7.view.menu.i {
    public b(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        android.support.v7.view.menu.m item = (android.support.v7.view.menu.m) a(groupId, itemId, order, title);
        o subMenu = new o(this.f(), this, item);
        item.a(subMenu);
        return subMenu;
    }
}
