package com.lge.adsuclient.util;

/**
 * Defines the tokens which is imported from the Logger class.
 * <br>
 * Those tokens are used for making Function/File Trace string.<br>
 */

final class TraceTokens {
	/** [ */
	static final String openBracket = "[";
	/** ] */
	static final String closeBracket = "] ";
	/** () */
	static final String parenSuffix = "()";
	/** Separater of trace prefex and string */
	static final String separator = ": ";

	/** Not instantiable. */
	private TraceTokens() {

	}
}
