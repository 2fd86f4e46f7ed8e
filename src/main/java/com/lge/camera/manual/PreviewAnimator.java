/*
 * Runs alpha, scale and translation animations on two image views, the preview overlay and the
 * snapshot overlay. initialize looks these views up from the activity, and onStop releases them.
 * The methods working on those views do nothing while the views are null, and setPreviewBitmap
 * must precede fadeOutPreview. fadeOutPreview, animateAlpha and animateDim share imageAnimator, so
 * starting any of them cancels one still running; fadeViewIn and animateToCenter each keep one set
 * of their own, cancelled the same way. The dim, flash and long-shutter helpers call animateAlpha
 * or animateDim on the snapshot view.
 */
package com.lge.camera.manual;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.LayoutUtil;

public class PreviewAnimator extends BaseManualControl {
    public static final String ALPHA_PROPERTY = "alpha";
    public static final float DIM_ALPHA = 0.3f;
    public static final int FADE_DURATION = 1100;
    public static final int LONG_DELAY = 2500;
    public static final int MEDIUM_DURATION = 400;
    public static final int SHORT_DURATION = 300;
    public static final float TRANSPARENT_ALPHA = 0.0f;
    /**
     * The bitmap that fadeOutPreview shows and fades out.
     */
    Bitmap previewBitmap;
    ImageView previewView;
    AnimatorSet fadeSet;
    /**
     * Shared by fadeOutPreview, animateAlpha and animateDim, so only one of these alpha animations
     * runs at a time.
     */
    ObjectAnimator imageAnimator;
    private ImageView snapshotView;
    /**
     * Set by animateToCenter; cancelMoveAnimation and a new animateToCenter call stop it.
     */
    AnimatorSet moveAnimatorSet;

    /**
     * Replaces the view's layout params with ones built by LayoutUtil for mode and relation. A
     * value of -1 adds no margin; any other value becomes the start margin or the top margin, as
     * LayoutUtil.useStartMargin decides. A null view or null params leaves the layout unchanged.
     */
    private void applyLayoutParams(View view, int mode, int relation, int value) {
        if (view != null) {
            RelativeLayout.LayoutParams param = LayoutUtil.getRelativeLayoutParams(this.controller.getAppContext(), mode, relation);
            if (param != null) {
                if (value != -1) {
                    if (LayoutUtil.useStartMargin(this.controller.getAppContext().getResources())) {
                        param.setMarginStart(value);
                    } else {
                        param.topMargin = value;
                    }
                }
                view.setLayoutParams(param);
            }
        }
    }

    @Override
    public void initialize() {
        this.previewView = (ImageView) this.controller.getActivity().findViewById(ViewIds.preview_anim_view);
        this.snapshotView = (ImageView) this.controller.getActivity().findViewById(ViewIds.preview_snapshot_anim_view);
    }

    public void layoutPreview(int mode, int relation, int value) {
        applyLayoutParams(this.previewView, mode, relation, value);
    }

    public void fadeOutPreview(long duration) {
        // This needs both previewView and a bitmap from setPreviewBitmap; otherwise nothing
        // happens. The bitmap fades from full alpha to 0 over duration ms.
        if (this.previewView != null && this.previewBitmap != null) {
            if (this.imageAnimator != null && this.imageAnimator.isStarted()) {
                this.imageAnimator.cancel();
            }
            this.previewView.setVisibility(View.INVISIBLE);
            this.previewView.setImageBitmap(this.previewBitmap);
            this.imageAnimator = ObjectAnimator.ofFloat(this.previewView, ALPHA_PROPERTY, new float[]{1.0f, 0.0f});
            this.imageAnimator.setDuration(duration);
            this.imageAnimator.addListener(new BitmapFadeListener(this));
            this.imageAnimator.start();
        }
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        // The bitmap is dropped if previewView is null, for example before initialize or after
        // onStop.
        if (this.previewView != null) {
            this.previewBitmap = bitmap;
            // An opaque black ARGB background, 0xFF000000, sits behind the image.
            this.previewView.setBackgroundColor(-16777216);
        }
    }

    public void animateToCenter(View view) {
        if (this.moveAnimatorSet != null && this.moveAnimatorSet.isStarted()) {
            this.moveAnimatorSet.cancel();
        }
        // view must have a View parent and already be laid out, since its size and position are
        // read now.
        View parent = (View) view.getParent();
        // The distance that puts the view's left edge at the parent's right edge; the final slide
        // uses it.
        float scale = ((float) parent.getWidth()) - ((float) view.getLeft());
        float scaleX = ((float) parent.getWidth()) / ((float) view.getWidth());
        float scaleY = ((float) parent.getHeight()) / ((float) view.getHeight());
        // The larger ratio is used for both axes, so the view starts by covering the parent.
        if (!(scaleX > scaleY)) {
            scaleX = scaleY;
        }
        int viewCenterX = view.getLeft() + (view.getWidth() / 2);
        int viewCenterY = view.getTop() + (view.getHeight() / 2);
        // After 2.9 s the view slides right by that distance over 1.1 s, out past the parent's
        // right edge.
        ObjectAnimator reposition = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, scale}).setDuration(1100);
        reposition.setStartDelay(2900);
        ObjectAnimator enter = ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) ((parent.getHeight() / 2) - viewCenterY), 0.0f}).setDuration(400);
        enter.addListener(new ClickableEndListener(this, view));
        this.moveAnimatorSet = new AnimatorSet();
        // In the first 400 ms the view shrinks from that scale to 1 and moves from the parent's
        // centre back to its own place. Example: parent 1080x1920 and view 200x300 at left 800,
        // top 100 give scale max(5.4, 6.4) = 6.4, start translation (540 - 900, 960 - 250) =
        // (-360, 710), and a final slide of 280 px.
        this.moveAnimatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", new float[]{scaleX, 1.0f}).setDuration(400), ObjectAnimator.ofFloat(view, "scaleY", new float[]{scaleX, 1.0f}).setDuration(400), ObjectAnimator.ofFloat(view, "translationX", new float[]{(float) ((parent.getWidth() / 2) - viewCenterX), 0.0f}).setDuration(400), enter, reposition});
        this.moveAnimatorSet.addListener(new ScaleResetListener(this, view));
        this.moveAnimatorSet.start();
    }

    public void fadeViewIn(View targetView, VoidCallback callback, long delayDuration, long fadeDuration) {
        if (targetView != null) {
            // Only one fade-in runs at a time, whatever the target view; a new call stops the
            // previous one at its current alpha.
            if (this.fadeSet != null && this.fadeSet.isStarted()) {
                this.fadeSet.cancel();
            }
            this.fadeSet = new AnimatorSet();
            // This holds alpha at 0 through the delay, while fadeAnimator waits out its start
            // delay. A delay of 500 and a fade of 300 reach full alpha at 800 ms.
            ObjectAnimator waitAnimator = ObjectAnimator.ofFloat(targetView, ALPHA_PROPERTY, new float[]{0.0f, 0.0f});
            waitAnimator.setDuration(delayDuration);
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(targetView, ALPHA_PROPERTY, new float[]{0.0f, 1.0f});
            fadeAnimator.setStartDelay(delayDuration);
            fadeAnimator.setDuration(fadeDuration);
            this.fadeSet.playTogether(new Animator[]{waitAnimator, fadeAnimator});
            this.fadeSet.addListener(new AnimationEndListener(this, callback));
            this.fadeSet.start();
        }
    }

    public void animateAlpha(ImageView targetView, float[] alphaValues, long duration) {
        if (targetView != null) {
            if (this.imageAnimator != null && this.imageAnimator.isStarted()) {
                this.imageAnimator.cancel();
            }
            // alphaValues go straight to ObjectAnimator, so a single value animates from the
            // view's current alpha and several run through in order.
            this.imageAnimator = ObjectAnimator.ofFloat(targetView, ALPHA_PROPERTY, alphaValues);
            this.imageAnimator.setDuration(duration);
            this.imageAnimator.addListener(new AlphaEndListener(this, targetView));
            this.imageAnimator.start();
        }
    }

    public void animateDim(boolean dim, ImageView targetView) {
        if (targetView != null) {
            float targetAlpha;
            if (this.imageAnimator != null && this.imageAnimator.isStarted()) {
                this.imageAnimator.cancel();
            }
            if (dim) {
                targetAlpha = DIM_ALPHA;
            } else {
                targetAlpha = 0.0f;
            }
            // With one value the animation starts from the current alpha, so an interrupted dim or
            // undim continues smoothly from where it stopped. Dimming targets 0.3 and undimming 0,
            // each over 100 ms.
            this.imageAnimator = ObjectAnimator.ofFloat(targetView, ALPHA_PROPERTY, new float[]{targetAlpha});
            this.imageAnimator.setDuration(100);
            this.imageAnimator.addListener(new VisibilityAnimatorListener(this, targetView, dim));
            this.imageAnimator.start();
        }
    }

    public void decodeImageAsync(byte[] data, int orientation, boolean mirror) {
        new BitmapDecodeTask(this, data, orientation, mirror).execute(new Void[0]);
    }

    public void layoutSnapshot(int mode, int relation, int value) {
        applyLayoutParams(this.snapshotView, mode, relation, value);
    }

    public void cancelMoveAnimation() {
        if (this.moveAnimatorSet != null && this.moveAnimatorSet.isStarted()) {
            this.moveAnimatorSet.cancel();
        }
    }

    @Override
    public void clearOrientation() {
        hideSnapshot();
    }

    @Override
    public void onStop() {
        // This drops every view, bitmap and animator reference without cancelling running
        // animations; view-based methods then do nothing until initialize runs again.
        this.previewView = null;
        this.snapshotView = null;
        this.fadeSet = null;
        this.imageAnimator = null;
        this.previewBitmap = null;
        this.moveAnimatorSet = null;
    }

    public void hideSnapshot() {
        if (this.snapshotView != null) {
            // GONE removes the overlay from layout, and the bitmap reference is cleared.
            this.snapshotView.setVisibility(View.GONE);
            this.snapshotView.setImageBitmap(null);
        }
    }

    public void fadeOutSnapshotDim() {
        if (this.snapshotView != null) {
            this.snapshotView.setImageBitmap(null);
            // A white background (-1 is 0xFFFFFFFF) fades from 0.3 to 0 over 300 ms.
            this.snapshotView.setBackgroundColor(-1);
            animateAlpha(this.snapshotView, new float[]{DIM_ALPHA, 0.0f}, 300);
        }
    }

    public void showSnapshotDim() {
        if (this.snapshotView != null) {
            this.snapshotView.setImageBitmap(null);
            // A black background is dimmed to 0.3 alpha by animateDim.
            this.snapshotView.setBackgroundColor(-16777216);
            animateDim(true, this.snapshotView);
        }
    }

    public void hideSnapshotDim() {
        // animateDim itself checks for a null view.
        animateDim(false, this.snapshotView);
    }

    /** The preview stays dimmed while a long exposure is taken. */
    public void startLongShutterAnimation() {
        showSnapshotDim();
    }

    public void stopLongShutterAnimation() {
        // Undimming runs from whatever alpha the dim had reached.
        hideSnapshotDim();
    }

    public PreviewAnimator(PreviewModuleView controller) {
        super(controller);
        this.fadeSet = null;
        this.imageAnimator = null;
        this.previewView = null;
        this.snapshotView = null;
        this.previewBitmap = null;
        this.moveAnimatorSet = null;
    }

    /** A short white flash over the preview when a picture is taken. */
    public void startSnapshotEffect() {
        // The view is looked up through controller on each call, so this does not depend on the
        // snapshotView field that onStop clears.
        View view = controller.findViewById(ViewIds.preview_snapshot_anim_view);
        if (view instanceof ImageView) {
            animateAlpha((ImageView) view, new float[]{1.0f, TRANSPARENT_ALPHA}, SHORT_DURATION);
        }
    }
}

