/*
 * Hosts the gallery's page states. onCreate installs the toolbar and the action bar helper, and
 * onPostCreate later restores saved states or opens the item named by a VIEW or REVIEW intent, but
 * only when permissions are granted. Touch-down, key, back and menu-selection events go to the
 * state manager while the GL root's render thread is locked, so page state does not change while a
 * frame is drawn. onDestroy replaces the content with a clean layout.
 */
package com.lge.gallery.pagestate;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.OscImageItem;
import com.lge.gallery.data.osc.OscVideoItem;
import com.lge.gallery.display.DeviceFeatures;
import com.lge.gallery.display.NavigationBarUtil;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.rc.helper.MediaViewHelper;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.ui.TileScheduler;
import com.lge.gallery.util.AnimationHost;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.StorageStateManager;

/**
 * @brief 미디어에 대한 일반적인 기능들을 관리합니다.
 */
public class GalleryActivity extends AnimationHost {

    private static final String TAG = "Gallery";

    /**
     * @brief 사진 화면 요청 코드.
     */
    public static final int REQUEST_PHOTO = 1;
    public static final int REQUEST_2D_STREAMING = 2;

    /**
     * @brief 액션바 매니저.
     */
    private ActionBarHelper galleryActionBar;

    /**
     * @brief 상태를 기억하는 변수.
     */
    private Bundle savedState;

    /**
     * @brief 사진을 보는 액션.
     */
    public static final String ACTION_REVIEW = "com.android.camera.action.REVIEW";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed;
        // The mask strips the pointer index bits, so only a plain first-finger ACTION_DOWN reaches
        // the state manager.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "action down");
                TileScheduler root = getGLRoot();
                root.lockRenderThread();
                try {
                    // When the state manager consumes the touch, break leaves the switch and true
                    // is returned; the finally block unlocks the render thread first either way.
                    if (getStateManager().onTouchDown(ev)) {
                        consumed = true;
                        break;
                    }
                } finally {
                    root.unlockRenderThread();
                }
            // An unconsumed ACTION_DOWN falls through to here after unlocking, so it still reaches
            // the normal view dispatch.
            default:
                return super.dispatchTouchEvent(ev);
        }
        return consumed;
    }

    private String getIntentType(Intent intent) {
        String type = intent.getType();
        // An explicit intent type wins; otherwise the type is asked from the resolver for the data
        // URI, and any throwable there is logged and gives null.
        if (type != null) return type;
        Uri uri = intent.getData();
        try {
            return getContentResolver().getType(uri);
        } catch (Throwable t) {
            Log.w(TAG, "get type fail", t);
            return null;
        }
    }

    private boolean openUri(Uri uri) {
        Path path = getDataManager().findPathByContentUri(uri);
        return openMediaItem(path);
    }

    /**
     * @brief 지정 경로에 있는 사진을 보여주는 화면의 곳으로 이동합니다.
     * @param item 열고자 하는 사진의 위치 부여.
     * @return 이동 성공여부.
     */
    private boolean openMediaItem(Path item) {
        DataManager dataManager = getDataManager();
        Bundle data = new Bundle();
        // If the item has no parent set, or the intent asks for SingleItemOnly, the page opens in
        // single-item mode without a media-set-path.
        Path mediaSetForItem = dataManager.getParentSetPath(item);
        Intent intent = getIntent();
        // The caller's index-hint is passed on unchanged, and it is -1 when the intent has none.
        data.putInt("index-hint", intent.getIntExtra("index-hint", -1));
        boolean isSingleItem = intent.getBooleanExtra("SingleItemOnly", false);
        if (!isSingleItem && mediaSetForItem != null) {
            data.putString("media-set-path", mediaSetForItem.toString());
        } else {
            isSingleItem = true;
        }
        data.putString("media-item-path", item.toString());
        if (isSingleItem) data.putBoolean("SingleItemOnly", true);
        // Paths with the osc prefix are flagged so the photo page can treat them as OSC items.
        if ("osc".equals(item.getPrefix())) data.putBoolean("isOsc", true);
        // Starts PhotoPage for a result under REQUEST_PHOTO; the method returns true whenever this
        // line is reached.
        getStateManager().startStateForResult(PhotoPage.class, REQUEST_PHOTO, data);
        return true;
    }


    /**
     * @brief 툴바를 설치합니다.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(Ids.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is adjusted only on non-tablet devices that have a navigation bar;
        // onConfigurationChanged repeats the same check.
        if (!DeviceFeatures.IS_TABLET && NavigationBarUtil.hasNavigationBar())
            GalleryUtils.adjustToolbarForNavigationBar(getResources(), toolbar);
    }

    /**
     * @brief 일시정지 상태를 관리하는 리스너를 만들어 붙입니다.
     */
    private void registerLifecycleListener() {
        if (lifecycleMonitor != null) {
            // The bridge maps scroll start to onPause and scroll end to onResume on this activity.
            lifecycleMonitor.setListener(new ResumePauseBridge(this));
        }
    }

    private void showDefaultPage() {
        startDefaultPage();
    }

    private void prepareContent(){

    }

    private void releaseResources(){

    }

    @Override
    protected void restoreOrStart() {
        super.restoreOrStart();
        // savedState is the bundle kept by onCreate, so a recreated activity restores its page
        // stack instead of opening the intent's item again.
        if (savedState != null) {
            getStateManager().restoreFromState(savedState);
        } else {
            showDefaultPage();
        }
        prepareContent();
    }

    /**
     * @brief 클린 레이아웃을 표시합니다.
     */
    protected void showCleanLayout() {
        // Resources are released before the clean layout replaces the current content view.
        releaseResources();
        setContentView(LayoutRes.clean);
    }

    /**
     * @brief 코드 오버라이드를 위한 예비 함수입니다.
     */
    protected void onGalleryPause(){ }

    @Override
    public ActionBarHelper getGalleryActionBar() {
        return galleryActionBar;
    }

    @Override
    public void onBackPressed() {
        TileScheduler root = getGLRoot();
        root.lockRenderThread();
        try {
            getStateManager().onBackPressed();
        } finally {
            root.unlockRenderThread();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The toolbar is adjusted before the superclass handles the new configuration.
        if (!DeviceFeatures.IS_TABLET && NavigationBarUtil.hasNavigationBar())
            GalleryUtils.adjustToolbarForNavigationBar(getResources(), findViewById(Ids.toolbar));
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached before the layout is set.
        registerLifecycleListener();
        setContentView(LayoutRes.main);
        setupToolbar();
        // The helper must be created after setSupportActionBar, because its constructor reads the
        // support action bar; the empty title clears the title display flag.
        galleryActionBar = new ActionBarHelper(this);
        galleryActionBar.setTitle("");
        // The bundle is kept until onPostCreate calls restoreOrStart.
        savedState = savedInstanceState;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return getStateManager().createOptionsMenu(menu);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showCleanLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        TileScheduler root = getGLRoot();
        root.lockRenderThread();
        // startTracking is called before the state manager sees the key, so the framework can
        // later deliver onKeyLongPress and a tracked onKeyUp.
        event.startTracking();
        try {
            if (getStateManager().onKeyDown(keyCode, event)) {
                return true;
            }
        }finally {
            root.unlockRenderThread();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        TileScheduler root = getGLRoot();
        root.lockRenderThread();
        try {
            if(getStateManager().onKeyLongPress(keyCode,event)){
                return true;
            }
        }finally {
            root.unlockRenderThread();
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        TileScheduler root = getGLRoot();
        root.lockRenderThread();
        try {
            if(getStateManager().onKeyUp(keyCode,event)){
                return true;
            }
        }finally {
            root.unlockRenderThread();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        TileScheduler root = getGLRoot();
        root.lockRenderThread();
        try {
            // The state manager's answer is returned directly; the superclass is not consulted for
            // menu items.
            return getStateManager().itemSelected(item);
        }finally {
            root.unlockRenderThread();
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        getStateManager().closeOptionMenu(menu);
    }

    @Override
    protected void onPause() {
        // The lifecycle monitor is paused before the superclass pause, and onGalleryPause runs
        // last for subclasses.
        lifecycleMonitor.pause();
        super.onPause();
        onGalleryPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without permissions nothing is restored or opened here.
        if (hasPermissions()) restoreOrStart();
    }

    @Override
    protected void onResume() {
        lifecycleMonitor.stop();
        // On M or later the storage paths are read again on each resume, because mounted storage
        // can change while paused.
        if (com.lge.gallery.sys.SdkConstant.VERSION >= Build.VERSION_CODES.M) StorageStateManager.initStoragePaths(this);
        super.onResume();
        // Records whether any page state is on the stack, and only when permissions are granted.
        if (hasPermissions())
            com.lge.gallery.loader.GalleryUtils.setHasStates(getStateManager().getStateCount() > 0);
    }

    /**
     * Opens the item named by the launch intent; actions other than VIEW and REVIEW open nothing.
     */
    public void startDefaultPage() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)
                || GalleryActivity.ACTION_REVIEW.equals(action)) {
            String type = getIntentType(intent);
            // An intent whose type cannot be resolved shows a message and closes the activity.
            if (type == null) {
                Toast.makeText(this, Strings.no_such_item, Toast.LENGTH_LONG).show();
                finish();
            }else {
                Uri uri = intent.getData();
                if(uri != null) {
                    // A URI with a scheme and no isOsc extra is looked up as a content URI; a URI
                    // flagged isOsc or without a scheme becomes an OSC image or video path, chosen
                    // by its MIME type.
                    if( !intent.getBooleanExtra("isOsc",false)
                    &&(uri.getScheme()!=null)) {
                        openUri(uri);
                    }else{
                        String oscFileName = MediaViewHelper.getMimeType(this,uri.toString());
                        Path settingItem = null;
                        String oscName = OscPreferences.encodeName(uri.toString());
                        if(oscFileName.toLowerCase().startsWith("image")) {
                            settingItem = OscImageItem.ITEM_PATH.getChild(oscName);
                        }else if(oscFileName.toLowerCase().startsWith("video")) {
                            settingItem = OscVideoItem.ITEM_PATH.getChild(oscName);
                        }
                        // A MIME type that is neither image nor video leaves no path, so the
                        // activity shows a message and finishes.
                        if(settingItem == null){
                            Toast.makeText(this,Strings.no_such_item,Toast.LENGTH_LONG).show();
                            finish();
                        }else{
                            openMediaItem(settingItem);
                        }
                    }
                }else{
                    Toast.makeText(this, Strings.no_such_item, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

}
