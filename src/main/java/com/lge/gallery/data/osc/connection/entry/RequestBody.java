/*
 * Base for request bodies; every subclass gets a public acceptProperty field that starts as null.
 */
package com.lge.gallery.data.osc.connection.entry;

public abstract class RequestBody {
	public String acceptProperty = null;

	public RequestBody() {
		super();
	}
}
