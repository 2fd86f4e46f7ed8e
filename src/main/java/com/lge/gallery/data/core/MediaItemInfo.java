/*
 * Plain mutable holder of one item's file and store fields. makeKeyByMediaInfo reads only
 * mFilePath and mDateModifiedInSec.
 */
package com.lge.gallery.data.core;

public class MediaItemInfo {
    public String mFilePath;
    public int mId;
    public boolean mIsImage;
    public long mDateModifiedInSec;
    public long mDateTakenInMs;
    public int mRotation;
    public String mMimeType;
}
