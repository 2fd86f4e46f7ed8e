package com.lge.gallery.data.osc.connection.entry;

/** Base of the "parameters" object of a camera command. */
public class Parameters {
	public Parameters() {
		super();
	}
}
