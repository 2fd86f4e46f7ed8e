package com.lge.gallery.data.osc.connection.entry;

/** Parameters of camera.delete: the URLs of the files to delete. */
public class DeleteParameters extends Parameters {
	private String[] fileUrls;

	public DeleteParameters(String[] fileUrls) {
		super();
		this.fileUrls = fileUrls;
	}

	public String[] getFileUrls() {
		return fileUrls;
	}
}
