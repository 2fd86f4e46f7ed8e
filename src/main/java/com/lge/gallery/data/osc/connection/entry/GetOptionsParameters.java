/*
 * Parameters for an options query; they start with a fresh OptionNames, so getOptionNames is
 * non-null unless setOptionNames replaces it with null.
 */
package com.lge.gallery.data.osc.connection.entry;

public class GetOptionsParameters extends Parameters {

	private OptionNames optionNames;

	public GetOptionsParameters() {
		super();
		optionNames = new OptionNames();
	}

	public OptionNames getOptionNames() {
		return optionNames;
	}

	public void setOptionNames(OptionNames optionNames) {
		this.optionNames = optionNames;
	}
}
