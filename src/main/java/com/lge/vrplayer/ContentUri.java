package com.lge.vrplayer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;

import com.lge.vrplayer.util.VLog;

public class ContentUri
{
	private static final String TAG = "ContentUri";

	private static final String VIDEO_URI = "content://media";

	private Context mContext;
	private Uri mContentUri;
	private String mContentPath;

	public ContentUri(Context c, Uri uri)
	{
		mContext = c;
		mContentUri = uri;

		VLog.d(TAG, "ContentUri : " + mContentUri);
	}

	public Uri getContentUri()
	{
		return mContentUri;
	}

	public String getContentPath()
	{
		// Only a non-null path is cached; a URI that resolves to null is looked up again on every
		// call.
		if (mContentPath == null)
		{
			mContentPath = getFilePath(mContentUri);
		}

		VLog.d(TAG, "mContentPath : " + mContentPath);

		return mContentPath;
	}

	private String getFilePath(Uri uri)
	{
		String filePath = null;
		if (uri != null)
		{
			if ("file".equalsIgnoreCase(uri.getScheme()))
			{
				filePath = uri.getPath();
			}
			else if (uri.toString().startsWith(VIDEO_URI))
			{
				filePath = getFilePathFromUri(uri);
			}
		}

		return filePath;
	}

	private String getFilePathFromUri(Uri uri)
	{
		String[] columns = {MediaStore.Video.Media.DATA};
		Cursor cursor = null;
		String path = null;
		try
		{
			cursor = mContext.getContentResolver().query(uri, columns, null, null, null);
			// Only the first row is read; an empty cursor, a missing column or an SQLiteException
			// all leave path null, and finally closes the cursor in each case.
			if (cursor != null && cursor.moveToFirst())
			{
				int nIdx = cursor.getColumnIndex(columns[0]);
				if (nIdx != -1)
				{
					path = cursor.getString(nIdx);
				}
			}
		}
		catch (SQLiteException sqle)
		{
			sqle.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return path;
	}
}
