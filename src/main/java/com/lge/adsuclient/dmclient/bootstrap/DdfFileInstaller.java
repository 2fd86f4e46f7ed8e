package com.lge.adsuclient.dmclient.bootstrap;

import android.content.Context;
import android.util.Log;

import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * DdfFileInstaller to read local ddf file and copy it to the FOTA directory.
 * 
 */
public class DdfFileInstaller {

	private static String logTag = DdfFileInstaller.class.getSimpleName();

	Context context;

	public

			DdfFileInstaller(Context context) {
		this.context = context;
	}

	/**
	 * This method read file from assets file.
	 * 
	 * @param fileName
	 *            The file name of ddf xml file
	 * @return <code>InputStream</code>
	 */
	private InputStream openAsset(String fileName) {
		InputStream in = null;
		try {
			String[] sFileNameArray = context.getAssets().list("");
			for (String name : sFileNameArray) {
				if (name.equalsIgnoreCase(fileName))
					in = context.getAssets().open(fileName);
			}
		} catch (Exception e) {
			Logger.log(logTag, Log.DEBUG,
					"Exception in readFileFromAssets()" + e.getMessage());
		}
		return in;
	}

	/**
	 * This method copies ddf file to the FOTA directory.
	 * 
	 * @param ddfFileInputStream
	 *            The <code>InputStream</code> returned by openAsset
	 * @param Filename
	 *            The file name of ddf xml file
	 */
	private void copyToFile(InputStream ddfFileInputStream, String Filename) {
		OutputStream out = null;
		final String dirPath = AppContext.getFotaDirPath();
		File ddfFile = new File(dirPath + Filename);
		File dirF = new File(dirPath);

		try {
			if (!dirF.exists()) {
				dirF.mkdir();
			}
			ddfFile.createNewFile();
			if (!ddfFile.exists()) {
				return;
			}
			final byte[] buffer = new byte[124 * 1024];
			out = new FileOutputStream(ddfFile);
			int readCount;
			while (-1 != (readCount = ddfFileInputStream.read(buffer))) {
				out.write(buffer, 0, readCount);
			}
		} catch (IOException e) {
			Logger.log(logTag, Log.DEBUG,
					"Exception : IOException. Message is " + e.getMessage());
			ddfFile.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ioe) {
					Logger.log(logTag, Log.DEBUG, "Exception : IOException");
				}
			}
		}
	}

	public void install() {
		final String DDF_FILE_NAME = "DDF_12.xml";
		final String DDF_NODE_DATA = "DDF_12.dat";

		final File file = new File(AppContext.getFotaDirPath() + DDF_NODE_DATA);
		if (file.exists()) {
			file.delete();
		}

		InputStream ddfFileInputStream = null;
		ddfFileInputStream = openAsset(DDF_FILE_NAME);

		if (ddfFileInputStream != null) {
			try {
				copyToFile(ddfFileInputStream, DDF_FILE_NAME);
			} finally {
				try {
					ddfFileInputStream.close();
				} catch (IOException ioe) {
					Logger.log(logTag, Log.DEBUG, "Exception : IOException");
				}
			}
		}
	}

	/**
	 * Removes the ddf data file.
	 */
	public void removeDatFile() {
		final String DDF_NODE_DATA = "DDF_12.dat";

		final File file = new File(AppContext.getFotaDirPath() + DDF_NODE_DATA);
		if (file != null) {
			if (file.exists()) {
				file.delete();
			}
		}
	}

}
