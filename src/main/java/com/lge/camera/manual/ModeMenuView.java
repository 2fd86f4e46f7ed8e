/*
 * Base of the thumbnail control. It finds the thumbnail layout and button among the controller's
 * views, keeps the newest media Uri and a ThumbnailInfo of the last picture the camera sent, and
 * on launch opens the gallery package's detail or list activity. setUri and updateThumbnail hand
 * the actual thumbnail work to ReviewThumbnailManager only when this object is one, and subclasses
 * supply refreshThumbnail and setupThumbnailListeners. While capturing is set, a new Uri is stored
 * but not loaded. setVisible fades through ModeMenuHandler messages instead of changing views
 * directly.
 */
package com.lge.camera.manual;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.constants.CameraConstants;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ThumbnailInfo;
import com.lge.gallery.rc.util.MediaViewHelper;

/**
 * The review thumbnail's button beside the shutter: the newest picture or video it shows, its
 * state while shooting, and opening the gallery on it. ModeMenuHandler fades its layout.
 */
public abstract class ModeMenuView extends BaseManualControl {
    /** Told when the thumbnail shows a new picture or when it was deleted. */
    public interface ThumbnailListener {
        void onThumbnailUpdated(boolean isOutFocusShot);

        void onThumbnailDeleted();
    }

    protected View menuLayout = null;
    protected RotateImageButton thumbnailButton = null;
    protected Thread updateThumbThread = null;
    protected Thread deleteThumbThread = null;
    protected ThumbnailListener thumbnailListener = null;
    protected boolean launchEnabled = true;
    protected ModeMenuListener clickListener = null;
    protected final ModeMenuHandler handler = new ModeMenuHandler(this);
    private Uri uri = null;
    private ThumbnailInfo thumbnailInfo = null;
    /**
     * Set by setCapturing and cleared by updateThumbnail; while true, setUri only stores the Uri.
     */
    private boolean capturing = false;
    private boolean intervalShotRunning = false;

    public ModeMenuView(PreviewModuleView moduleView) {
        super(moduleView);
    }

    public abstract void refreshThumbnail(boolean inTransition);

    public abstract void setupThumbnailListeners();

    @Override
    public void initialize() {
        // findViews runs first, so the button, layout and listeners exist before the subclass's
        // refreshThumbnail runs.
        findViews();
        refreshThumbnail(false);
    }

    private void findViews() {
        menuLayout = controller.findViewById(ViewIds.thumbnail_layout);
        thumbnailButton = (RotateImageButton) controller.findViewById(ViewIds.thumbnail);
        // Listeners are attached again on every findViews, since each call may return newly
        // inflated views.
        setupThumbnailListeners();
    }

    /**
     * The controls are inflated anew on a turn: the thumbnail is found again and shows what it
     * showed (the camera's address can't be loaded again), and shows or hides as it did.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        // The old views are held before findViews replaces the fields, so their state can still be
        // copied.
        View oldLayout = menuLayout;
        RotateImageButton old = thumbnailButton;
        findViews();
        // Copying needs both an old and a new button; with either missing, the new views keep the
        // state they were inflated with.
        if (old != null && thumbnailButton != null) {
            menuLayout.setVisibility(oldLayout.getVisibility());
            thumbnailButton.setVisibility(old.getVisibility());
            thumbnailButton.setImageDrawable(old.getDrawable());
            thumbnailButton.setEnabled(old.isEnabled());
            thumbnailButton.setClickable(old.isClickable());
        }
        // The current degree is applied to the new button at once, without animation.
        onOrientationChanged(getOrientationDegree(), false);
        super.onConfigurationChanged(config);
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        if (thumbnailButton != null) {
            thumbnailButton.setDegree(degree, animation);
        }
    }

    @Override
    public void onDestroy() {
        if (updateThumbThread != null) {
            // Only the update thread is interrupted here, and the reference is dropped so it isn't
            // interrupted twice.
            updateThumbThread.interrupt();
            updateThumbThread = null;
        }
        thumbnailButton = null;
        menuLayout = null;
    }

    /** Shows (1) or hides (2) the thumbnail's layout with a fade. */
    public void setMenuEnabled(boolean enabled) {
        if (thumbnailButton != null) {
            // Only the button's enabled flag changes here; the layout's visibility is left as it
            // is.
            thumbnailButton.setEnabled(enabled);
        }
    }

    public void setVisible(boolean visible) {
        // The change happens later, when ModeMenuHandler takes message 1 (show) or 2 (hide) from
        // its queue.
        handler.sendEmptyMessage(visible ? 1 : 2);
    }

    public void setVisibility(int visibility) {
        if (menuLayout != null) {
            menuLayout.setVisibility(visibility);
        }
    }

    public void setVisibility(int visibility, boolean animation) {
        // With animation, only VISIBLE shows; any other value, GONE or INVISIBLE alike, sends the
        // hide message.
        if (animation) {
            setVisible(visibility == View.VISIBLE);
        } else {
            setVisibility(visibility);
        }
    }

    public void setThumbnailVisibility(int visibility) {
        if (thumbnailButton != null) {
            thumbnailButton.setVisibility(visibility);
        }
    }

    /** The thumbnail of slot index (0 the only one) shows or hides. */
    public void setThumbnailVisibility(int visibility, int index) {
        // index is not read; every call acts on the single thumbnail button.
        setThumbnailVisibility(visibility);
    }

    public void setThumbnailVisibility(int visibility, boolean animation) {
        // animation is not read; the visibility is set at once.
        setThumbnailVisibility(visibility);
    }

    public boolean isShowing() {
        // Only the layout's flag counts, so a visible layout holding a hidden button still reads
        // as showing.
        return menuLayout != null && menuLayout.getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        launchEnabled = enabled;
        setMenuEnabled(enabled);
    }

    public void setThumbnailEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setClickable(boolean clickable) {
        if (thumbnailButton != null) {
            thumbnailButton.setClickable(clickable);
        }
    }

    public void setClickListener(ModeMenuListener listener) {
        clickListener = listener;
    }

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    public void setIntervalShotRunning(boolean running) {
        intervalShotRunning = running;
    }

    /** A greyed thumbnail (false) while a 360 picture is being made, a plain one (true) otherwise. */
    public void setThumbnailState(boolean normal) {
        if (thumbnailButton != null) {
            // Half alpha greys the button; its enabled and clickable flags are not touched.
            thumbnailButton.setAlpha(normal ? 1.0f : 0.5f);
        }
    }

    public void setThumbnailState(int state) {
        // State 0 gives the plain thumbnail; every other state greys it.
        setThumbnailState(state == 0);
    }

    public Uri getUri() {
        return uri;
    }

    /** The newest media; the thumbnail follows it. */
    public void setUri(Uri uri) {
        this.uri = uri;
        // While capturing, the Uri is only stored; a later updateThumbnail clears capturing but
        // does not load it.
        if (!capturing) {
            startUpdate(uri);
        }
    }

    public void setThumbnailUri(Uri uri) {
        setUri(uri);
    }

    protected void startUpdate(Uri uri) {
        // The update thread belongs to ReviewThumbnailManager; for any other subclass this does
        // nothing.
        if (this instanceof ReviewThumbnailManager) {
            ((ReviewThumbnailManager) this).startUpdateThread(uri, false, false, intervalShotRunning, false);
        }
    }

    /** A picture that the camera sent (its thumbnail) for the newest media, of the camera's type ("jpeg", "mp4"). */
    public void updateThumbnail(android.graphics.Bitmap image, boolean isOutFocusShot, boolean isRampaging,
            String type, boolean inInterval) {
        // A picture from the camera ends the capturing state, so later setUri calls start updates
        // again.
        capturing = false;
        if (this instanceof ReviewThumbnailManager) {
            ((ReviewThumbnailManager) this).updateThumbnailWithCrop(image, isOutFocusShot, isRampaging, type, inInterval);
        }
        // The record pairs the picture with the uri field as it stands now, whether or not setUri
        // has given the new media yet.
        thumbnailInfo = new ThumbnailInfo(uri, image, 0, isOutFocusShot);
    }

    protected ThumbnailInfo getThumbnailInfo() {
        return thumbnailInfo;
    }

    /** The newest picture or video in the media store, or null. */
    protected Uri getRecentUri() {
        // A Uri already known is returned without querying the media store.
        if (uri != null) {
            return uri;
        }
        Uri base = MediaStore.Files.getContentUri("external");
        // Only images and videos, newest DATE_ADDED first, so the first row is the latest media of
        // either kind.
        try (Cursor c = getActivity().getContentResolver().query(base, new String[]{MediaStore.MediaColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE},
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")",
                null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (c != null && c.moveToFirst()) {
                Uri media = c.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return Uri.withAppendedPath(media, String.valueOf(c.getLong(0)));
            }
        } catch (RuntimeException e) {
            // A failing query, such as one refused for lack of permission, is logged and gives
            // null.
            CameraLog.w("OscCameraApp", "no recent media: " + e.getMessage());
        }
        return null;
    }

    public void notifyThumbnailChanged(boolean changed) {
        if (thumbnailButton != null && changed) {
            // This only redraws the button; the drawable itself is not replaced here.
            thumbnailButton.invalidate();
        }
    }

    public void onUpdateInterrupted() {
        updateThumbThread = null;
    }

    /** Opens the gallery on the thumbnail's media (or on the gallery itself without one). */
    public void launchGallery() {
        if (clickListener != null && clickListener.isMenuVisible()) {
            // An open mode menu is closed before the gallery starts.
            clickListener.hideMenu();
        }
        // With a Uri, the review action carries the media's MIME type to the gallery's detail
        // view; without one, the gallery's list activity opens with no data.
        Intent intent = uri != null ? new Intent(CameraConstants.ACTION_REVIEW)
                .setDataAndType(uri, MediaViewHelper.getMimeType(getActivity(), uri.toString()))
                .setClassName(CameraConstants.PACKAGE_SC, CameraConstants.ACTIVITY_DETAIL_VIEW_CLASS)
                : new Intent().setClassName(CameraConstants.PACKAGE_SC, CameraConstants.ACTIVITY_SLIDING_LIST_CLASS);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no such gallery activity installed, the failure is logged and nothing else
            // happens.
            CameraLog.w("OscCameraApp", "no gallery: " + e.getMessage());
        }
    }

    public void openGallery() {
        launchGallery();
    }
}
