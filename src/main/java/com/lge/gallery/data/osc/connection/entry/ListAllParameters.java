/*
 * Parameters for listing entries. The entry count is given at construction, and by default detail
 * is on, thumbnails are off and sorting is newest first. Paging uses startOffset and
 * continuationToken, which start at 0 and null.
 */
package com.lge.gallery.data.osc.connection.entry;

public class ListAllParameters extends Parameters {

	public static final String SORT_NEWEST = "newest";
	public static final String SORT_OLDEST = "oldest";

	private boolean detail = true;
	private int entryCount;
	private boolean includeThumb = false;
	private String sort = SORT_NEWEST;
	private int startOffset;
	/**
	 * Null until set; ListAllResponseBody.Results carries a field of the same name.
	 */
	private String continuationToken;

	public ListAllParameters(int entryCount) {
		super();
		// Stored as given; zero or negative counts are not rejected here.
		this.entryCount = entryCount;
	}

	public String getContinuationToken() {
		return continuationToken;
	}

	public boolean getDetail() {
		return detail;
	}

	public int getEntryCount() {
		return entryCount;
	}

	public boolean getIncludeThumb() {
		return includeThumb;
	}

	public String getSort() {
		return sort;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public void setContinuationToken(String continuationToken) {
		this.continuationToken = continuationToken;
	}

	public void setDetail(boolean detail) {
		this.detail = detail;
	}

	public void setEntryCount(int entryCount) {
		this.entryCount = entryCount;
	}

	public void setIncludeThumb(boolean includeThumb) {
		this.includeThumb = includeThumb;
	}

	/**
	 * Any string is stored; nothing here limits it to SORT_NEWEST or SORT_OLDEST.
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

}
