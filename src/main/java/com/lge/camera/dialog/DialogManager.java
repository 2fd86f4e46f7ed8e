/*
 * Tracks one current dialog mode and keeps the dialogs it builds in a SparseArray keyed by mode
 * code. enterMode clears the previous entry, records the new mode and creates the dialog for codes
 * it handles itself, then rotates every stored dialog to the host's orientation. Any other code is
 * handed to Activity.showDialog, and no entry is stored for it. The query methods (hasDialog,
 * isProgressShowing and the rest) all look up the entry for currentMode. dismissDialog is the full
 * close: it dismisses the dialog, removes its entry and resets the mode.
 */
package com.lge.camera.dialog;

import android.content.res.Configuration;
import android.util.SparseArray;

import com.lge.camera.res.StringIds;

public class DialogManager {
    /**
     * Last orientation applied. onOrientationChanged compares against it to skip repeats while the
     * host's orientation is locked.
     */
    private int orientation = 0;
    /**
     * -1 means no mode. No dialog is stored under -1, so hasDialog is false in that state.
     */
    private int currentMode = -1;
    /**
     * Holds at most one dialog per code, since put replaces any earlier entry for the same code.
     */
    private SparseArray<DialogBase> dialogs = new SparseArray<>();
    private DialogHost host = null;

    public DialogManager(DialogHost host) {
        this.host = host;
    }

    public int getMode() {
        return this.currentMode;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        onOrientationChanged(this.host.getOrientationDegree());
    }

    public void setHost(DialogHost host) {
        this.host = host;
    }

    public void dismissCurrent() {
        // Leaves currentMode unchanged, so setMode with the same code afterwards is ignored.
        removeCurrent();
    }

    /**
     * Rotates every stored dialog, not only the current one.
     */
    public void updateOrientation(int orientation) {
        if (this.dialogs != null) {
            for (int i = 0; i < this.dialogs.size(); i++) {
                DialogBase dialog = this.dialogs.valueAt(i);
                if (dialog != null) {
                    dialog.rotate(orientation);
                }
            }
        }
    }

    /**
     * Dismisses the dialog and removes its entry but keeps the mode. hasDialog then returns false
     * while getMode still reports the old code.
     */
    public void removeCurrent() {
        DialogBase dialog = this.dialogs.get(this.currentMode);
        if (dialog != null) {
            dialog.dismiss();
            this.dialogs.remove(this.currentMode);
        }
    }

    public void createDialog(int code) {
        switch (code) {
            // Codes 3, 5, 8, 20 and 30 show their dialog at once. Codes 4 and 6 only construct a
            // progress dialog with its message, and show is not called here.
            case 3:
                InfoDialog ui = new InfoDialog(this.host);
                ui.show();
                this.dialogs.put(code, ui);
                break;
            case 4:
                ProgressDialog progressDialog = new ProgressDialog(this.host);
                progressDialog.setMessage(StringIds.pd_message_processing);
                this.dialogs.put(code, progressDialog);
                break;
            case 5:
                StorageFullDialog storageFullDialog = new StorageFullDialog(this.host);
                storageFullDialog.show();
                this.dialogs.put(code, storageFullDialog);
                break;
            case 6:
                ProgressDialog savingProgressDialog = new ProgressDialog(this.host);
                savingProgressDialog.setMessage(StringIds.msg_save_progress);
                this.dialogs.put(code, savingProgressDialog);
                break;
            case 8:
                TagLocationDialog dialogTagloc = new TagLocationDialog(this.host);
                dialogTagloc.showTagLocationDialog();
                this.dialogs.put(code, dialogTagloc);
                break;
            case 20:
                MessageDialog sendMessageDialog = new MessageDialog(this.host,
                        StringIds.external_storage_full_msg_for_friends);
                sendMessageDialog.show();
                this.dialogs.put(code, sendMessageDialog);
                break;
            case 30:
                SoftwareUpdateDialog dialog = new SoftwareUpdateDialog(this.host, StringIds.check_for_update_desc);
                dialog.showUpdateDialog();
                this.dialogs.put(code, dialog);
                break;
        }
    }

    /**
     * Removes the entry without calling dismiss on it. dismissDialog calls removeCurrent first, so
     * the dialog is closed before this runs.
     */
    public void reset() {
        if (hasDialog()) {
            this.dialogs.remove(this.currentMode);
        }
        this.currentMode = -1;
    }

    public void onOrientationChanged(int orientation) {
        // Skips only when the orientation is locked and the degree is unchanged. Example: locked
        // at 90 with a new 90 returns early, while unlocked with 90 rotates all dialogs again.
        if (this.host.isOrientationLocked() && this.orientation == orientation) return;
        this.orientation = orientation;
        updateOrientation(orientation);
    }

    public boolean hasDialog() {
        return (this.dialogs.get(this.currentMode) != null);
    }

    public boolean isInfoDialogShowing() {
        // Example: mode 3 with a stored dialog gives true. Mode 4 or 6, the progress codes, gives
        // false.
        return (hasDialog() && getMode() != 4 && getMode() != 6);
    }

    public boolean isProgressShowing() {
        return (hasDialog() && (getMode() == 4 || getMode() == 6));
    }

    public boolean isStorageFullShowing() {
        return (hasDialog() && getMode() == 20);
    }

    public void setMode(int mode) {
        // Re-entering the current mode is ignored, even when its dialog was removed by
        // removeCurrent.
        if (mode != this.currentMode) {
            enterMode(mode, null, true);
        }
    }

    public void enterMode(int mode, String value, boolean save) {
        // Forgets the previous mode's entry before the new mode is recorded.
        reset();
        this.currentMode = mode;
        switch (mode) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            // Codes 11 and 12 have no case in createDialog, so entering them stores no dialog and
            // hasDialog stays false.
            case 11:
            case 12:
            case 20:
            case 30:
                createDialog(mode);
                // Recording the degree here makes a following onOrientationChanged with the same
                // degree a no-op while the orientation is locked.
                this.orientation = this.host.getOrientationDegree();
                updateOrientation(this.host.getOrientationDegree());
                break;
            default:
                // Codes routed here never get an entry in dialogs, so the query methods report no
                // dialog for them.
                this.host.getActivity().showDialog(mode);
                break;
        }
    }

    // ---- the dialogs as the modules ask about them

    public int getDialogId() {
        return getMode();
    }

    public boolean isDialogShowing() {
        return hasDialog();
    }

    public boolean isShowingDialog() {
        return hasDialog();
    }

    public boolean isSavingShown() {
        return hasDialog() && getMode() == 6;
    }

    /**
     * Dismisses and removes the current dialog, then sets the mode back to -1. clear and onPause
     * share this path.
     */
    public void dismissDialog() {
        removeCurrent();
        reset();
    }

    public void clear() {
        dismissDialog();
    }

    public void onPause() {
        dismissDialog();
    }

    public void setOrientation(int orientation) {
        onOrientationChanged(orientation);
    }
}

