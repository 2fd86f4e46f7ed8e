/*
 * Request parameters naming one file by its URI; the constructor goes through setFileUri, so
 * changing that setter also changes construction.
 */
package com.lge.gallery.data.osc.connection.entry;

public class FileUriParameters extends Parameters {

	private String fileUri;

	public FileUriParameters(String fileUri) {
		super();
		setFileUri(fileUri);
	}

	public String getFileUri() {
		return fileUri;
	}

	public void setFileUri(String fileUri) {
		this.fileUri = fileUri;
	}
}
