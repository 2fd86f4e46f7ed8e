/*
 * Reply to an options query, with the Options object nested one level down inside Results.
 */
package com.lge.gallery.data.osc.connection.entry;

public class GetOptionsResponseBody extends CommandsResponseBody {

	private Results results;

	public Results getResults() {
		return results;
	}

	public void setResults(Results results) {
		this.results = results;
	}

	/**
	 * This is an inner class, not a static one, so each Results instance belongs to an enclosing
	 * GetOptionsResponseBody.
	 */
	public class Results {
		private Options options;

		public Options getOptions() {
			return options;
		}

		public void setOptions(Options options) {
			this.options = options;
		}
	}
}
