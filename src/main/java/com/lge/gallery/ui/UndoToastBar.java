/*
 * Draws an undo toast on the GL canvas: a deleted label, a white divider, an undo icon and an
 * uppercase undo label, all faded together by a linear 200 ms opacity animation. onLayout runs
 * layoutContent, which creates both labels and positions every element, so rendering, frame sizes
 * and the hotspot all need a layout first. Touch, hover and focus handlers decide whether the undo
 * side was hit, drive the hover and focus frames and TalkBack announcements, and call the
 * UndoListener. attachToActivity adds a second path through an Android Button and
 * UndoClickListener. The mirrored flag swaps the horizontal order.
 */
package com.lge.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.display.LocaleUtil;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.pagestate.DeviceUtils;
import com.lge.gallery.resources.Colors;
import com.lge.gallery.resources.DimenIds;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.texture.GLCanvas;
import com.lge.gallery.texture.Texture;

public class UndoToastBar extends GLView {
    /**
     * Value of animStartTime while no fade is running.
     */
    private static final long NO_TIME = -1;
    private static final long ANIMATION_DURATION = 200;

    private static final boolean DEBUG_FLAG = false;

    //talkback
    private boolean hoverEntered = true;
    private AudioManager audioManager;
    private DeviceUtils talkBackHelper;
    /**
     * Holds one padding on all four sides, which drawFrame uses as insets around the content, not
     * as a position.
     */
    private Rect hoverRect;
    private final NinePatchTexture hoverDrawable;
    private final NinePatchTexture focusDrawable;

    /**
     * Current opacity in 0..1, applied to every draw in render.
     */
    private float animValue;
    private float animStartValue;
    private float animTarget;
    private long animStartTime = NO_TIME;

    private int barWidth;
    private final int barHeight;
    private final int contentStartMargin;
    private final int contentGap;
    private final int contentSmallGap;
    private final int textColor;
    private final int backgroundColor;
    private int iconX;
    private int deletedTextX;
    private int undoTextX;
    private final ResourceTexture undoIcon;
    private final int iconWidth;
    private LinearLayout buttonLayer = null;
    private TextTexture undoLabel;
    private TextTexture deletedLabel;
    private final int dividerWidth;
    private final int dividerHeight;
    private int dividerX;
    /**
     * Left offset used for both the background fill and the hotspot bounds.
     */
    private int leftEdge;

    private boolean mirrored;
    private Context context;
    private boolean hoverVisible;
    private boolean pressed;
    private boolean focused;
    private UndoListener listener;

    public UndoToastBar(GalleryHost galleryHost) {
        this.context = galleryHost.getAndroidContext();
        Resources res = this.context.getResources();
        this.barHeight = res.getDimensionPixelSize(DimenIds.undo_toast_height);
        this.contentStartMargin = res.getDimensionPixelSize(DimenIds.undo_toast_content_start_margin);
        this.contentGap = res.getDimensionPixelSize(DimenIds.undo_toast_content_gap);
        this.contentSmallGap = res.getDimensionPixelSize(DimenIds.undo_toast_content_small_gap);
        this.textColor = res.getColor(Colors.color_normal_text);
        this.backgroundColor = res.getColor(Colors.toast_background);
        this.undoIcon = new ResourceTexture(this.context, DrawableIds.ic_toast_undo);
        this.iconWidth = this.undoIcon.getWidth();
        this.dividerWidth = res.getDimensionPixelSize(DimenIds.undo_toast_divider_width);
        this.dividerHeight = res.getDimensionPixelSize(DimenIds.undo_toast_divider_height);

        // The layout is mirrored when the locale type is 2; this swaps the element order and which
        // side the hotspot covers.
        this.mirrored = LocaleUtil.getLocaleType() == 2;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        this.talkBackHelper = galleryHost.getTalkBackHelper();
        int hoverFramePadding = this.context.getResources().getDimensionPixelSize(
                DimenIds.photopage_undobar_hover_frame_padding);
        this.hoverRect = new Rect(hoverFramePadding, hoverFramePadding, hoverFramePadding, hoverFramePadding);
        this.hoverDrawable = new NinePatchTexture(this.context, DrawableIds.lge_hover_focused);
        this.focusDrawable = new NinePatchTexture(this.context, DrawableIds.toast_focused);
    }

    private void attachToActivity(Activity activity) {
        // Reuses a layer already in the activity; otherwise inflates one and adds it across the
        // full width of the main layout.
        this.buttonLayer = (LinearLayout) activity.findViewById(Ids.undo_button_layer);
        if (this.buttonLayer == null) {
            RelativeLayout mainLayout = (RelativeLayout) activity.findViewById(Ids.main_layout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.buttonLayer = (LinearLayout) View.inflate(activity, LayoutRes.undo_button_layer, null);
            params.addRule(12);
            // Without a main layout the inflated layer stays detached, yet its button still gets
            // the click listener below.
            if (mainLayout != null) {
                mainLayout.addView(this.buttonLayer, params);
            }
        }

        ((Button) this.buttonLayer.findViewById(Ids.selection_undo))
                .setOnClickListener(new UndoClickListener(this));
    }

    /**
     * Grows the content rectangle by the frame insets: with insets of 4, content at (10, 20) sized
     * 100 by 30 is drawn at (6, 16) sized 108 by 38.
     */
    protected static void drawFrame(GLCanvas canvas, Rect frame, Texture texture,
                                    int x, int y, int width, int height) {
        texture.draw(canvas, x - frame.left, y - frame.top,
                frame.left + width + frame.right,
                frame.top + height + frame.bottom);
    }

    /**
     * VISIBLE maps to full opacity and every other state to 0; this drives both fade targets and
     * setVisibility.
     */
    private static float getOpacityFor(int state) {
        switch (state) {
            case VISIBLE:
                return 1f;
            default:
                return 0f;
        }
    }

    /**
     * Width that the focus and hover frames surround; it reads undoLabel, so it is only valid
     * after layoutContent.
     */
    private int getContentWidth() {
        return this.undoIcon.getWidth() + this.undoLabel.getWidth() + 2 * this.contentGap;
    }

    /**
     * Hit test for the undo side of the divider: from dividerX to the bar's right end, or from
     * leftEdge to dividerX when mirrored, over the full bar height.
     */
    private boolean isInsideHotspot(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int barHeight = getHeight();
        if (this.mirrored) {
            return (x >= this.leftEdge) && (x < this.dividerX)
                    && (y >= 0) && (y < barHeight);
        } else {
            return (x >= this.dividerX) && (x < this.leftEdge + this.barWidth)
                    && (y >= 0) && (y < barHeight);
        }
    }

    private void layoutContent() {
        Context context = this.context;
        Resources res = context.getResources();
        this.barWidth = getWidth();
        // Widths that do not depend on text: both outer margins, one content gap, two small gaps,
        // the icon and the divider.
        int fixedWidth = (2 * this.contentStartMargin) + this.contentGap
                + (2 * this.contentSmallGap) + this.iconWidth + this.dividerWidth;
        // For example, a 720 px bar with margin 16, gap 12, small gap 8, icon 48 and divider 2
        // gives a fixed width of 110, leaving 610 for text.
        int textWidth = this.barWidth - fixedWidth;

        int textSizeHeight = res.getDimensionPixelSize(DimenIds.undo_toast_font_size);
        int textSizeWidth = res.getDimensionPixelSize(DimenIds.toast_font_size);

        // The undo label is capped at the text width minus the toast font size; the deleted label
        // then gets whatever width the undo label leaves.
        this.undoLabel = TextTexture.create(context.getString(Strings.sp_undo_SHORT).toUpperCase(),
                textSizeHeight, textColor, textWidth - textSizeWidth, true, true);

        int deletedWidth = textWidth - undoLabel.getWidth();
        this.deletedLabel = TextTexture.create(context.getString(Strings.sp_deleted_NORMAL),
                textSizeWidth, textColor, deletedWidth, false, true);

        if (this.mirrored) {
            // Mirrored order runs undo text, icon and divider from the left, with the deleted
            // label right-aligned against the end margin.
            this.undoTextX = this.contentStartMargin;
            this.iconX = this.undoTextX + this.undoLabel.getWidth() + this.contentSmallGap;
            this.dividerX = this.iconX + this.iconWidth + this.contentGap;
            this.deletedTextX = this.barWidth - this.contentStartMargin - this.deletedLabel.getWidth();
        } else {
            // Continuing the example with a 100 px undo label: deleted width 510, deletedTextX 16,
            // dividerX 538, iconX 552 and undoTextX 608.
            this.deletedTextX = this.contentStartMargin;
            this.dividerX = deletedWidth + this.deletedTextX
                    + this.contentGap;
            this.iconX = this.dividerX + this.dividerWidth + this.contentGap;
            this.undoTextX = this.iconX + this.iconWidth + this.contentSmallGap;
        }
    }

    private void updateAnimation() {
        if (animStartTime == NO_TIME) return;
        // Opacity moves linearly from the start value toward the target by elapsed time over 200
        // ms, clamped to 0..1. From 0 toward 1, 100 ms gives 0.5; from 0.4 toward 0 the fade
        // finishes after 80 ms.
        float t = (float) (AnimationTime.get() - animStartTime) / ANIMATION_DURATION;
        float start = animStartValue;
        animValue = (animTarget > animStartValue) ? (start + t) : (start - t);
        animValue = GalleryUtils.clamp(animValue, 0f, 1f);

        // Reaching the target stops the fade. Reaching 0 also hides the view through the
        // superclass directly, skipping this class's setVisibility override.
        if (Float.compare(animValue, animTarget) == 0) {
            animStartTime = NO_TIME;
            if (Float.compare(animValue, 0f) == 0) {
                hoverVisible = false;
                super.setVisibility(INVISIBLE);
            }
        }
        // Invalidates every frame while a fade runs, so render keeps being scheduled until it
        // ends.
        invalidate();
    }

    public void animateTo(int state) {
        float animTarget = getOpacityFor(state);
        // Nothing to do when the bar is idle at the target already, or is already fading toward
        // it.
        if (((animStartTime == NO_TIME) && (Float.compare(this.animValue, animTarget) == 0))
                || ((animStartTime != NO_TIME) && (Float.compare(this.animTarget, animTarget) == 0))) {
            return;
        }
        // Starting from the current value lets a fade reverse partway through without a jump.
        this.animStartValue = this.animValue;
        this.animTarget = animTarget;
        this.animStartTime = AnimationTime.startTime();
        // Leaving the VISIBLE state drops hover; focus is cleared either way.
        this.hoverVisible = state == VISIBLE ? this.hoverVisible : false;
        this.focused = false;
        // The view stays visible during a fade-out; updateAnimation hides it once opacity reaches
        // 0.
        super.setVisibility(VISIBLE);

        invalidate();
    }

    @Override
    protected void render(GLCanvas canvas) {
        super.render(canvas);

        updateAnimation();
        canvas.readPixel(2);

        int height = this.barHeight;
        // Alpha is set once here, so every element drawn below fades together.
        canvas.setAlpha(this.animValue);
        canvas.fillRectWithColor(this.leftEdge, 0, this.barWidth, this.barHeight, this.backgroundColor);

        // Frames start at the leftmost undo element: the undo text when mirrored, the icon
        // otherwise.
        int hoverX = this.mirrored ? this.undoTextX : this.iconX;
        // Elements are centred vertically on the bar: a 96 px bar and a 48 px icon give 24.
        int hoverY = (height - this.undoIcon.getHeight()) / 2;
        // Focus and hover frames are independent, so both may be drawn, with hover on top.
        if (this.focused) {
            drawFrame(canvas, this.hoverRect, this.focusDrawable, hoverX,
                    hoverY, getContentWidth(), this.undoIcon.getHeight());
        }
        if (this.hoverVisible) {
            drawFrame(canvas, this.hoverRect, this.hoverDrawable, hoverX, hoverY,
                    getContentWidth(), this.undoIcon.getHeight());
        }

        int textX = this.deletedTextX;
        int textY = (height - this.deletedLabel.getHeight()) / 2;
        this.deletedLabel.draw(canvas, textX, textY);

        int dividerY = (height - this.dividerHeight) / 2;
        canvas.fillRectWithColor(this.dividerX, dividerY, this.dividerWidth, this.dividerHeight, Color.WHITE);

        int iconX = this.iconX;
        int iconY = (height - this.undoIcon.getHeight()) / 2;
        this.undoIcon.draw(canvas, iconX, iconY);

        int undoTextX = this.undoTextX;
        int undoTextY = (height - this.undoLabel.getHeight()) / 2;
        this.undoLabel.draw(canvas, undoTextX, undoTextY);
        canvas.flush();
    }

    public void setListener(UndoListener listener) {
        this.listener = listener;
    }

    public void setHoverVisible(boolean visible) {
        this.hoverVisible = visible;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Labels and positions depend on the bar width, so they are rebuilt on every layout.
        layoutContent();
    }

    @Override
    protected boolean onHoverEvent(MotionEvent me) {
        // hoverEntered marks that the next hover should announce; exit or cancel re-arms it.
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_HOVER_EXIT:
                this.hoverVisible = false;
                this.hoverEntered = true;
                invalidate();
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                // Announces once per entry. A move after an enter outside the hotspot still
                // announces, because that enter left hoverEntered set.
                if (this.hoverEntered) {
                    this.talkBackHelper.announce(this.context.getString(Strings.sp_undo_SHORT), 1);
                    this.hoverVisible = true;
                    invalidate();
                }
                this.hoverEntered = false;
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
                // An enter inside the undo hotspot announces at once and disarms the following
                // move.
                if (isInsideHotspot(me)) {
                    this.talkBackHelper.announce(this.context.getString(Strings.sp_undo_SHORT), 1);
                    this.hoverVisible = true;
                    this.hoverEntered = false;
                    invalidate();
                }
                break;
        }
        // Every hover event is consumed.
        return true;
    }

    @Override
    public int getHeight() {
        // Reports the fixed bar height whatever the laid-out bounds are; isInsideHotspot relies on
        // this value.
        return barHeight;
    }

    @Override
    public void setVisibility(int visibility) {
        // Jumps straight to the opacity for the given state and cancels any running fade.
        this.animValue = getOpacityFor(visibility);
        this.animStartTime = NO_TIME;
        super.setVisibility(visibility);
        invalidate();
    }

    public void setFocused(boolean focused) {
        // Only with TalkBack enabled does focus drive the hover frame, with an announcement when
        // focus arrives and no hover is showing yet. Nothing is invalidated here.
        if (this.talkBackHelper.isEnabled()) {
            if (!this.hoverVisible && focused) {
                this.talkBackHelper.announce(this.context.getString(Strings.sp_undo_SHORT), 1);
            }
            this.hoverVisible = focused;
        }
        this.focused = focused;
    }

    public boolean isFocused() {
        return this.focused;
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only if it starts on the undo side.
                this.pressed = isInsideHotspot(event);
                break;
            case MotionEvent.ACTION_UP:
                if (this.pressed) {
                    // The listener fires on release only if the press is still inside the hotspot,
                    // and the click sound plays after it.
                    if ((this.listener != null) && (isInsideHotspot(event))) {
                        this.listener.onUndo(this);
                        this.audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                    }
                    this.pressed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the press so that a later release cannot fire the listener.
                this.pressed = false;
        }
        return true;
    }

    @Override
    protected void onMeasure(int width, int height) {
        // A width of 0 leaves horizontal sizing to the parent; the height is the fixed bar height.
        setMeasuredSize(0, this.barHeight);
    }

    public void invokeListener() {
        // Button path: unlike onTouch, there is no hotspot check and no click sound.
        if (this.listener != null) {
            this.listener.onUndo(this);
        }
    }
}
