package com.lge.gallery.data.osc.connection.entry;

/** Parameters of camera.getMetadata that ask for the extended (XMP) metadata too. */
public class GetMetadataParameters extends FileUriParameters {
	private boolean _extended = true;

	public GetMetadataParameters(String fileUri) {
		super(fileUri);
	}
}
