/*
 * Draws a thumbnail that is always as tall as it is wide, with icons painted over it. A centred
 * play icon marks media type 4, a panorama icon marks 360 items and a phone icon marks downloaded
 * items; the last two sit in the top-left or top-right corner depending on the locale. The three
 * icon bitmaps are decoded once and shared by every instance until releaseResources recycles them.
 * A shrinking flag, set when the select animation ends and cleared on deselection, makes onDraw
 * scale the canvas itself.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.lge.gallery.display.LocaleUtil;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.util.GalleryUtils;

/**
 * A ImageView which display video, 360 icons if it's necessary 
 */
public class SquareImageView extends ImageView {
    private static final String TAG = "SquareImageView";

    /**
     * These are static, so all views share one decoded copy. After releaseResources, the next init
     * decodes them again.
     */
    private static Bitmap playIcon;
    private static Bitmap panoramaIcon;
    private static Bitmap phoneIcon;
    /**
     * Four dp converted to pixels once. It is the margin from the edges and the gap between the
     * two corner icons.
     */
    private static final int PADDING = GalleryUtils.dpToPixel(4);
    private Paint paint;
    private boolean shrinking;

    private int mediaType = 1;
    private boolean is360 = false;
    private boolean isDownloaded = false;
    private boolean selected;
    /**
     * Locale type 2 puts the corner icons on the left; every other type puts them on the right.
     */
    private final boolean leftAligned = (LocaleUtil.getLocaleType() == 2);

    public SquareImageView(Context context) {
        super(context);
        init(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Each icon is decoded only when absent, so the first view built after a release reloads
        // it.
        if (playIcon == null) {
            playIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_gallery_play);
        }
        if (panoramaIcon == null) {
            panoramaIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_vr_panorama);
        }
        if (phoneIcon == null) {
            phoneIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_phone);
        }

        paint = new Paint();
        paint.setFilterBitmap(true);
    }

    /**
     * Release icon bitmap resources
     */
    public static void releaseResources() {
        if (playIcon != null) {
            playIcon.recycle();
            playIcon = null;
        }
        if (panoramaIcon != null) {
            panoramaIcon.recycle();
            panoramaIcon = null;
        }
        if (phoneIcon != null) {
            phoneIcon.recycle();
            phoneIcon = null;
        }
        Log.d(TAG, "destoryResource: free icon bitmap");
    }

    public void shrink() {
        shrinking = true;
    }

    public boolean isShrinking() {
        return shrinking;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // Once shrinking, the animation is dropped and the canvas is scaled by SCALE_SELECTED
        // about its centre instead. For a 200 by 200 canvas, the scale is 0.8 around (100, 100),
        // giving a 160 pixel image.
        if (shrinking) {
            clearAnimation();
            canvas.scale(SelectionAnimator.SCALE_SELECTED, SelectionAnimator.SCALE_SELECTED, w / 2,
                    h / 2);
        }
        super.onDraw(canvas);

        // The play icon is centred: in a 200 pixel view, an icon 40 wide and 40 high is drawn at
        // (80, 80).
        if (mediaType == 4) {
            canvas.drawBitmap(playIcon, w / 2 - playIcon.getWidth() / 2, h / 2
                    - playIcon.getHeight() / 2, paint);
        }

        int offset = 0;

        // offset is the width the panorama icon occupies, so the phone icon is placed beside it
        // rather than on top of it.
        if (is360) {
            offset = panoramaIcon.getWidth() + PADDING;
        }

        // In the left layout, the panorama sits at PADDING and the phone at offset + PADDING. With
        // PADDING 8 and a 32 pixel panorama, the phone starts at 48.
        if (leftAligned) {
            if (is360) {
                canvas.drawBitmap(panoramaIcon, PADDING, PADDING, paint);
            }
            if (isDownloaded) {
                canvas.drawBitmap(phoneIcon, offset + PADDING, PADDING, paint);
            }
        } else {
            // The right layout mirrors this from the right edge. In a 200 pixel view with PADDING
            // 8 and 32 pixel icons, the panorama starts at 160 and the phone at 200 - 40 - 32 - 8
            // = 120.
            if (is360) {
                canvas.drawBitmap(panoramaIcon, w - panoramaIcon.getWidth() - PADDING, PADDING,
                        paint);
            }
            if (isDownloaded) {
                canvas.drawBitmap(phoneIcon, w - offset - phoneIcon.getWidth() - PADDING, PADDING,
                        paint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, so the view is square whatever height the parent
        // offered.
        this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setIs360(boolean is360) {
        this.is360 = is360;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;

    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setSelection(boolean selected) {
        this.selected = selected;
        // Deselecting clears the shrink flag so the next draw is full size. Selecting does not set
        // the flag; shrink does that.
        if (!this.selected) {
            shrinking = false;
        }
    }
}
