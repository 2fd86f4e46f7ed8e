/*
 * A placeholder decoder whose methods mirror BitmapFactory's static decode signatures but never
 * decode anything. Each full-argument overload returns null, and the shorter stream, file and
 * byte-array overloads delegate to those overloads with null padding and options. Callers must
 * treat every result as a failed decode.
 */
package com.lge.gallery.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;
import java.io.InputStream;

public class StubBitmapDecoder {
    public StubBitmapDecoder() {
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd) {
        return null;
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
        return null;
    }

    public static Bitmap decodeStream(InputStream is) {
        return StubBitmapDecoder.decodeStream(is, null, null);
    }

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        return null;
    }

    public static Bitmap decodeFile(String pathName) {
        return StubBitmapDecoder.decodeFile(pathName, null);
    }

    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        return null;
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return StubBitmapDecoder.decodeByteArray(data, offset, length, null);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
        return null;
    }
}
