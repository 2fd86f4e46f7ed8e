/*
 * Parameters for fetching one image by URI; type defaults to TYPE_FULL and maxSize to 0 until the
 * setters change them.
 */
package com.lge.gallery.data.osc.connection.entry;

public class GetImageParameters extends Parameters {

	public static final String TYPE_FULL = "full";
	public static final String TYPE_THUMB = "thumb";

	private int maxSize = 0;
	private String type = TYPE_FULL;
	private String fileUri;

	public GetImageParameters(String fileUri) {
		super();
		this.fileUri = fileUri;
	}

	public String getFileUri() {
		return fileUri;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public String getType() {
		return type;
	}

	public void setFileUri(String fileUri) {
		this.fileUri = fileUri;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Any string is stored; nothing here limits it to TYPE_FULL or TYPE_THUMB.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
