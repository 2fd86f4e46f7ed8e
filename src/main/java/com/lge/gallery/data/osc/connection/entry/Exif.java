/*
 * Holds EXIF metadata for one image as read from JSON. Gson fills each field from the key named in
 * its SerializedName, so the Java field names and the accessor names such as getGPSLatitude play
 * no part in the mapping. Changing an annotation value changes which key is read. Numbers are
 * primitives, so a key missing from the JSON and a key sent as zero both read back as 0. Strings
 * and the date stay null when absent.
 */
package com.lge.gallery.data.osc.connection.entry;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Exif {
	/**
	 * Under the EXIF standard, ApertureValue, BrightnessValue, ExposureBiasValue and
	 * ShutterSpeedValue are APEX values, while FNumber and ExposureTime hold the plain f-ratio and
	 * seconds. Both forms are kept as sent and neither is converted into the other.
	 */
	@SerializedName("ApertureValue")
	private double apertureValue;
	@SerializedName("BrightnessValue")
	private double brightnessValue;
	@SerializedName("ColorSpace")
	private int colorSpace;
	@SerializedName("Compression")
	private int compression;
	@SerializedName("Copyright")
	private String copyright;
	/**
	 * Gson turns this key into a Date using the date format of the Gson instance doing the
	 * reading; a string that format cannot parse makes the whole read fail.
	 */
	@SerializedName("DateTime")
	private Date dateTime;
	@SerializedName("ExifVersion")
	private String exifVersion;
	@SerializedName("ExposureBiasValue")
	private double exposureBiasValue;
	@SerializedName("ExposureProgram")
	private int exposureProgram;
	@SerializedName("ExposureTime")
	private double exposureTime;
	/**
	 * The field is named fNumber with a lower-case f, while its accessors are getFNumber and
	 * setFNumber.
	 */
	@SerializedName("FNumber")
	private double fNumber;
	/**
	 * Kept as the raw EXIF flash bit field, with no flags split out.
	 */
	@SerializedName("Flash")
	private int flash;
	@SerializedName("FocalLength")
	private double focalLength;
	/**
	 * Latitude and longitude are each kept apart from their Ref string and nothing here applies
	 * the reference, so a reader must take the hemisphere from gpsLatitudeRef and gpsLongitudeRef
	 * itself.
	 */
	@SerializedName("GPSLatitude")
	private double gpsLatitude;
	@SerializedName("GPSLatitudeRef")
	private String gpsLatitudeRef;
	@SerializedName("GPSLongitude")
	private double gpsLongitude;
	@SerializedName("GPSLongitudeRef")
	private String gpsLongitudeRef;
	@SerializedName("GPSProcessingMethod")
	private String gpsProcessingMethod;
	@SerializedName("ISOSpeedRatings")
	private int isoSpeedRatings;
	@SerializedName("ImageDescription")
	private String imageDescription;
	/**
	 * Under EXIF, ImageLength is the image height in pixels and pairs with ImageWidth.
	 */
	@SerializedName("ImageLength")
	private int imageLength;
	@SerializedName("ImageWidth")
	private int imageWidth;
	@SerializedName("Make")
	private String make;
	/**
	 * Kept as a plain string; nothing here parses its contents.
	 */
	@SerializedName("MakerNote")
	private String makerNote;
	@SerializedName("Model")
	private String model;
	/**
	 * EXIF defines orientation codes 1 to 8, so a value of 0 here means the key was missing or was
	 * sent as zero.
	 */
	@SerializedName("Orientation")
	private int orientation;
	@SerializedName("ShutterSpeedValue")
	private double shutterSpeedValue;
	@SerializedName("Software")
	private String software;
	@SerializedName("WhiteBalance")
	private int whiteBalance;

	public double getApertureValue() {
		return apertureValue;
	}

	public double getBrightnessValue() {
		return brightnessValue;
	}

	public int getColorSpace() {
		return colorSpace;
	}

	public int getCompression() {
		return compression;
	}

	public String getCopyright() {
		return copyright;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public String getExifVersion() {
		return exifVersion;
	}

	public double getExposureBiasValue() {
		return exposureBiasValue;
	}

	public int getExposureProgram() {
		return exposureProgram;
	}

	public double getExposureTime() {
		return exposureTime;
	}

	public double getFNumber() {
		return fNumber;
	}

	public int getFlash() {
		return flash;
	}

	public double getFocalLength() {
		return focalLength;
	}

	public double getGPSLatitude() {
		return gpsLatitude;
	}

	public String getGPSLatitudeRef() {
		return gpsLatitudeRef;
	}

	public double getGPSLongitude() {
		return gpsLongitude;
	}

	public String getGPSLongitudeRef() {
		return gpsLongitudeRef;
	}

	public String getGPSProcessingMethod() {
		return gpsProcessingMethod;
	}

	public int getISOSpeedRatings() {
		return isoSpeedRatings;
	}

	public String getImageDescription() {
		return imageDescription;
	}

	public int getImageLength() {
		return imageLength;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public String getMake() {
		return make;
	}

	public String getMakerNote() {
		return makerNote;
	}

	public String getModel() {
		return model;
	}

	public int getOrientation() {
		return orientation;
	}

	public double getShutterSpeedValue() {
		return shutterSpeedValue;
	}

	public String getSoftware() {
		return software;
	}

	public int getWhiteBalance() {
		return whiteBalance;
	}

	public void setApertureValue(double apertureValue) {
		this.apertureValue = apertureValue;
	}

	public void setBrightnessValue(double brightnessValue) {
		this.brightnessValue = brightnessValue;
	}

	public void setColorSpace(int colorSpace) {
		this.colorSpace = colorSpace;
	}

	public void setCompression(int compression) {
		this.compression = compression;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setExifVersion(String exifVersion) {
		this.exifVersion = exifVersion;
	}

	public void setExposureBiasValue(double exposureBiasValue) {
		this.exposureBiasValue = exposureBiasValue;
	}

	public void setExposureProgram(int exposureProgram) {
		this.exposureProgram = exposureProgram;
	}

	public void setExposureTime(double exposureTime) {
		this.exposureTime = exposureTime;
	}

	public void setFNumber(double fNumber) {
		this.fNumber = fNumber;
	}

	public void setFlash(int flash) {
		this.flash = flash;
	}

	public void setFocalLength(double focalLength) {
		this.focalLength = focalLength;
	}

	public void setGPSLatitude(double gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}

	public void setGPSLatitudeRef(String gpsLatitudeRef) {
		this.gpsLatitudeRef = gpsLatitudeRef;
	}

	public void setGPSLongitude(double gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}

	public void setGPSLongitudeRef(String gpsLongitudeRef) {
		this.gpsLongitudeRef = gpsLongitudeRef;
	}

	public void setGPSProcessingMethod(String gpsProcessingMethod) {
		this.gpsProcessingMethod = gpsProcessingMethod;
	}

	public void setISOSpeedRatings(int isoSpeedRatings) {
		this.isoSpeedRatings = isoSpeedRatings;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	public void setImageLength(int imageLength) {
		this.imageLength = imageLength;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public void setMakerNote(String makerNote) {
		this.makerNote = makerNote;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setShutterSpeedValue(double shutterSpeedValue) {
		this.shutterSpeedValue = shutterSpeedValue;
	}

	public void setSoftware(String software) {
		this.software = software;
	}

	public void setWhiteBalance(int whiteBalance) {
		this.whiteBalance = whiteBalance;
	}
}
