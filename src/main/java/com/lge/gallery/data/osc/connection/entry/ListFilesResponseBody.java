/*
 * Carries the result of a file-listing command: a Results object with one page of FileEntry items,
 * the total entry count and a continuation token for fetching the next page.
 */
package com.lge.gallery.data.osc.connection.entry;

import java.util.List;

public class ListFilesResponseBody extends CommandsResponseBody {
	private Results results;

	public Results getResults() {
		return results;
	}

	public void setResults(Results results) {
		this.results = results;
	}

	/**
	 * Inner (non-static) class, so each Results instance belongs to an enclosing
	 * ListFilesResponseBody; the setters keep the list reference as given, with no copy.
	 */
	public class Results {
		private List<FileEntry> entries;

		private String continuationToken;

		private int totalEntries;

		public String getContinuationToken() {
			return continuationToken;
		}

		public List<FileEntry> getEntries() {
			return entries;
		}

		public int getTotalEntries() {
			return totalEntries;
		}

		public void setContinuationToken(String continuationToken) {
			this.continuationToken = continuationToken;
		}

		public void setEntries(List<FileEntry> entries) {
			this.entries = entries;
		}

		public void setTotalEntries(int totalEntries) {
			this.totalEntries = totalEntries;
		}
	}
}
