/*
 * Base fragment for a thumbnail grid where the user picks items to delete, share or download.
 * Choosing one of those menu items stores it in pendingMenuItem, starts a support action mode and
 * puts the selection controller into the matching mode. onCreateActionMode then hides the tab bar,
 * shows the OK/Cancel command bar and installs a custom title holding a selected-count label and a
 * select-all checkbox. Selection changes come back through onSelectionCountChanged, which keeps
 * the OK button, count and checkbox in step with the adapter, and onDestroyActionMode undoes all
 * of this. Page, refresh and retry requests from the list are posted to a handler created in
 * onCreate, and a long press on the list opens a delete/details menu.
 */
package com.lge.gallery.rc.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.loader.SelectAllListener;
import com.lge.gallery.pagestate.DeviceUtils;
import com.lge.gallery.pagestate.ResumePauseListener;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.Plurals;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.helper.ConnectionHelper;
import com.lge.gallery.rc.helper.ShareHelper;
import com.lge.gallery.rc.helper.UserLogHelper;
import com.lge.gallery.rc.ui.album.ContextActionListener;
import com.lge.gallery.rc.ui.album.SelectionController;
import com.lge.gallery.rc.ui.ui2d.AlertDialogBuilder;
import com.lge.gallery.rc.ui.ui2d.DeleteTask;
import com.lge.gallery.rc.ui.ui2d.ItemContextMenuInfo;
import com.lge.gallery.rc.ui.ui2d.OnThumbClickListener;
import com.lge.gallery.rc.ui.ui2d.OscDownloadManager;
import com.lge.gallery.rc.ui.ui2d.ThumbnailAdapter;
import com.lge.gallery.ui.ProgressDialog2;
import com.lge.gallery.ui.ProgressDialogFactory;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must assign adapter and selectionController before onCreateView runs, because it
 * attaches the adapter to the list with that controller. They also supply column counts, tracking
 * labels, the analytics name and the deletion itself.
 */
public abstract class AbstractListFragment extends Fragment implements ActionMode.Callback, View.OnClickListener, SelectAllListener, ContextActionListener, OnThumbClickListener {
    private static final String TAG = "AbstractListFragment";

    /**
     * Used both as a handler message code (onPageRequested) and as an activity request code whose
     * result carries an "index-hint" position to scroll to.
     */
    protected static final int REQUEST_SCROLL = 1;

    /**
     * Used both as the handler message code for refresh requests and as the activity request code
     * after which camera auto-disconnect is turned back on.
     */
    protected static final int REQUEST_REFRESH = 2;

    protected static final int REQUEST_SAVE = 3;

    /**
     * MSG_HIDE is posted on retry; hideProgressView removes any queued MSG_SHOW.
     */
    protected static final int MSG_HIDE = 4;

    protected static final int MSG_SHOW = 5;

    protected static final int DELAY_MS = 200;

    protected static final ResumePauseListener DEFAULT_PROVIDER = new EmptyLoadListener();

    /**
     * Created on first use by showProgressDialog and reused by later calls.
     */
    private ProgressDialog2 progressDialog;

    protected LinearLayout actionModeBar;

    protected Button okButton;

    protected Button cancelButton;

    protected View noFilesLayout;

    protected TextView noFilesText;

    protected View progressView;

    protected Handler handler;

    /**
     * Menu item whose action mode is being started; onCreateActionMode reads its id and title and
     * refuses to create the mode while it is null.
     */
    protected MenuItem pendingMenuItem;

    protected DeleteTask loadTask;

    protected ListContentView adapter;

    protected SelectionController selectionController;

    protected OscDownloadManager layoutHelper;

    protected CheckBox selectAllCheckBox;

    protected TextView selectedCountView;

    protected MediaSet mediaSet;

    protected com.lge.gallery.data.core.FilterDeleteSet dataSource;

    /**
     * Set while the progress dialog is showing and cleared by dismissProgressDialog; onDestroy
     * checks it before dismissing.
     */
    boolean actionModeStarted;

    /**
     * Current action mode, cleared in onDestroyActionMode; finishSelectionMode does nothing while
     * it is null.
     */
    private ActionMode actionMode;

    /**
     * Last item menu dialog, kept so updateEmptyView can close it when the list runs out of items.
     */
    private android.app.AlertDialog contextDialog;

    protected Context appContext;

    /**
     * When false, the empty layout is shown with whatever text it already holds.
     */
    protected boolean showEmptyText;

    @Override
    public void onRefreshRequested() {
        // Skips sending when a refresh is already queued, so a burst of requests becomes one
        // pending message.
        if (!handler.hasMessages(REQUEST_REFRESH)) {
            handler.sendEmptyMessage(REQUEST_REFRESH);
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Ends the controller's selection mode if the mode was closed directly. It then hides the
        // command bar, restores the tab bar that onCreateActionMode hid, and drops the adapter's
        // selection.
        if (selectionController.isSelectionActive()) {
            selectionController.leaveSelectionMode();
        }
        this.actionMode = null;
        actionModeBar.setVisibility(View.GONE);
        TabLayout decor = (TabLayout) getActivity().findViewById(Ids.tabs);
        decor.setVisibility(View.VISIBLE);
        adapter.getAdapter().clearSelection();
    }

    @Override
    public void onSelectedItems(ArrayList<Integer> targets) {
        ThumbnailAdapter adapter = this.adapter.getAdapter();
        // Acts as a toggle. When the selected count already equals the number of targets, for
        // example 5 of 5, the selection is cleared; otherwise each target position is selected in
        // turn.
        if (adapter.getSelectedCount() == targets.size()) {
            adapter.clearSelection();
        } else {
            for (int i = 0; i < targets.size(); i++) {
                adapter.selectItem(targets.get(i));
            }
        }
    }

    abstract void deleteItems(final ArrayList<MediaItem> selectedItems,
            final ArrayList<Integer> targets);

    /**
     * Delete mode 1 (MODE_OSC) takes its text from the flavor, at index 10 for several items and
     * 11 for one. All other modes use the my-device strings.
     */
    private int getDeleteMessage(int deleteMode, boolean multipleSelected) {
        if (deleteMode == DeleteTask.MODE_OSC) {
            int index = multipleSelected ? 10 : 11;
            return GalleryFlavor.getInstance().getMessageStringId(index);
        }

        return multipleSelected ? Strings.multiple_delete_from_my_device
                : Strings.single_delete_from_my_device;
    }

    protected void confirmDelete(final ArrayList<MediaItem> selectedItems,
            final ArrayList<Integer> targets, final int deleteMode) {
        // The message depends on both the delete mode and whether more than one item is selected.
        int msgID = getDeleteMessage(deleteMode, selectedItems.size() > 1);
        android.app.AlertDialog.Builder builder = new AlertDialogBuilder(getActivity());
        builder.setCancelable(true);
        builder.setMessage(msgID);
        // The confirm listener receives both lists and the mode. Because the dialog is cancelable,
        // the no-op listener handles Cancel, and the dismiss listener handles every way the dialog
        // closes.
        builder.setPositiveButton(Strings.delete, new ConfirmClickListener(this, selectedItems,
                targets, deleteMode));
        builder.setNegativeButton(Strings.sp_cancel_uppercase_SHORT,
                new NoOpClickListener(this));
        builder.setOnDismissListener(new DismissListener(this));
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    protected void shareItems(final ArrayList<MediaItem> selectedItems, final boolean custom) {
        // The custom path resolves MediaStore ids from file paths and scans unknown files first;
        // the other path uses each item's own Uri.
        if (custom) {
            ShareHelper.shareItemsByPath(selectedItems, getActivity(),
                    getString(Strings.sp_share_via_NORMAL));
        } else {
            ShareHelper.shareItems(selectedItems, getActivity(),
                    getString(Strings.sp_share_via_NORMAL));
        }
        // Selection mode ends as soon as the helper returns, even while a scan dialog is still
        // pending.
        finishSelectionMode();
    }

    final void dismissProgressDialog() {
        // The flag is cleared first so onDestroy does not dismiss the dialog a second time.
        actionModeStarted = false;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onSelectionCountChanged(boolean nowSelectAll, int size) {
        // OK is enabled only when at least one item is selected.
        if (size == 0) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(true);
        }

        // The plural form is chosen and formatted with the same count; for example, 3 gives the
        // form for three items.
        String quantityString = getActivity().getResources().getQuantityString(
                Plurals.number_of_items_selected, size);
        selectedCountView.setText(String.format(quantityString, size));
        // The select-all box mirrors whether every item is selected: 10 selected of 10 checks it,
        // and 9 of 10 unchecks it.
        if (adapter.getAdapter().getItemCount() == size)
            selectAllCheckBox.setChecked(true);
        else
            selectAllCheckBox.setChecked(false);
    }

    /**
     * Returns the grid column count for portrait (true) or any other orientation (false). It is
     * used by getColumnCountForOrientation and onConfigurationChanged.
     */
    protected abstract int getColumnCount(boolean portrait);

    public void logAction(boolean deviceTab, String action) {
        // Sends the action under the subclass's label for the given tab.
        UserLogHelper.sendUserLog(getContext(), getTrackingLabel(deviceTab), action);
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
        int selectedItemId;
        // Returning false when no pending item exists cancels creation of the mode.
        if (pendingMenuItem != null) {
            selectedItemId = pendingMenuItem.getItemId();
        } else {
            return false;
        }

        // Only delete, share and download configure the bar. Any other pending id still returns
        // true, which starts a mode with nothing set up.
        if (selectedItemId == Ids.action_delete || selectedItemId == Ids.action_share
                || selectedItemId == Ids.action_download) {
            bindActionButtons();

            TabLayout decor = (TabLayout) getActivity().findViewById(Ids.tabs);
            decor.setVisibility(View.GONE);
            cancelButton.setText(getString(Strings.sp_cancel_uppercase_SHORT));
            // The OK button takes the chosen item's title in upper case, so "Share" becomes
            // "SHARE", and stays disabled until something is selected.
            okButton.setText(pendingMenuItem.getTitle().toString().toUpperCase());
            okButton.setEnabled(false);
            actionModeBar.setVisibility(View.VISIBLE);

            View customView = LayoutInflater.from(getActivity()).inflate(LayoutRes.actionmode_delete, null);
            mode.setCustomView(customView);

            TextView delBtn = (TextView) getActivity().findViewById(Ids.action_delete);
            ViewGroup parent = (ViewGroup) customView.getParent();
            // Gives the custom view's parent a negative end padding equal to the width of the
            // action_delete view, so a 96px view gives -96 and the content extends past the
            // parent's end edge by that much.
            int rightpadding = 0 - delBtn.getWidth();
            parent.setPaddingRelative(0, 0, rightpadding, 0);

            selectedCountView = (TextView) customView.findViewById(Ids.textView_selected);
            String quantityString = getActivity().getResources().getQuantityString(
                    Plurals.number_of_items_selected, 0);
            selectedCountView.setText(String.format(quantityString, 0));

            selectAllCheckBox = (CheckBox) customView.findViewById(Ids.checkBox);
            selectAllCheckBox.setOnClickListener(new CheckBoxClickListener(this));
            // Any earlier selection is cleared so the count starts at zero, matching the label
            // just set.
            adapter.getAdapter().clearSelection();
            // Stored so finishSelectionMode can close this mode later.
            this.actionMode = mode;
        }

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Commands come from the OK/Cancel buttons bound to this fragment, not from action-mode
        // menu items.
        return false;
    }

    protected abstract String getTrackingLabel(boolean deviceTab);

    @Override
    public void onPageRequested() {
        if (!handler.hasMessages(REQUEST_SCROLL)) {
            handler.sendEmptyMessage(REQUEST_SCROLL);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing is changed on prepare, so false reports that the menu was not updated.
        return false;
    }

    @Override
    public void onRetryRequested() {
        // Retry posts MSG_HIDE, again with at most one queued at a time.
        if (!handler.hasMessages(MSG_HIDE)) {
            handler.sendEmptyMessage(MSG_HIDE);
        }
    }

    protected int getEmptyMessageRes() {
        return Strings.sp_no_files_SHORT;
    }

    protected boolean hasItems() {
        return adapter.getAdapter().getItemCount() > 0;
    }

    protected void updateEmptyView() {
        // Does nothing until onCreateView has found both views.
        if (noFilesLayout == null || noFilesText == null) {
            return;
        }
        if (hasItems()) {
            noFilesLayout.setVisibility(View.INVISIBLE);
        } else {
            // The text is replaced only when showEmptyText is on, and any open item menu is closed
            // because the list has no items left.
            if (showEmptyText) {
                noFilesText.setText(getEmptyMessageRes());
            }
            noFilesLayout.setVisibility(View.VISIBLE);
            if (contextDialog != null) {
                contextDialog.dismiss();
            }
        }
    }

    public void finishSelectionMode() {
        // Returns quietly when no mode is active, for example when PagerChangeListener calls this
        // for a tab that never started one.
        if (this.actionMode == null)
            return;
        Log.d(TAG, "finishSelectionMode ok");
        this.actionMode.finish();
    }

    public void cancelLoading() {
        // Only a running task gets a cancel request; a missing, pending or finished task is left
        // alone.
        if (loadTask == null) {
            return;
        }
        if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.requestCancel();
        }
    }

    protected int getColumnCountForOrientation() {
        // Passes true for portrait and false for any other orientation.
        return getColumnCount(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSelectionCleared() {
        adapter.getAdapter().clearSelection();
    }

    protected abstract String getAnalyticsName();

    private void showItemMenu(final Context context, final MediaItem mediaObject,
            final int position) {
        // A missing context or item shows no menu.
        if (context == null)
            return;

        if (mediaObject == null)
            return;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(mediaObject.getTitle());
        // The rows are delete, then details; the click listener is given the item and its adapter
        // position.
        List<String> items = new ArrayList<String>();
        items.add(getString(Strings.action_delete));
        items.add(getString(Strings.details));
        builder.setItems(items.toArray(new CharSequence[0]), new ItemActionClickListener(
                this, mediaObject, position));
        builder.setNegativeButton(Strings.cancel, new DialogDismissListener(this));

        // Kept so updateEmptyView can dismiss it.
        contextDialog = builder.create();
        contextDialog.show();
    }

    protected boolean hasStoragePermission() {
        return ConnectionHelper.isConnectedToCamera(getContext());
    }

    void hideProgressView() {
        // Only the first call has effect. It removes any queued MSG_SHOW and drops the view
        // reference, so showProgressView does nothing afterwards until a new view is assigned.
        if (progressView != null) {
            handler.removeMessages(MSG_SHOW);
            progressView.setVisibility(View.INVISIBLE);
            progressView = null;
        }
    }
    void showProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    private void bindActionButtons() {
        // Both buttons report to this fragment's onClick.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /** Shows the details of the item at the position. */
    void showDetails(int position) {
        // The total is 1 because the details of a single item are shown.
        showProgressDialog(1);
        progressDialog.reloadDetails(position);
    }

    private void showProgressDialog(final int total) {
        // Marks the dialog as showing for onDestroy; dismissProgressDialog clears the mark.
        actionModeStarted = true;
        if (progressDialog == null) {
            // Created once with a position provider and a refresh listener bound to this fragment;
            // later calls only reset the total and show it again.
            progressDialog = ProgressDialogFactory.create(getActivity(), null,
                    new PositionProvider(this));
            progressDialog.setListener(new ViewRefreshListener(this));
        }
        progressDialog.setTotal(total);
        progressDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The command bar and its buttons belong to the activity layout, so they are looked up
        // there once the activity exists.
        actionModeBar = (LinearLayout) getActivity().findViewById(Ids.action_mode_command_bar);
        okButton = (Button) getActivity().findViewById(Ids.ok_btn);
        cancelButton = (Button) getActivity().findViewById(Ids.cancel_btn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SCROLL: {
                // A scroll result needs returned data and an adapter; a missing or -1 index-hint
                // means no scroll.
                if (data == null || adapter == null) {
                    return;
                }
                int index = data.getIntExtra("index-hint", -1);
                if (index != -1) {
                    adapter.scrollToPosition(index);
                }
                break;
            }
            case REQUEST_REFRESH: {
                // Turns camera auto-disconnect back on once the activity started with the refresh
                // code returns.
                ConnectionHelper.setAutoDisconnect(getContext(), true);
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count for the new orientation.
        adapter.setColumns(getColumnCount(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for the accessibility check in onOptionsItemSelected.
        appContext = getActivity().getApplication();
        // The handler is created here, so the request callbacks and onDestroy rely on onCreate
        // having run first.
        handler = new FragmentHandler(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (menuInfo != null) {
            // Menu info from the list is expected to be ItemContextMenuInfo; its position indexes
            // the adapter.
            ItemContextMenuInfo contextMenuInfo = (ItemContextMenuInfo) menuInfo;
            int pos = contextMenuInfo.position;
            MediaItem item = adapter.getAdapter().getItem(pos);
            showItemMenu(v.getContext(), item, pos);
        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables option-menu callbacks so onOptionsItemSelected receives the delete, share and
        // download items.
        setHasOptionsMenu(true);
        View v = inflater.inflate(LayoutRes.phone, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(Ids.recyclerview);
        // The adapter must already have been set by the subclass at this point.
        adapter.attach(recyclerView, selectionController);
        adapter.setItemClickListener(this);
        adapter.setSelectAllListener(this);
        noFilesLayout = v.findViewById(Ids.nofiles_layout);
        noFilesText = (TextView) v.findViewById(Ids.nofiles_text);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued scroll and refresh messages are dropped so they are not handled after destroy.
        adapter.stop();
        handler.removeMessages(REQUEST_SCROLL);
        handler.removeMessages(REQUEST_REFRESH);
        if (actionModeStarted) {
            dismissProgressDialog();
        }
        cancelLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ignored while the gallery reports busy.
        if (item == null || GalleryUtils.isBusy()) {
            return false;
        }

        int itemId = item.getItemId();
        if (itemId == Ids.action_download) {
            // pendingMenuItem must be set first, because starting the mode calls
            // onCreateActionMode right away and that method reads it.
            pendingMenuItem = item;
            actionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(this);
            selectionController.enterSelectionMode(SelectionController.MODE_DOWNLOAD);
            logAction(false, "Download");
        } else if (itemId == Ids.action_delete) {
            pendingMenuItem = item;
            actionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(this);
            selectionController.enterSelectionMode(SelectionController.MODE_DELETE);
            logAction(false, "Delete");
        } else if (itemId == Ids.action_share) {
            pendingMenuItem = item;
            actionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(this);
            selectionController.enterSelectionMode(SelectionController.MODE_SHARE);
            logAction(false, "Share");
        }
        if (DeviceUtils.isAccessibilityEnabled(appContext)) {
            adapter.sendAccessibilityEvent();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter pauses and resumes together with the fragment.
        adapter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resume();
    }

    @Override
    public void onViewCreated(View v, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A long press on the list opens the menu built in onCreateContextMenu.
        registerForContextMenu((RecyclerView) v.findViewById(Ids.recyclerview));
    }

}
