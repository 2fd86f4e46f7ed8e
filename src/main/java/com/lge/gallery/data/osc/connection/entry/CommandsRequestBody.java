/*
 * Carries one command's name and parameters, set once in the constructor and read back through
 * getters; neither value is checked here.
 */
package com.lge.gallery.data.osc.connection.entry;

/** Body of POST /osc/commands/execute: {"name": ..., "parameters": {...}}. */
public class CommandsRequestBody extends RequestBody {
	private String name;
	private Parameters parameters;

	public CommandsRequestBody(String name, Parameters parameters) {
		super();
		this.name = name;
		this.parameters = parameters;
	}

	public String getName() {
		return name;
	}

	public Parameters getParameters() {
		return parameters;
	}
}
