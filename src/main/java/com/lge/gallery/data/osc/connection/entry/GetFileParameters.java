/*
 * Parameters for fetching one file by URL, with maxSize starting at 0 and changed only through
 * setMaxSize.
 */
package com.lge.gallery.data.osc.connection.entry;

public class GetFileParameters extends Parameters {

	private String fileUrl;
	private int maxSize = 0;

	public GetFileParameters(String origUri) {
		super();
		this.fileUrl = origUri;
		maxSize = 0;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setFileUrl(String origUri) {
		this.fileUrl = origUri;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
}
