/*
 * Decodes a GIF media item into an AnimatedImage on a background thread, then draws it frame by
 * frame through GL. doInBackground skips items over DECODE_BUFFER_BYTES, items whose network state
 * is not 0 and non-GIF types. On legacy platforms it buffers the whole stream into memory first.
 * onPostExecute prepares a downsampled RGB_565 bitmap and canvas and records the start time.
 * drawFrame then picks the frame from the elapsed time, wraps it in a temporary texture and draws
 * it into the given bounds. The stream being decoded is kept so that cancellation can close it.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.display.AnimatedImage;
import com.lge.gallery.display.MovieDecoder;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.texture.GLCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class GifDecodeTask extends AsyncTask<Context, Object, AnimatedImage> {

	/**
	 * Size limit passed to BitmapUtils.computeSampleSize when sizing the frame bitmap.
	 */
	private static final int MAX_SIZE = 640;
    final MediaItem item;
    final AbstractGifPlayer owner;
    private AnimatedImage movie;
    private Bitmap frame;
    private Canvas canvas;
    /**
     * uptimeMillis at load time; drawFrame measures the playback position from it.
     */
    private long startTime;
    /**
     * Kept so that cancelAndClose and onCancelled can close it.
     */
    private InputStream activeStream;

    GifDecodeTask(AbstractGifPlayer owner, MediaItem item) {
        this.owner = owner;
        this.item = item;
    }

    private AnimatedImage decodeGif(Context context, MediaItem mediaItem) {
        AnimatedImage decodedMovie = null;
        String mimeType = getMimeType(mediaItem);
        // getMimeType returns an empty string for anything but image/gif, so only GIFs are opened.
        if (!"".equals(mimeType)) {
            InputStream inputStream = null;
            try {
                if ("image/gif".equals(mimeType)) {
                    Uri uri = mediaItem.getItemUri();
                    inputStream = context.getContentResolver().openInputStream(uri);
                    inputStream = bufferStream(inputStream);
                }
                // Cancellation is checked both before and after the blocking decode, so a
                // cancelled task never stores a result.
                if ((inputStream != null) && (!isCancelled())) {
                    this.activeStream = inputStream;
                    inputStream.mark(0);
                    long decodeStart = SystemClock.uptimeMillis();
                    AnimatedImage result = MovieDecoder.decodeMovie(inputStream);
                    if ((result != null) && (!isCancelled())) {
                        Log.v("AnimatedGifPlayer", "decode " + "stream" + " : size = " + mediaItem.getSize() + ", elapsed = " + (SystemClock.uptimeMillis() - decodeStart) + " ms");
                        decodedMovie = result;
                    }
                }
            } catch (Throwable throwable) {
                Log.w("AnimatedGifPlayer", "fail to get movie :" + throwable.toString());
            } finally {
                // The stream is closed whether decoding succeeded, failed or returned null. Any
                // Throwable is only logged, and null is returned.
                GalleryUtils.closeSilently(inputStream);
            }
        }
        return decodedMovie;
    }

    // Reads the whole stream into memory on legacy platforms.
    private InputStream bufferStream(InputStream inputStream) {
        // On legacy platforms the whole content is copied into memory and the original stream is
        // closed. A read error keeps whatever bytes were read up to that point.
        if ((inputStream != null) && (AbstractGifPlayer.LEGACY_PLATFORM)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read < 0)
                        break;
                    outputStream.write(buffer, 0, read);
                }
            } catch (IOException exception) {
                Log.w("AnimatedGifPlayer", "fail to draw write", exception);
            }
            GalleryUtils.closeSilently(inputStream);
            inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        }
        return inputStream;
    }

    private boolean isOnWifi(MediaItem mediaItem) {
        return mediaItem.getNetworkState() == 0;
    }

    private String getMimeType(MediaItem mediaItem) {
        if (mediaItem == null)
            return "";
        if ("image/gif".equals(mediaItem.getMimeType()))
            return "image/gif";
        return "";
    }

    protected AnimatedImage decodeInBackground(Context[] contexts) {
        AnimatedImage decodedMovie = null;
        MediaItem mediaItem = this.item;
        if (mediaItem == null)
            return decodedMovie;
        // A positive DECODE_BUFFER_BYTES caps the item size; a value of 0 or less turns the limit
        // off.
        if ((AbstractGifPlayer.DECODE_BUFFER_BYTES > 0) && (mediaItem.getSize() > AbstractGifPlayer.DECODE_BUFFER_BYTES))
            return decodedMovie;
        Context context = contexts[0];
        // Decoding is skipped unless the item's network state is 0.
        if (!isOnWifi(mediaItem)) {
            Log.i("AnimatedGifPlayer", "prevent to play animated gif : non wifi network");
            return decodedMovie;
        }
        decodedMovie = decodeGif(context, mediaItem);
        return decodedMovie;
    }

    void cancelAndClose() {
        // Besides cancelling the task, also closes the active stream.
        cancel(true);
        GalleryUtils.closeSilently(this.activeStream);
    }

    void drawFrame(GLCanvas glCanvas, Rect bounds) {
        AnimatedImage currentMovie = this.movie;
        if ((currentMovie == null) || (isCancelled()))
            return;
        int duration = currentMovie.getDuration();
        if (duration <= 0)
            return;
        BitmapTexture texture = null;
        try {
            long now = SystemClock.uptimeMillis();
            // The cast applies to the elapsed time before the modulo, so playback loops. Example:
            // 2500 ms elapsed with a 1000 ms duration seeks to 500.
            currentMovie.seekTo((int) (now - this.startTime) % duration);
            // Fills the whole frame bitmap first, so nothing of the previous frame remains under
            // transparent areas.
            this.canvas.drawColor(-16777216);
            currentMovie.drawFrame(this.canvas, 0.0F, 0.0F);
            // A new texture wraps the shared frame on each call. It is recycled in finally, even
            // if drawing threw.
            texture = new BitmapTexture(this.frame);
            texture.draw(glCanvas, bounds.left, bounds.top, bounds.width(), bounds.height());
        } catch (Throwable throwable) {
            Log.w("AnimatedGifPlayer", "fail to draw agif : " + throwable.toString());
        } finally {
            if (texture != null)
                texture.recycle();
        }
        this.owner.onReset();
    }

    protected void onMovieLoaded(AnimatedImage loadedMovie) {
        if (loadedMovie == null)
            return;
        int duration = loadedMovie.getDuration();
        int width = loadedMovie.getWidth();
        int height = loadedMovie.getHeight();
        // A zero or negative duration or size leaves movie null, so drawFrame keeps returning
        // early.
        if ((duration <= 0) || (width <= 0) || (height <= 0))
            return;
        Log.i("AnimatedGifPlayer", "load animated gif : duration = " + duration);
        try {
            int sampleSize = BitmapUtils.computeSampleSize(width, height, MAX_SIZE);
            if (sampleSize <= 0)
                return;
            // Example: a 1280 by 960 movie with sample size 2 gives a 640 by 480 frame and a
            // canvas scale of 0.5, so the movie draws in its own coordinates.
            this.frame = Bitmap.createBitmap(width / sampleSize, height / sampleSize, Bitmap.Config.RGB_565);
            this.canvas = new Canvas(this.frame);
            float scale = 1.0F;
            if (width > 0)
                scale = (float) this.frame.getWidth() / width;
            this.canvas.scale(scale, scale);
            this.startTime = SystemClock.uptimeMillis();
            this.movie = loadedMovie;
            this.owner.onReset();
        } catch (Throwable throwable) {
            this.movie = null;
            if (this.frame != null)
                this.frame.recycle();
            this.frame = null;
            this.canvas = null;
            this.startTime = 0L;
            Log.w("AnimatedGifPlayer", "fail to load animated gif : " + throwable.toString());
        }
    }
    
    @Override
    protected AnimatedImage doInBackground(Context... params) {
        return decodeInBackground(params);
    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // frame may still be null if the task is cancelled before the movie loads.
        if (this.frame != null) {
            this.frame.recycle();
        }
        GalleryUtils.closeSilently(this.activeStream);
    }
    
	@Override
	protected void onPostExecute(AnimatedImage result) {
		onMovieLoaded(result);
	}
}
