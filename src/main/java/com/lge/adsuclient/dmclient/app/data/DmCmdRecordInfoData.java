/*
 * Plain holder with public mutable fields and no methods; callers set and read them directly, and
 * nothing here fills or checks them.
 */
package com.lge.adsuclient.dmclient.app.data;

public class DmCmdRecordInfoData {
	public int mENode;
	public int mFormat;
	public String mMIMEType;
	public String mDeleteAddScenerio;
	public long mDataLength;
	public long mMetaSize;
	public String mMoreData;
	public String mAucData;
	public String mCorrelator;
	public String mURI;
	public String mAccessType;
	public int mProperty;
	public boolean mAutomicFlag;
}
