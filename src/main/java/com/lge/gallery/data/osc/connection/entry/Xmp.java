/*
 * Holds panorama XMP values, mapped by Gson from JSON keys that start with a capital letter. Every
 * value is kept as a String, including pixel counts and degrees, and the class does no parsing or
 * checking. Callers read and write the fields only through the plain getters and setters.
 */
package com.lge.gallery.data.osc.connection.entry;

import com.google.gson.annotations.SerializedName;

public class Xmp {
	/**
	 * Each SerializedName gives the exact JSON key Gson reads and writes for the field below it.
	 * Renaming the Java field does not change the wire format, but changing the annotation value
	 * does.
	 */
	@SerializedName("CroppedAreaImageHeightPixels")
	private String croppedAreaImageHeightPixels;
	@SerializedName("CroppedAreaImageWidthPixels")
	private String croppedAreaImageWidthPixels;
	@SerializedName("CroppedAreaLeftPixels")
	private String croppedAreaLeftPixels;
	@SerializedName("CroppedAreaTopPixels")
	private String croppedAreaTopPixels;
	@SerializedName("FullPanoHeightPixels")
	private String fullPanoHeightPixels;
	@SerializedName("FullPanoWidthPixels")
	private String fullPanoWidthPixels;
	@SerializedName("PoseHeadingDegrees")
	private String poseHeadingDegrees;
	@SerializedName("ProjectionType")
	private String projectionType;

	/**
	 * Kept as a String like the other fields, so a true or false value arrives as text and is not
	 * converted to a boolean.
	 */
	@SerializedName("UsePanoramaViewer")
	private String usePanoramaViewer;

	/**
	 * The getters return the raw strings. A key absent from the JSON leaves its field null, so
	 * numeric use needs a null check and parsing by the caller.
	 */
	public String getCroppedAreaImageHeightPixels() {
		return croppedAreaImageHeightPixels;
	}

	public String getCroppedAreaImageWidthPixels() {
		return croppedAreaImageWidthPixels;
	}

	public String getCroppedAreaLeftPixels() {
		return croppedAreaLeftPixels;
	}

	public String getCroppedAreaTopPixels() {
		return croppedAreaTopPixels;
	}

	public String getFullPanoHeightPixels() {
		return fullPanoHeightPixels;
	}

	public String getFullPanoWidthPixels() {
		return fullPanoWidthPixels;
	}

	public String getPoseHeadingDegrees() {
		return poseHeadingDegrees;
	}

	public String getProjectionType() {
		return projectionType;
	}

	public String getUsePanoramaViewer() {
		return usePanoramaViewer;
	}

	/**
	 * The setters store the string as given, with no format or range check.
	 */
	public void setCroppedAreaImageHeightPixels(String croppedAreaImageHeightPixels) {
		this.croppedAreaImageHeightPixels = croppedAreaImageHeightPixels;
	}

	public void setCroppedAreaImageWidthPixels(String croppedAreaImageWidthPixels) {
		this.croppedAreaImageWidthPixels = croppedAreaImageWidthPixels;
	}

	public void setCroppedAreaLeftPixels(String croppedAreaLeftPixels) {
		this.croppedAreaLeftPixels = croppedAreaLeftPixels;
	}

	public void setCroppedAreaTopPixels(String croppedAreaTopPixels) {
		this.croppedAreaTopPixels = croppedAreaTopPixels;
	}

	public void setFullPanoHeightPixels(String fullPanoHeightPixels) {
		this.fullPanoHeightPixels = fullPanoHeightPixels;
	}

	public void setFullPanoWidthPixels(String fullPanoWidthPixels) {
		this.fullPanoWidthPixels = fullPanoWidthPixels;
	}

	public void setPoseHeadingDegrees(String poseHeadingDegrees) {
		this.poseHeadingDegrees = poseHeadingDegrees;
	}

	public void setProjectionType(String projectionType) {
		this.projectionType = projectionType;
	}

	public void setUsePanoramaViewer(String usePanoramaViewer) {
		this.usePanoramaViewer = usePanoramaViewer;
	}
}
