/*
 * Shows a dialog that browses the file system and lets the user choose a subtitle file. create
 * builds either a themed frame or a plain layout, then lists a starting directory. browseTo
 * rebuilds the shared entry list from the directory contents and gives it a new adapter. Tapping a
 * directory entry browses into it, and tapping a file sends its Uri to the SearchCompletListener.
 * setListViewHeight resizes the list when orientation changes and, if the dialog is showing,
 * reopens it at the saved scroll position. create must run before show, which does nothing until
 * the dialog exists.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.vrplayer.R;
import com.lge.vrplayer.gadgets.externalsubtitle.util.SubtitleUtils;
import com.lge.vrplayer.ui.optionui.ThemeDialogHelper;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SubtitleSearchDialog implements AdapterView.OnItemClickListener{

    private AlertDialog    mSearchDialog       = null;
    private ListView       mListView           = null;
    private TextView       mTextView           = null;
    private File           mCurrentDir         = null;
    /**
     * Rebuilt in place by browseTo and shared with the current adapter, which reads the same list.
     */
    private ArrayList<FileArrayList> mFileList = null;
    private SearchCompletListener mSearchCompletListener;
    private String[] mFilters                = null;
    private Context        mContext            = null;
    private String         mPath               = null;
    /**
     * Pixel offset of the first visible row, saved with mTopVisiblePosition so reshow can restore
     * the scroll position.
     */
    private int            mScrollY            = 0;
    private int            mTopVisiblePosition = 0;

    private static final String TAG = "SubtitleSearching";
    private static final String DEFAULT_PATH = "/mnt";
    private static final String STORAGE_PATH = "/storage";
    private static final String STORAGE_SELF_PATH = "/storage/self";
    private static final String STORAGE_SELF_PRIMARY_PATH = "/storage/self/primary";
    /**
     * Entry kinds; each picks the label and icon, and whether a tap navigates or selects.
     */
    private static final int SUBTITLE_UP_DIRECTORY = 0;
    private static final int SUBTITLE_DIRECTORY = 1;
    private static final int SUBTITLE_FILE = 2;

    interface SearchCompletListener {
        public void selectPath(Uri subtitleUri);
    }

    public void setSearchCompletListener(SearchCompletListener listener) {
        mSearchCompletListener = listener;
    }

    class FileArrayList {
        int     mImageType;
        File    mFile;

        public FileArrayList(File file, int image) {
            mImageType = image;
            mFile = file;
        }

        /**
         * The parent-directory entry shows as ".." rather than the parent's real name.
         */
        public String getFilename() {
            String returnValue;

            if (mImageType == SUBTITLE_UP_DIRECTORY) {
                returnValue = "..";
            } else
                returnValue = mFile.getName();

            return returnValue;
        }

        /**
         * Unknown kinds fall back to the file icon.
         */
        private int getIconId() {
            int result;
            switch (mImageType) {
                case SUBTITLE_UP_DIRECTORY:
                    result = R.drawable.ic_vp_search_up_folder_normal;
                    break;
                case SUBTITLE_DIRECTORY:
                    result = R.drawable.ic_search_folder;
                    break;
                case SUBTITLE_FILE:
                    result = R.drawable.ic_search_file;
                    break;
                default:
                    result = R.drawable.ic_search_file;
                    break;
            }

            return result;
        }
    }

    public class SubtitleListAdapter extends BaseAdapter {

        public ArrayList<FileArrayList> mList;

        /**
         * Stores the activity in the dialog's own mContext field, replacing whatever context the
         * dialog was built with.
         */
        public SubtitleListAdapter(Activity context, ArrayList<FileArrayList> mywlist) {
            super();
            mContext = context;
            mList = mywlist;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int index) {
            VLog.i(TAG,"getItem( " + index + " )");
            return mList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        /**
         * In stand-alone mode the row comes from the theme helper, which receives convertView.
         * Otherwise a new row is inflated on each call.
         */
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            View v = null;

            FileArrayList item = (FileArrayList) getItem(index);
            if (item == null) {
                return v;
            }

            if (VideoPlayer3DSettings.isStandAlone(mContext)) {
                v = ThemeDialogHelper.getListItemWithIcon(convertView, parent,
                        item.getFilename(), item.getIconId());
            } else {
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.search_subtitle_list_item, null);

                ImageView iv = (ImageView) v.findViewById(R.id.icon1);
                TextView dir = (TextView) v.findViewById(R.id.text1);

                iv.setImageResource(item.getIconId());
                dir.setText(item.getFilename());
            }

            return v;
        }

    }

    public SubtitleSearchDialog(Context context) {
        mContext = context;
    }

    public SubtitleSearchDialog(Context context, String path) {
        this(context);
        mPath = path;
    }

    /**
     * mFileList and mFilters are set before the first browseTo, because browseTo returns early
     * when the list or the path label is null. If the frame or layout cannot be built, the method
     * returns before the dialog is created, so show and dismiss then do nothing.
     */
    public void create() {
        VLog.i(TAG,"called");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        mFileList = new ArrayList<FileArrayList>();
        mFilters = mContext.getResources().getStringArray(R.array.subtitle_ext);

        View view = null;

        if (VideoPlayer3DSettings.isStandAlone(mContext)) {

            View frame = ThemeDialogHelper.inflateFrame(mContext);
            if (frame == null)
                return;

            frame.setPaddingRelative(frame.getPaddingStart(), 0, frame.getPaddingEnd(), 0);

            mTextView = ThemeDialogHelper.addHelp(
                    (ViewGroup) frame, true);

            if (mTextView != null)
                mTextView.setBackgroundColor(Color.WHITE);
            mListView = ThemeDialogHelper.createListView(
                    mContext, (ViewGroup) frame);

            view = frame;
        } else {

            LayoutInflater factory = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            view = factory.inflate(R.layout.search_subtitle_listview, null);

            if (view == null)
                return;

            view.setPaddingRelative(view.getPaddingStart(), 0, view.getPaddingEnd(), 0);

            mTextView = (TextView) view.findViewById(R.id.current_directory_path);
            mListView = (ListView) view.findViewById(R.id.list);
        }
        mListView.setOnItemClickListener(this);
        // No dialog exists yet, so this call only sets the height and skips the reshow.
        setListViewHeight(mContext.getResources().getConfiguration().orientation);

        // A path that is missing or is not a directory falls back to DEFAULT_PATH.
        if (mPath != null) {
            VLog.i(TAG,mPath);
            File curdir = new File(mPath);
            if (curdir.isDirectory()) {
                browseTo(new File(mPath));
            } else {
                browseTo(new File(DEFAULT_PATH));
            }
        } else {
            browseTo(new File(DEFAULT_PATH));
        }

        mSearchDialog = builder
                .setTitle(R.string.sp_search_subtitle_NORMAL).setView(view)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(true).create();
    }

    /**
     * mContext must be an Activity for the adapter cast. Each call clears the entries, updates the
     * path label and sets a fresh adapter, so the list starts again from its top row.
     */
    private synchronized void browseTo(File location) {
        if (location == null || mFileList == null || mTextView == null) {
            return;
        }
        mCurrentDir = location;
        mFileList.clear();
        VLog.i(TAG,mCurrentDir.getPath());

        mTextView.setText(mCurrentDir.getPath());
        makeList();
        if (mListView != null) {
            mListView
                    .setAdapter(new SubtitleListAdapter((Activity) mContext,
                            mFileList));
        }
    }

    /**
     * Order of entries: the ".." entry first, unless the current directory has no parent or is
     * "/"; then the sorted contents; then, inside STORAGE_SELF_PATH only, an extra entry for its
     * primary subdirectory.
     */
    private void makeList() {

        if (mCurrentDir.getParentFile() != null) {
            if (!"/".equalsIgnoreCase(mCurrentDir.toString())) {
                mFileList.add(new FileArrayList(mCurrentDir.getParentFile(),
                        SUBTITLE_UP_DIRECTORY));
            }
        }

        // listFiles returns null when the directory cannot be read, and the list then holds at
        // most the ".." entry.
        File[] list = mCurrentDir.listFiles();
        if (list != null) {
            // File.compareTo orders by full pathname, so within one directory this sorts by name.
            Arrays.sort(list); // sort by filename
            for (File ft : list) {
                if (ft.isDirectory()) {
                    // Readable, non-hidden directories are listed, and so is STORAGE_SELF_PATH
                    // even when unreadable.
                    if (ft.canRead()) {
                        if (!ft.isHidden())
                            mFileList.add(new FileArrayList(ft,
                                    SUBTITLE_DIRECTORY));
                    }
                    if (!ft.canRead() && ft.getPath().equals(STORAGE_SELF_PATH)) {
                        mFileList.add(new FileArrayList(new File(STORAGE_SELF_PATH),
                                SUBTITLE_DIRECTORY));
                    }
                } else {
                    // A file is listed when its name ends with one of the extensions from
                    // R.array.subtitle_ext. endsWith is case-sensitive, and files matching none
                    // are left out.
                    if (mFilters != null) {
                        for (String filterName : mFilters) {
                            if (ft.getName().endsWith(filterName)) {
                                mFileList.add(new FileArrayList(ft,
                                        SUBTITLE_FILE));
                            }
                        }
                    }
                }
            }
        }

        if (mCurrentDir.getPath().equals(STORAGE_SELF_PATH)) {
            mFileList.add(new FileArrayList(new File(STORAGE_SELF_PRIMARY_PATH), SUBTITLE_DIRECTORY));
        }
    }

    /**
     * arg3 is the row id, which getItemId sets equal to the position, so it indexes mFileList
     * directly. Up-directory and directory entries navigate. A file entry only notifies the
     * listener, and the dialog stays open.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (mFileList != null) {
            FileArrayList mData = mFileList.get((int) arg3);
            if (mData != null) {
                if (mData.mImageType != SUBTITLE_FILE) {
                    browseTo(mData.mFile);
                } else {
                    if (mSearchCompletListener != null) {
                        mSearchCompletListener.selectPath(Uri.fromFile(mData.mFile));
                    }
                }
            }
        }
    }

    /**
     * Saves the current scroll position first, because setting the height and reopening the dialog
     * would otherwise lose it. The list becomes 325 dp tall in portrait and 195 dp in any other
     * orientation. The layout-params class must match the list's parent, a LinearLayout in the
     * themed frame and a RelativeLayout otherwise, or the cast throws.
     */
    public void setListViewHeight(final int orientation) {
        if (mListView != null) {
            View firstView = mListView.getChildAt(0);
            if (firstView != null) {
                 mScrollY = firstView.getTop();
            }

            mTopVisiblePosition = mListView.getFirstVisiblePosition();

            float height = 325;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = 325;
            } else {
                height = 195;
            }

            if (VideoPlayer3DSettings.isStandAlone(mContext)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mListView
                        .getLayoutParams();
                lp.height = SubtitleUtils.dp2px(mContext, height);
                mListView.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mListView
                        .getLayoutParams();
                lp.height = SubtitleUtils.dp2px(mContext, height);
                mListView.setLayoutParams(lp);
            }

            // A dialog that is already showing is dismissed and shown again so that the new height
            // and the saved position take effect.
            if (mSearchDialog != null && mSearchDialog.isShowing()) {
                dismiss();
                reshow();
            }
        }
    }

    public void show() {
        if (mSearchDialog != null)
            mSearchDialog.show();
    }

    public void reshow() {
        if (mSearchDialog != null) {
            if (mListView != null) {
                // Restores the row and pixel offset saved by setListViewHeight; both are 0 if it
                // never ran with visible rows.
                mListView.setSelectionFromTop(mTopVisiblePosition, mScrollY);
            }
            mSearchDialog.show();
        }
    }

    public void dismiss() {
        if (mSearchDialog != null && mSearchDialog.isShowing())
            mSearchDialog.dismiss();
    }
}
