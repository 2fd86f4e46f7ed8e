/*
 * Describes one file on the device, much like Entry but with a file URL, processed and 360 flags,
 * and no dateTime. getName fills a missing name from the last path segment of fileUrl and stores
 * it. getFileFormat reads through getName, so when no name was given the format also comes from
 * the URL. The extension lists give lower-case suffixes for image and video files.
 */
package com.lge.gallery.data.osc.connection.entry;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FileEntry {

	public static final String FILE_FORMAT_IMAGE = "JPG";
	public static final String FILE_FORMAT_VIDEO = "MP4";
	public static final String FILE_FORMAT_OTHER = "other";

	/**
	 * These entries are lower-case while getFileFormat keeps the name's case, so a suffix such as
	 * "JPG" from "IMG.JPG" matches only after it is lower-cased.
	 */
	public static final List<String> FILE_EXTENSIONS_IMAGE = Arrays.asList("jpg", "jpeg");
	public static final List<String> FILE_EXTENSIONS_VIDEO = Arrays.asList("mp4", "f4v", "k3g", "skm", "3gp", "3gpp", "3g2");

	private Date dateTimeZone;
	private Float lat;
	private Float lng;
	private String name;
	private String fileUrl;
	private int height;
	private int orientation;
	private Integer recordTime;
	private int width;
	private long size;
	private boolean isProcessed;
	private boolean is360;

	public FileEntry(String name, String fileUrl, long size, Date dateTimeZone, Float lat, Float lng,
	                 int width, int height, Integer rTime, int orientation, boolean isProcessed, boolean is360) {
		super();
		this.name = name;
		this.fileUrl = fileUrl;
		this.size = size;
		this.dateTimeZone = dateTimeZone;
		this.lat = lat;
		this.lng = lng;
		this.width = width;
		this.height = height;
		this.recordTime = rTime;
		this.orientation = orientation;
		this.isProcessed = isProcessed;
		this.is360 = is360;
	}

	/**
	 * Reads the name through getName, so the fallback from fileUrl applies. With no dot it gives
	 * "other".
	 */
	private String getSuffix() {
		String name = getName();
		int lastIndexOfDot = name.lastIndexOf(".");
		// When neither name nor fileUrl yields a file name, getName returns an empty string and
		// this gives "other".
		String fileSuffix = lastIndexOfDot != -1 ? name.substring(lastIndexOfDot + 1) : FILE_FORMAT_OTHER;
		return fileSuffix;
	}

	public Date getDateTimeZone() {
		return dateTimeZone;
	}

	public String getFileFormat() {
		return getSuffix();
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public int getHeight() {
		return height;
	}

	public boolean getIs360() {
		return is360;
	}

	public boolean getIsProcessed() {
		return isProcessed;
	}

	public Float getLat() {
		return lat;
	}

	public Float getLng() {
		return lng;
	}

	public String getName() {
		// A null or empty name is replaced and stored, so later calls skip the lookup. A later
		// setFileUrl does not refresh a name stored this way. If fileUrl gives nothing either,
		// name stays empty and the lookup runs again on each call.
		if(name==null || name.length()==0){
			name = pickFileName(fileUrl);
		}
		return name;
	}

	public int getOrientation() {
		return orientation;
	}

	public Integer getRecordTime() {
		return recordTime;
	}

	public long getSize() {
		return size;
	}

	public int getWidth() {
		return width;
	}

	public void setDateTimeZone(Date dateTimeZone) {
		this.dateTimeZone = dateTimeZone;
	}

	public void setFileUrl(String uri) {
		this.fileUrl = uri;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setIs360(boolean is360) {
		this.is360 = is360;
	}

	public void setIsProcessed(boolean isProcessed) {
		this.isProcessed = isProcessed;
	}

	public void setLat(Float lat) {
		this.lat = lat;
	}

	public void setLng(Float lng) {
		this.lng = lng;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setRecordTime(Integer recordTime) {
		this.recordTime = recordTime;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Returns the text after the last File.separator. For example, "/DCIM/100/IMG_01.JPG" gives
	 * "IMG_01.JPG". A null URL, a URL with no separator, or one ending in a separator gives "".
	 * File.separator is the platform's path separator, not always "/".
	 */
	private static final String pickFileName( String uri ) {
		if ( uri == null ){
			return "";
		}

		int idx = uri.lastIndexOf(File.separator);
		if ( idx == -1 ){
			return "";
		}

		return uri.substring(idx + 1 );
	}
}
