/*
 * buildDialog must be called first. It creates the entry list, loads the extensions, builds the
 * layout and opens the first folder; before that, showDirectory returns at once because entries
 * and pathView are null. Each folder tap calls showDirectory again, which clears and reloads
 * entries and installs a new adapter. A file tap passes Uri.fromFile to the listener and leaves
 * the dialog open. onOrientationChanged resizes the list and, when the dialog is showing, hides
 * and reshows it at the saved scroll position.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.sc.Strings;
import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.ui.subtitleui.SubtitleTextView;
import com.lge.vrplayer.ui.dialog.ThemeDialogHelper;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Browses folders in a dialog and lists files whose names end with an extension from
 * Strings.subtitle_ext. The chosen file is reported as a file URI through UriCallback.
 */
public class SubtitleSearcher implements AdapterView.OnItemClickListener {
    private ListView listView = null;
    private File currentDir = null;

    /**
     * Null until buildDialog. Positions in this list are what onItemClick looks up.
     */
    private ArrayList<SubtitleItem> entries = null;
    private UriCallback listener;
    /**
     * Stored in SubtitleItem.type, which maps them to icons and the ".." label.
     */
    private static final int TYPE_UP = 0;
    private static final int TYPE_FOLDER = 1;
    private static final int TYPE_FILE = 2;
    /**
     * Starting folder used when no initial path is given or it is not a directory.
     */
    private static final String MNT_PATH = "/mnt";
    private static final String STORAGE_PATH = "/storage";
    /**
     * Listed and expanded by hand in loadEntries, even when it cannot be read.
     */
    private static final String SELF_STORAGE_PATH = "/storage/self";
    private static final String PRIMARY_STORAGE_PATH = "/storage/self/primary";

    private String[] extensions = null;
    Context context = null;
    private static final String LOG_TAG = "SubtitleSearching";
    private AlertDialog dialog;
    private String initialPath = null;
    private TextView pathView;

    /**
     * Scroll state captured in onOrientationChanged and reapplied in restoreDialogState.
     */
    private int savedTop = 0;
    private int savedPosition = 0;

    public SubtitleSearcher(Context context) {
        this.context = context;

    }

    public SubtitleSearcher(Context context, String initialPath) {
        this(context);
        this.initialPath = initialPath;

    }

    /**
     * Each call replaces the whole listing. The adapter cast requires that context is an Activity,
     * otherwise ClassCastException.
     */
    private synchronized void showDirectory(final File aDirectory) {
        if (aDirectory == null || entries == null || pathView == null)
            return;

        currentDir = aDirectory;
        entries.clear();
        Logger.info(LOG_TAG, currentDir.getPath());

        pathView.setText(currentDir.getPath());
        loadEntries();

        if (listView != null)
            listView.setAdapter(new SubtitleAdapter(this, (Activity) context, entries));
    }

    private void loadEntries() {

        // Every folder except the root gets a ".." entry: /mnt/sdcard gets one pointing to /mnt,
        // while "/" gets none.
        if (currentDir.getParentFile() != null
                && !("/".equalsIgnoreCase(currentDir.toString()))) {
            entries.add(new SubtitleItem(this, currentDir.getParentFile(),
                    TYPE_UP));
        }

        // Iterate over initial list of files and folders
        File[] children = currentDir.listFiles();
        if (children != null) {
            // listFiles returns null for an unreadable folder, which leaves only the ".." entry.
            // File sorting compares path names lexicographically.
            Arrays.sort(children);
            for (File file : children) {
                if (file.isDirectory()) {
                    if (file.canRead() && !file.isHidden()) {
                        entries.add(new SubtitleItem(this, file, TYPE_FOLDER));
                    }
                    // /storage/self needs to be added to the list of
                    // folders manually
                    if (!file.canRead()
                            && file.getPath().equals(SELF_STORAGE_PATH)) {
                        entries.add(new SubtitleItem(this, new File(
                                SELF_STORAGE_PATH), TYPE_FOLDER));
                    }

                } else if (extensions != null) {
                    // endsWith is case-sensitive, and a name that ends with more than one listed
                    // extension is added once per match.
                    for (String ext : extensions) {
                        if (file.getName().endsWith(ext)) {
                            entries.add(new SubtitleItem(this, file, TYPE_FILE));
                        }
                    }
                }
            }
        }
        // The primary folder is appended after the sorted children, even when listing
        // /storage/self returned nothing.
        if (currentDir.getPath().equals(SELF_STORAGE_PATH)) {
            entries.add(new SubtitleItem(this,
                    new File(PRIMARY_STORAGE_PATH), TYPE_FOLDER));
        }

    }

    /**
     * Each call rebuilds the entry list, layout and dialog, but does not show the dialog.
     */
    public void buildDialog() {
        Logger.info(LOG_TAG, "called");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        entries = new ArrayList<SubtitleItem>();
        extensions = context.getResources().getStringArray(Strings.subtitle_ext);

        LayoutInflater inflater = null;
        View layout = null;

        // The themed frame is built in code and gets a white path label. The other branch inflates
        // a layout and finds the label and list by id.
        if (AppConfig.isVrPlayerPackage(context)) {
            layout = ThemeDialogHelper.createFrame(context);
            if (layout == null) {
                // An early return leaves dialog null, so showDialog and restoreDialogState then do
                // nothing.
                return;
            }

            layout.setPaddingRelative(layout.getPaddingStart(), 0, layout.getPaddingEnd(), 0);
            pathView = ThemeDialogHelper.addHelpText((ViewGroup) layout, true);

            if (pathView != null) {
                pathView.setBackgroundColor(Color.WHITE);
            }

            listView = ThemeDialogHelper.addListView(context, (ViewGroup) layout);
        } else {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout = inflater.inflate(
                    LayoutIds.search_subtitle_listview,
                    null);
            if (layout == null) {
                return;
            }

            layout.setPaddingRelative(layout.getPaddingStart(), 0, layout.getPaddingEnd(), 0);
            pathView = (TextView) layout.findViewById(ViewIds.current_directory_path);
            listView = (ListView) layout.findViewById(ViewIds.list);
        }

        // listView must be non-null here; neither branch checks it.
        listView.setOnItemClickListener(this);

        Configuration config = context.getResources().getConfiguration();
        // Runs before dialog is assigned, so this call only sizes the list and records the scroll
        // position, without reshowing.
        onOrientationChanged(config.orientation);

        if (initialPath != null) {

            Logger.info(LOG_TAG, initialPath);
            File initial = new File(initialPath);
            // A path to a file or a missing path falls back to /mnt.
            if (initial.isDirectory())
                showDirectory(new File(initialPath));
            else
                showDirectory(new File(MNT_PATH));
        } else {
            showDirectory(new File(MNT_PATH));
        }

        dialog = builder
                .setTitle(StringRes.sp_search_subtitle_NORMAL)
                .setView(layout)
                .setNegativeButton(StringRes.cancel,
                        new CancelClickListener(this)).setCancelable(true)
                .create();
    }

    /**
     * The list height is 325 in portrait and 195 otherwise, converted by
     * SubtitleTextView.toPixels. The cast must match the parent layout: LinearLayout in the themed
     * frame, RelativeLayout in the inflated one.
     */
    public void onOrientationChanged(int orientation) {
        float vertView;

        if (listView != null) {
            View firstItem = listView.getChildAt(0);
            // With no visible rows, savedTop keeps its previous value.
            if (firstItem != null) {
                savedTop = firstItem.getTop();
            }
            savedPosition = listView.getFirstVisiblePosition();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                vertView = 325.0f;
            } else {
                vertView = 195.0f;
            }

            if (AppConfig.isVrPlayerPackage(context)) {
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) listView.getLayoutParams();
                p.height = (int) SubtitleTextView.toPixels(context, vertView);
                listView.setLayoutParams(p);
            }
            else{
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                p.height = (int) SubtitleTextView.toPixels(context, vertView);
                listView.setLayoutParams(p);
            }

            if (dialog != null && dialog.isShowing()) {
                // Hiding and reshowing the dialog applies the new height, and the saved scroll
                // position is restored.
                dismissDialog();
                restoreDialogState();
            }
        }
    }

    public void setListener(UriCallback aListener) {
        listener = aListener;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    public void restoreDialogState() {
        if (dialog != null) {
            if (listView != null) {
                // The saved position is applied even if no orientation change recorded one, which
                // gives row 0 at offset 0.
                listView.setSelectionFromTop(savedPosition, savedTop);
            }
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int pos, long id) {
        if (entries != null) {
            // Looks the entry up by row id, so the adapter's ids must equal indexes into entries.
            SubtitleItem item = entries.get((int) id);
            if (item != null) {
                if (item.type != TYPE_FILE) {
                    // The ".." entry and folders both navigate; only files are reported.
                    showDirectory(item.file);
                } else {
                    if (listener != null)
                        listener.onUriSelected(Uri.fromFile(item.file));
                }
            }
        }
    }
}
