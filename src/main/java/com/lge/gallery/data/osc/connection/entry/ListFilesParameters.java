/*
 * Holds the options for one file-listing request: how many entries to ask for, where to continue
 * (a continuation token or a start offset), a file type filter and a thumbnail size limit. The
 * constructor sets only the entry count, and callers add the rest through the setters. Fields
 * inherited from Parameters are not touched here.
 */
package com.lge.gallery.data.osc.connection.entry;

public class ListFilesParameters extends Parameters {
	private String continuationToken;
	
	private int entryCount;

	/**
	 * Defaults to FILE_TYPE_ALL, so no filter applies unless setFileType is called; the setter
	 * stores any string, not only the three constants.
	 */
	private String fileType = FILE_TYPE_ALL;

	/**
	 * Stays 0 until setMaxThumbSize is called.
	 */
	private int maxThumbSize = 0;

	public static final String FILE_TYPE_IMAGE = "image";

	public static final String FILE_TYPE_VIDEO = "video";

	public static final String FILE_TYPE_ALL = "all";

	public ListFilesParameters(int entryCount) {
		this.entryCount = entryCount;
	}

	public String getContinuationToken() {
		return continuationToken;
	}

	public int getEntryCount() {
		return entryCount;
	}

	public String getFileType() {
		return fileType;
	}

	public int getMaxThumbSize() {
		return maxThumbSize;
	}

	public int getStartOffset() {
		return _startOffset;
	}

	public void setContinuationToken(String continuationToken) {
		this.continuationToken = continuationToken;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setMaxThumbSize(int maxThumbSize) {
		this.maxThumbSize = maxThumbSize;
	}

	public void setStartOffset(int startOffset) {
		_startOffset = startOffset;
	}

	private int _startOffset;
}
