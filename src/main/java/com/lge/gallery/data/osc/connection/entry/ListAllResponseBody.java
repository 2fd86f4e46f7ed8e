/*
 * Reply to a listing request: Results holds a list of Entry objects, a total count and a
 * continuation token, all filled through setters.
 */
package com.lge.gallery.data.osc.connection.entry;

import java.util.List;

public class ListAllResponseBody extends CommandsResponseBody {

	private Results results;

	public Results getResults() {
		return results;
	}

	public void setResults(Results results) {
		this.results = results;
	}

	public class Results {
		private String continuationToken;
		/**
		 * Stays null, not an empty list, when never set, so it must be checked before iterating.
		 */
		private List<Entry> entries;
		/**
		 * Kept apart from the size of entries; nothing here keeps the two in step.
		 */
		private int totalEntries;
		
		public String getContinuationToken() {
			return continuationToken;
		}
		public List<Entry> getEntries() {
			return entries;
		}
		public int getTotalEntries() {
			return totalEntries;
		}
		public void setContinuationToken(String continuationToken) {
			this.continuationToken = continuationToken;
		}
		public void setEntries(List<Entry> entries) {
			this.entries = entries;
		}
		public void setTotalEntries(int totalEntries) {
			this.totalEntries = totalEntries;
		}
		
	}

}
