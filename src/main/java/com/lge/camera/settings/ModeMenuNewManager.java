/*
 * Builds and runs the camera's mode selection menu. makeItemList turns the list preference for
 * getSettingKey() into ModeItem entries, pads them to full columns of five and, for two or more
 * columns, reorders them so the list is in row order. displayShotModeMenuView inflates the view,
 * loads item drawables on a background thread and binds the adapter. A click on a new item hides
 * the menu and posts the setting change to the UI thread. hide either removes the view at once or
 * after a slide animation; removal waits for the image thread and then clears the item list.
 */
package com.lge.camera.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.AppControlUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;

import java.util.ArrayList;

public class ModeMenuNewManager implements HandlerRunnable.OnRemoveHandler {
	protected View mModeMenuView = null;
	protected ListView mListView = null;
	protected ModeMenuListAdapter mListAdapter = null;
	/**
	 * Holds the built items, including null padding slots. It is emptied by both
	 * displayShotModeMenuView and releaseAllImageResources, so it is only populated while the menu
	 * is built or during getCurrentSelectedTitle.
	 */
	protected ArrayList<ModeItem> mModeItemList = new ArrayList<>();
	protected ModeMenuInterface mGet = null;
	/**
	 * Background loader started by makeAllImageResources; it is joined, and set back to null, by
	 * waitImageCacheThread.
	 */
	private Thread mImageCacheThread = null;
	/**
	 * Number of five-row columns, computed in makeItemList; values below 2 turn off all index
	 * conversion.
	 */
	protected int mGridColumnCount = 1;

	private AdapterView.OnItemClickListener mModeMenuClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> list, View v, int pos, long id) {
			CamLog.d("OscCameraApp", "onItemClick position=" + pos + " id=" + id);
			// Clicks are ignored while a module change is running, while paused, or in clean view
			// state.
			if(mGet.isModuleChanging() || mGet.isPaused() || AppControlUtil.isCleanViewState()) {
				CamLog.d("OscCameraApp", "Module changing. return.");
				return;
			}

			ModeItem item = null;
			boolean doSelectedAction = false;
			if (mListAdapter != null) {
				item = mListAdapter.getItem(pos);
				if(item == null) {
					return;
				}
				// pos is an adapter position, so it is compared with the setting index after grid
				// conversion. Tapping the item that is already current does nothing.
				if (pos != getCurrentItemIndex()) {
					updateListViewItem(pos);
					doSelectedAction = true;
				}
			}

			if(doSelectedAction) {
				doSelected(item);
			}
		}
	};

	public ModeMenuNewManager(ModeMenuInterface get) {
		mGet = get;
	}

	protected ModeMenuListAdapter createListAdapter() {
		return new ModeMenuListAdapter(mGet.getAppContext(), mGet.getSettingManager().getCameraSettingMenu(), mModeItemList);
	}

	protected String getSettingKey() {
		return "key_mode";
	}

	protected int getQuickButtonId() {
		return R.id.quick_button_mode;
	}

	protected boolean getIsRotatable() {
		return true;
	}

	protected int getLayoutId() {
		return R.layout.mode_menu;
	}

	protected void displayShotModeMenuView() {
		if (mModeItemList == null) {
			return;
		}

		mModeItemList.clear();
		makeItemList();
		int listSize = mModeItemList.size();
		if (listSize == 0) {
			CamLog.w("OscCameraApp", "Item List is empty.");
			return;
		}
		// The drawable thread starts before the view is inflated, so loading overlaps layout work
		// until the join below.
		makeAllImageResources();

		// The inflated view is reused while mModeMenuView is non-null; it is only dropped by
		// removeShotModeMenuView or onDestroy.
		if (mModeMenuView == null) {
			mModeMenuView = mGet.getActivity().getLayoutInflater().inflate(getLayoutId(), null);
			mGet.inflateStub(R.id.stub_mode_view);
			ViewGroup v = (ViewGroup)mGet.getActivity().findViewById(R.id.mode_layout);
			if (v != null) {
				v.addView(mModeMenuView);
			}
		}

		mListAdapter = createListAdapter();

		mListView = (ListView)mModeMenuView.findViewById(R.id.mode_menu_list_view);
		mListView.setAdapter(mListAdapter);
		mListView.setFocusable(false);
		mListView.setSelected(false);
		mListView.setOnItemClickListener(mModeMenuClickListener);

		setLayoutDegree(mGet.getOrientationDegree(), false);

		// Joins without interrupting, so every drawable is set before the menu becomes visible.
		waitImageCacheThread(false);

		mModeMenuView.setVisibility(View.VISIBLE);
		CamLog.d("OscCameraApp", "displayShotModeMenuView - end");
	}

	protected void removeShotModeMenuView(final boolean notifyModule, final String key) {
		if (mModeMenuView != null) {
			mGet.setQuickButtonSelected(getQuickButtonId(), false);
			mModeMenuView.setVisibility(View.GONE);

			ViewGroup v = (ViewGroup) mGet.getActivity().findViewById(R.id.mode_layout);
			if (v != null && mModeMenuView != null) {
				v.removeView(mModeMenuView);
			}
			mModeMenuView = null;
		}

		// The loader is interrupted and joined before the items are released, so it cannot write
		// drawables into items that are being cleared.
		waitImageCacheThread(true);
		releaseAllImageResources();
		System.gc();
		if (notifyModule) {
			mGet.onHideModeMenuEnd(key);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (mModeMenuView != null) {
			mModeMenuView.requestLayout();
			onOrientationChanged(mGet.getOrientationDegree());
		}
	}

	public void onOrientationChanged(int degree) {
		if (!checkComponents())
			return;

		setLayoutDegree(degree, true);
	}

	/**
	 * Does nothing until the view, adapter and list exist. The rotate layout is always fixed at
	 * 270, and the icons are counter-rotated from the device degree.
	 */
	private void setLayoutDegree(int degree, boolean isAnimation) {
		if (mModeMenuView == null || mListAdapter == null || mListView == null) {
			return;
		}

		RotateLayout rotateLayout = (RotateLayout)mModeMenuView.findViewById(R.id.mode_menu_rotate_layout);
		rotateLayout.rotateLayout(270);

		RotateImageButton rotateImageButton = null;
		// Example: a device degree of 270 gives (270+90)%360 = 0; a degree of 0 gives 90.
		degree = (degree + 90) % 360;

		for (int i = 0; i < mListView.getChildCount(); i++) {
			View v = mListView.getChildAt(i);
			rotateImageButton = (RotateImageButton) v.findViewById(R.id.mode_menu_item_icon);
			if (rotateImageButton != null && getIsRotatable()) {
				rotateImageButton.setDegree(degree, isAnimation);
			}
		}

		if (getIsRotatable()) {
			// Only visible children are updated in the loop above. The adapter keeps the degree
			// for rows it creates later.
			mListAdapter.setListItemDegree(degree);
		}
	}

	public void hide(boolean isSlide, boolean notifyModule) {
		if (mModeMenuView == null)
			return;

		View backcover = (View) mModeMenuView.findViewById(R.id.backcover);
		if (backcover != null) {
			backcover.setOnTouchListener(null);
		}

		// When paused, or when no slide is requested, the view is removed at once. Otherwise
		// removal happens when the slide-out animation ends.
		if(mGet.isPaused() || !isSlide) {
			removeShotModeMenuView(notifyModule, getSettingKey());
		} else {
			shotModeMenuAnimation(mListView, false, notifyModule, getSettingKey());
		}
	}

	public void show() {
		displayShotModeMenuView();
		shotModeMenuAnimation(mListView, true, true, getSettingKey());
	}

	public boolean isVisible() {
		return (mModeMenuView != null && mModeMenuView.isShown());
	}

	private void shotModeMenuAnimation(final View aniView, final boolean show,
			final boolean notifyModule, final String key) {
		CamLog.d("OscCameraApp", "shotModeMenuAnimation-start : show = " + show);
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mGet.setQuickButtonSelected(getQuickButtonId(), show);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (aniView == null) {
					return;
				}

				if (show) {
					aniView.setVisibility(View.VISIBLE);
				} else {
					// Removal is posted rather than run inside the animation callback. Because it
					// is a HandlerRunnable owned by this manager, it can be removed through
					// OnRemoveRunnable.
					HandlerRunnable removeViewRunnable = new HandlerRunnable(ModeMenuNewManager.this) {
						public void handleRun() {
							removeShotModeMenuView(notifyModule, key);
						}
					};
					mGet.postOnUiThread(removeViewRunnable, 0);
				}
			}
		};

		AnimationUtil.startTransAnimationForSetting(aniView, show, listener);
	}

	private void showBackcoverAnimation() {
		if (mModeMenuView != null) {
			RelativeLayout backcover = (RelativeLayout) mModeMenuView.findViewById(R.id.backcover);
			AnimationUtil.startShowingAnimation(backcover, true, 300, null);
		}
	}

	private void updateListViewItem(int position) {
		if (mListAdapter != null) {
			mListAdapter.setSelectedItem(position);
			mListAdapter.notifyDataSetChanged();
		}
	}

	protected void doSelected(final ModeItem selectedItem) {
		mGet.removeUIBeforeModeChange();
		mGet.setPreviewCoverVisibility(View.VISIBLE);
		// The menu is hidden at once, without notifying the module, before the new value is
		// applied.
		hide(false, false);

		// The setting is written and the module is told only in a later UI-thread turn, after the
		// hide.
		HandlerRunnable changeSetting = new HandlerRunnable(this) {
			public void handleRun() {
				if (selectedItem != null) {
					final String curValue = selectedItem.getValue();
					mGet.setSetting(getSettingKey(), curValue, false);
					mGet.modeMenuClicked(curValue);
				}
			}
		};
		mGet.postOnUiThread(changeSetting, 0);
	}

	public void onPause() {
		CamLog.d("OscCameraApp", "onPause-start");
		if (isVisible()) {
			mGet.hideModeMenu(true);
		}
		CamLog.d("OscCameraApp", "onPause-end");
	}

	public void onDestroy() {
		CamLog.d("OscCameraApp", "onDestroy");
		mModeMenuView = null;
		mListView = null;
		mListAdapter = null;
	}

	private boolean checkComponents() {
		return mModeMenuView != null && mListAdapter != null && mListView != null;
	}

	public String getCurrentSelectedTitle() {
		String curTitle = "";
		if (mModeItemList == null) {
			return curTitle;
		}

		// If no list is built, it is built only to read the title and then released, which clears
		// the list again.
		synchronized (this) {
			if (mModeItemList.size() == 0) {
				makeItemList();
				curTitle = getCurrentItemTitle();
				releaseAllImageResources();
			} else {
				curTitle = getCurrentItemTitle();
			}
		}

		return curTitle;
	}

	/**
	 * When forceToFinish is true, the thread is interrupted so it stops between items. Either way
	 * the caller blocks until the thread ends. An InterruptedException here is only logged.
	 */
	private void waitImageCacheThread(boolean forceToFinish) {
		if (mImageCacheThread != null && mImageCacheThread.isAlive()) {
			if (forceToFinish) {
				mImageCacheThread.interrupt();
			}

			try {
				mImageCacheThread.join();
			} catch (InterruptedException e) {
				CamLog.d("OscCameraApp", "Image cache thread join. ", e);
			}

			mImageCacheThread = null;
		}
	}

	private void makeAllImageResources() {
		mImageCacheThread = new Thread(){
			public void run() {
				if (mModeItemList == null) {
					return;
				}

				for (ModeItem item : mModeItemList) {
					// The interrupt flag is checked once per item, so an item that is already
					// loading still finishes.
					if (mImageCacheThread.isInterrupted()) {
						return;
					}

					if (item == null) {
						continue;
					}

					item.setImageDrawable((LevelListDrawable)mGet.getAppContext().getResources().getDrawable(item.getImageResourceId()));
				}
			}
		};
		mImageCacheThread.start();
	}

	private void releaseAllImageResources() {
		if (mModeItemList == null) {
			return;
		}

		for (ModeItem item : mModeItemList) {
			if (item == null) {
				continue;
			}
			if (item.mDrawable != null) {
				item.mDrawable = null;
			}
		}
		// Clearing the list forces the next display or title lookup to rebuild it.
		mModeItemList.clear();
	}

	@Override
	public void OnRemoveRunnable(HandlerRunnable callerInstance) {
		if (mGet != null) {
			mGet.removePostRunnable(callerInstance);
		}
	}

	protected String getCurrentItemTitle() {
		int curModeIndex = getCurrentItemIndex();
		if (mModeItemList != null) {
			// The index comes from the setting after grid conversion, so it points into the
			// reordered list. A null padding slot falls back to the normal camera title.
			ModeItem item = mModeItemList.get(curModeIndex);
			if (item != null) {
				return item.getTitle();
			}
		}
		return mGet.getAppContext().getString(R.string.mode_menu_camera_normal);
	}

	protected int getCurrentItemIndex() {
		int currentItemIndex = mGet.getSettingIndex(getSettingKey());
		currentItemIndex = getConvertedIndexInGridView(currentItemIndex);

		return currentItemIndex;
	}

	/**
	 * Stores the preference default and then, on the UI thread, slides the menu out and reports
	 * the value as if it had been clicked.
	 */
	protected void setDefaultMode() {
		ListPreference listPref = mGet.getListPreference(getSettingKey());
		if (listPref != null) {
			String defaultValue = listPref.getDefaultValue();
			mGet.setSetting(getSettingKey(), defaultValue, true);
			final String curValue = defaultValue;
			mGet.runOnUiThread(new HandlerRunnable(this) {
				@Override
				public void handleRun() {
					hide(true, false);
					mGet.modeMenuClicked(curValue);
					mGet.updateModeMenuIndicator();
				}
			});
		}
	}

	protected void makeItemList() {
		if (mModeItemList != null) {
			ListPreference listPref = mGet.getListPreference(getSettingKey());
			if (listPref != null) {
				CharSequence[] entryValues = listPref.getEntryValues();

				int count = 0;
				for (int i = 0; i < entryValues.length; ++i) {
					// count always equals i, so entries, extra-info arrays and entryValues are
					// read at the same position.
					ModeResources resources = getModeItemResources(mGet.getAppContext(), listPref, count);
					if (resources != null) {
						String title = resources.mTitle;
						String messageText = resources.messageTextId != 0 ? mGet.getAppContext().getString(resources.messageTextId) : "";
						int messageImageId = resources.messageImageId;
						mModeItemList.add(new ModeItem(getSettingKey(), String.valueOf(entryValues[i]), title, messageText, messageImageId));
					}
					count++;
				}

				// fill the null value for filling ITEM with size of row.
				int itemCnt = mModeItemList.size();
				// Example: 7 items gives 5-(7%5) = 3 nulls, for 10 slots. 10 items gives 5, which
				// is skipped below. Fewer than five items get no padding.
				int remainCnt = (5 - (itemCnt % 5));

				// no padding when the items fit in a single column.
				if (itemCnt < 5) {
					remainCnt = 0;
				}

				if (remainCnt != 5) {
					for (int i = 0; i < remainCnt; ++i) {
						mModeItemList.add(null);
					}
				}
			}
			// With padding, the size is a multiple of five whenever there are five or more items.
			// An example is 10/5 = 2 columns; a short list gives 0, which becomes 1.
			mGridColumnCount = mModeItemList.size()/5;
			if(mGridColumnCount == 0) {
				mGridColumnCount = 1;
			}
			remakeModeItemList(mGridColumnCount);
		}
	}

	/**
	 * For each source index i, the item is placed at getConvertedIndexInGridView(i) in a copy. The
	 * remove followed by add at the same index acts as a set. Single-column lists keep their
	 * order.
	 */
	private void remakeModeItemList(int colCnt) {
		if(colCnt < 2) {
			return;
		}
		ArrayList<ModeItem> temp = new ArrayList<>();
		temp.addAll(mModeItemList);
		int convertedIndex = 0;
		for(int i = 0; i < mModeItemList.size(); i++) {
			convertedIndex = getConvertedIndexInGridView(i);
			temp.remove(convertedIndex);
			temp.add(convertedIndex, mModeItemList.get(i));
		}
		mModeItemList.clear();
		mModeItemList.addAll(temp);
		temp.clear();
	}

	/**
	 * Converts an index in row sequence to the index in column sequence
	 * of the grid form, when the grid has two or more columns.
	 */
	protected int getConvertedIndexInGridView(int index) {
		if(mGridColumnCount < 2) {
			return index;
		}

		int COLUMN_CNT = mGridColumnCount;
		int ROW_CNT = 5;

		int convertedIndex = 0;

		// give a delta value for a reIndexing.
		int reIndex = COLUMN_CNT - 1;

		int n = index;

		int x = n / ROW_CNT;
		int y = n % ROW_CNT;

		// Simplifies to x + y*COLUMN_CNT, with x the column and y the row in the five-row order.
		// Example with 2 columns: index 6 gives x=1, y=1, so 6 - 4 + 1 = 3.
		convertedIndex = n + (x * (-1 * (ROW_CNT - 1)) + y * reIndex);

		return convertedIndex;
	}

	/**
	 * Per-entry data read from the preference. A resource id of 0 means none, and makeItemList
	 * turns a zero message text id into an empty string.
	 */
	private class ModeResources {
		// Title, messageTextId, messageImageId
		public String mTitle = "";
		public int messageTextId = 0;
		public int messageImageId = 0;

		public ModeResources(String title, int messageTextId, int messageImageId) {
			this.mTitle = title;
			this.messageTextId = messageTextId;
			this.messageImageId = messageImageId;
		}
	}

	/**
	 * Returns null only when the context or preference is null. The two int arrays are optional,
	 * and when either is missing its id stays 0.
	 */
	private ModeResources getModeItemResources(Context context, ListPreference preference, int index) {
		ModeResources resources = null;
		if (context != null && preference != null) {
			String title = String.valueOf(preference.getEntries()[index]);
			int messageTextId = 0;
			int messageImageId = 0;
			int[] messageTextIdArray = preference.getIntExtraInfo(4);
			if (messageTextIdArray != null) {
				messageTextId = messageTextIdArray[index];
			}
			int[] messageImageIdArray = preference.getIntExtraInfo(5);
			if (messageImageIdArray != null) {
				messageImageId = messageImageIdArray[index];
			}

			resources = new ModeResources(title, messageTextId, messageImageId);
		}

		return resources;
	}
}
