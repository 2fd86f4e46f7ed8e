/*
 * Keeps an ordered list of child setting items and applies bulk operations to each one. Each item
 * groups a key, a list view, that list's adapter, a layout, an optional header, a menu list and a
 * button view id. Callers add items with addItem, then rotate, resize, show, hide or refresh every
 * item, or look one up by key. Key lookups scan in insertion order and return the first match, or
 * null (or "" for getCurParentKey) when nothing matches. releaseResource tears down every item and
 * empties the list, so isAvailable returns false until items are added again.
 */
package com.lge.camera.settings;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateImageView;
import com.lge.camera.settings.SettingIntegrationBase.SettingChildItem;

import java.util.ArrayList;
import java.util.Iterator;

public class SettingChildListManager {
	/**
	 * Duplicate keys are allowed: the getters see only the first match, while setCurParentKey
	 * updates every match.
	 */
	protected ArrayList<SettingIntegrationBase.SettingChildItem> mChildArrayList = new ArrayList();

	public void addItem(SettingIntegrationBase.SettingChildItem settingChildItem) {
		this.mChildArrayList.add(settingChildItem);
	}

	public void setHeaderDegree(int degree, boolean isAnimationEnable) {
	}

	/**
	 * Only stores the degree in each adapter. Rows pick it up the next time they are bound, so
	 * follow with update or updateAdapter to redraw the rows already visible.
	 */
	public void setAdapterItemDegree(int degree) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			((SettingChildItem) it.next()).mChildAdapter.setListItemDegree(degree);
		}
	}

	/**
	 * The cast requires each list view's params to be RelativeLayout.LayoutParams and each list
	 * view to be non-null. Passing the params back through setLayoutParams requests a new layout
	 * pass.
	 */
	public void setLayoutParams(int listViewHeight, int label_marginTop) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem childItem = (SettingChildItem) it.next();
			LayoutParams param = (LayoutParams) childItem.mChildListView.getLayoutParams();
			param.height = listViewHeight;
			param.topMargin = label_marginTop;
			childItem.mChildListView.setLayoutParams(param);
		}
	}

	/**
	 * Each adapter posts notifyDataSetChanged to a handler, so the redraw happens later on that
	 * handler's thread, not before this method returns.
	 */
	public void update() {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			((SettingChildItem) it.next()).mChildAdapter.update();
		}
	}

	public boolean isAvailable() {
		if (this.mChildArrayList.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Empties the lists in place, so lists already returned by getArrayList or getChildMenuList
	 * are now empty too.
	 */
	public void clearMenuList() {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			((SettingChildItem) it.next()).mChildMenuList.clear();
		}
	}

	/**
	 * Per item, the adapter is closed first (unregistering it as an observer) before it is
	 * detached from the list view. Listeners, child views and the background are then dropped.
	 * Every step is null-guarded, and a second call finds an empty list and does nothing.
	 */
	public void releaseResource() {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem childItem = (SettingChildItem) it.next();
			if (childItem.mChildAdapter != null) {
				childItem.mChildAdapter.close();
				childItem.mChildAdapter = null;
			}
			if (childItem.mChildListView != null) {
				childItem.mChildListView.setAdapter(null);
				childItem.mChildListView.setOnItemClickListener(null);
				childItem.mChildListView.removeAllViewsInLayout();
				if (childItem.mChildListView.getBackground() != null) {
					// Clearing the callback removes the drawable's reference back to the view
					// before the view itself is dropped.
					childItem.mChildListView.getBackground().setCallback(null);
					childItem.mChildListView.setBackground(null);
				}
				childItem.mChildListView = null;
			}
			if (childItem.mChildLayout != null) {
				childItem.mChildLayout = null;
			}
			if (childItem.mChildMenuList != null) {
				childItem.mChildMenuList.clear();
			}
		}
		// After this, every key lookup returns null and all bulk operations do nothing.
		this.mChildArrayList.clear();
	}

	public void setVisibility(int bVisible) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			((SettingChildItem) it.next()).mChildLayout.setVisibility(bVisible);
		}
	}

	public void updateAdapter() {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			((SettingChildItem) it.next()).mChildAdapter.update();
		}
	}

	/**
	 * Unlike the two-argument overload, this leaves topMargin unchanged.
	 */
	public void setLayoutParams(int listViewHeight) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem childItem = (SettingChildItem) it.next();
			LayoutParams param = (LayoutParams) childItem.mChildListView.getLayoutParams();
			param.height = listViewHeight;
			childItem.mChildListView.setLayoutParams(param);
		}
	}

	/**
	 * Visits only the rows currently attached to each list view, not every adapter item. Recycled
	 * rows get their degree from the adapter later. The header is rotated once for each row that
	 * holds the button, so 3 such rows mean 3 header calls.
	 */
	public void rotateChildView(int childListViewRotateDegree) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem childItem = (SettingChildItem) it.next();
			int i = 0;
			while (i < childItem.mChildListView.getChildCount()) {
				RotateImageButton imageButton = (RotateImageButton) childItem.mChildListView.getChildAt(i).findViewById(childItem.mChildRotateImageButtonId);
				if (imageButton != null) {
					imageButton.setDegree(childListViewRotateDegree, true);
					if (childItem.mChildListView_Header != null) {
						childItem.mChildListView_Header.setDegree(childListViewRotateDegree, true);
					}
				}
				i += 1;
			}
		}
	}

	/**
	 * Returns the same list as getChildMenuList. The key must be non-null because key.equals is
	 * called on it.
	 */
	public ArrayList<SettingMenuItem> getArrayList(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildMenuList;
			}
		}
		return null;
	}

	public void setClearParentKey() {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			((SettingChildItem) it.next()).mChildAdapter.setCurParentKey("");
		}
	}

	/**
	 * "" comes back both when no item matches and when the matching adapter's key was cleared by
	 * setClearParentKey.
	 */
	public String getCurParentKey(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildAdapter.getCurParentKey();
			}
		}
		return "";
	}

	/**
	 * Does not stop at the first match: every item sharing the key is updated.
	 */
	public void setCurParentKey(String key, String value) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				item.mChildAdapter.setCurParentKey(value);
			}
		}
	}

	public SettingIntegrateChildAdapter getAdapter(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildAdapter;
			}
		}
		return null;
	}

	public ArrayList<SettingMenuItem> getChildMenuList(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildMenuList;
			}
		}
		return null;
	}

	public ListView getChildListView(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildListView;
			}
		}
		return null;
	}

	public RelativeLayout getChildLayout(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildLayout;
			}
		}
		return null;
	}

	public RotateImageView getChildHeader(String key) {
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			if (key.equals(item.key)) {
				return item.mChildListView_Header;
			}
		}
		return null;
	}

	/**
	 * Looks each item's layout up again by that item's own key. With duplicate keys, every such
	 * item therefore toggles the first match's layout. Items whose layout was nulled are skipped.
	 */
	public void setInnerLayoutVisible(int visible) {
		RelativeLayout videoLayout;
		Iterator it = this.mChildArrayList.iterator();
		while (it.hasNext()) {
			SettingChildItem item = (SettingChildItem) it.next();
			videoLayout = getChildLayout(item.key);
			if (videoLayout != null) {
				videoLayout.setVisibility(visible);
			}
		}
	}
}
