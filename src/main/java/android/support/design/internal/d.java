/*
 * Handles a click on a NavigationMenuItemView: the presenter's f receives its item between
 * presenter.b(true) and b(false), and h.a also gets a checkable item when that call returns true;
 * a(false) runs last.
 */
package android.support.design.internal;

import android.view.View;

class d implements View.OnClickListener {
    final c presenter;

    d(c presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        NavigationMenuItemView itemView = (NavigationMenuItemView) view;
        this.presenter.b(true);
        android.support.v7.view.menu.m itemData = itemView.getItemData();
        boolean result = this.presenter.f.a(itemData, this.presenter, 0);
        if (itemData != null && itemData.isCheckable() && result) {
            this.presenter.h.a(itemData);
        }

        this.presenter.b(false);
        this.presenter.a(false);
    }
}
