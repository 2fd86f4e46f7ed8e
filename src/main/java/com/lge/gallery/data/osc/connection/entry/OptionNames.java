/*
 * A set of option names built by chaining; supportedStorage adds its key and returns the same set,
 * so a second call leaves one entry.
 */
package com.lge.gallery.data.osc.connection.entry;

import java.util.HashSet;

public class OptionNames extends HashSet<String> {

	public OptionNames supportedStorage() {
		add("_supportedStorage");
		return this;
	};
}
