/*
 * Decodes image bytes on a background thread at reduced size, then rotates and optionally mirrors
 * the result. On the UI thread it stores the bitmap in PreviewAnimator's previewBitmap;
 * doInBackground and onPostExecute only delegate to decode and applyBitmap.
 */
package com.lge.camera.manual;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

class BitmapDecodeTask extends AsyncTask<Void, Void, Bitmap> {

    final PreviewAnimator controller;

    private final byte[] data;
    private int rotation = 0;
    private boolean mirror;

    public BitmapDecodeTask(PreviewAnimator controller, byte[] data, int rotation, boolean mirror) {
        super();

        this.controller = controller;
        this.data = data;
        this.rotation = rotation;
        this.mirror = mirror;
    }

    protected Bitmap decode(Void... params) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 keeps one pixel in four along each axis, so a 4000x3000 image decodes to
        // 1000x750.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (rotation != 0 || mirror) {
            final Matrix matrix = new Matrix();
            // Rotation happens first and the mirror after it, so the flip is across the already
            // rotated image's vertical axis.
            matrix.preRotate(rotation);
            if (mirror) {
                matrix.postScale(-1f, 1f);
            }
            // A rotation of 90 swaps the width and height, so 1000x750 becomes 750x1000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        return bitmap;
    }

    protected void applyBitmap(Bitmap bitmap) {
        controller.previewBitmap = bitmap;
    }

    // AsyncTask
    @Override
    protected Bitmap doInBackground(Void... params) {
        return decode(params);
    }

    // AsyncTask
    @Override
    protected void onPostExecute(Bitmap result) {
        applyBitmap(result);
    }
}
