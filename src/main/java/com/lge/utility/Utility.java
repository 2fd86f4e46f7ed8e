/*
 * Static debug and file helpers: logging gated by mEnableLog, appending raw byte or int buffers to
 * a file, converting between ints and 4-byte little-endian arrays, and reporting a file's size and
 * the free space where it lives. The int[] dump packs each value into four bytes and then hands
 * them to the byte[] dump, which does the actual append. Both dumps do nothing unless mEnableDump
 * is set.
 */
package com.lge.utility;

import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * LGStitching utility functions package
 */
public class Utility
{
	private static final String TAG = "LGStitching";
	
	private static final boolean mEnableLog = true;		//to print debug info
	/**
	 * Gates both DumpToFile overloads; while false they return without allocating buffers or
	 * touching the filesystem.
	 */
	private static boolean mEnableDump = false;			//to enable debug dump to file

	public static void LogLGStitch(String tag, String message)
	{
		if (mEnableLog)
		{
			Log.d(tag, message);
		}
	}

	public static void DumpToFile(String fileName, byte[] buffer)
	{
		if (mEnableDump )
		{
			File file = new File(fileName);
			if (file != null)
			{
				// A failure to create the file is only printed; the append open below still
				// decides whether anything gets written.
				if (!file.exists())
				{		
					Log.i("DumpToFile", "file not exist");
					try
					{
						file.createNewFile();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}			
				}
				
				FileOutputStream outputStream = null;
				try
				{
					// Append mode, so repeated dumps to the same name accumulate instead of
					// overwriting earlier data.
					outputStream = new FileOutputStream(file, true);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				// If the open failed, nothing is written and the caller never learns of it.
				if (outputStream != null)
				{
					try
					{
						Log.i("DumpToFile", "wriet buffer to file:"+ fileName);
						outputStream.write(buffer);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					// Flush and close have separate try blocks so that a failed write still
					// reaches close and the stream is released.
					try
					{
						outputStream.flush();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					try
					{
						outputStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	/*
	 * append an int pixel buffer to a file as bytes
	 */
	public static void DumpToFile(String fileName, int[] buffer)
	{
		if (mEnableDump)
		{
			// Four bytes per int, little-endian: 0x11223344 becomes 44 33 22 11. The arithmetic
			// shift sign-extends when the top byte is 0x80 or more, but the byte cast keeps only
			// the low 8 bits, so the stored byte is unaffected.
			byte[] tempBuffer = new byte[buffer.length * 4];
			int temp;
			for (int i = 0; i < buffer.length; i++)
			{
				// write each ARGB pixel as B, G, R, A bytes
				temp = (buffer[i] & 0xFF000000) >> 24;
				tempBuffer[i * 4 + 3] = (byte) temp;
				temp = (buffer[i] & 0x00FF0000) >> 16;
				tempBuffer[i * 4 + 2] = (byte) temp;
				temp = (buffer[i] & 0x0000FF00) >> 8;
				tempBuffer[i * 4 + 1] = (byte) temp;
				temp = (buffer[i] & 0x000000FF) >> 0;
				tempBuffer[i * 4 + 0] = (byte) temp;
			}
			
			DumpToFile(fileName, tempBuffer);
		}
	}

	/**
	 * Little-endian split and the inverse of bytesToInt: 0x01020304 gives {0x04, 0x03, 0x02,
	 * 0x01}.
	 */
	public static byte[] intToBytes(int res)
	{
		byte[] targets = new byte[4];

		targets[3] = (byte) (res >> 24 & 0xff);
		targets[2] = (byte) (res >> 16 & 0xff);
		targets[1] = (byte) (res >> 8 & 0xff);
		targets[0] = (byte) (res & 0xff);
		return targets;
	}

	public static int bytesToInt(byte[] ary, int offset)
	{
		// Reads ary[offset..offset+3] as little-endian and needs offset+3 within the array. The
		// masks remove the sign extension Java applies to bytes of 0x80 or more, so
		// {0x04,0x03,0x02,0x01} gives 0x01020304.
		return ((ary[offset] & 0xFF) | ((ary[offset + 1] << 8) & 0xFF00) | ((ary[offset + 2] << 16) & 0xFF0000) | ((ary[offset + 3] << 24) & 0xFF000000));
	}
	
	public static int bytesToIntReverseColor(byte[] ary, int offset)
	{
		// Like bytesToInt, but bytes 0 and 2 are swapped, so R,G,B,A bytes become an ARGB int:
		// {0x10,0x20,0x30,0x40} gives 0x40102030.
		return ((ary[offset+2] & 0xFF) | ((ary[offset + 1] << 8) & 0xFF00) | ((ary[offset + 0] << 16) & 0xFF0000) | ((ary[offset + 3] << 24) & 0xFF000000));
	}
	
	public static long getFileDirectoryAailableSize(String path)
	{
		long availableSpaces = -1;
		Log.d(TAG, " Utility::getFileDirectoryAailableSize() in");
		File file = new File(path);
		if (file != null)
		{
			// Measures the filesystem of the parent directory, so the path may name a file that
			// does not exist yet.
			StatFs statFs = new StatFs(file.getParent());;  //get whole directory available space size
			if (statFs != null)
			{
					long blockSize = statFs.getBlockSize();  
		            long blockCount = statFs.getBlockCount();  
		            long availCount = statFs.getAvailableBlocks();
		            Log.d(TAG, "block size:" + blockSize + ",block number:" + blockCount + ",total space size:" + blockCount * blockSize / 1024 + "KB");
		            Log.d(TAG, "available block number：" + availCount + ",available space size:" + availCount *blockSize / 1024 + "KB");
		            // Free bytes equal available blocks times block size, computed in long: 1000
		            // blocks of 4096 bytes give 4,096,000.
		            availableSpaces = availCount * blockSize;
			}
		}
		return availableSpaces;
	}

	public static long getFileCurrentSize(String path)
	{
		long fileSize = 0;
		Log.d(TAG, " Utility::getFileCurrentSize() in");
		File file = new File(path);
		if (file != null)
		{
			 // File.length() yields 0 for a missing file, so callers cannot tell an empty file
			 // from an absent one.
			 fileSize = file.length();
             Log.d(TAG, "current file size:" + fileSize / 1024 + "KB");
		}
		return fileSize;
	}

}
