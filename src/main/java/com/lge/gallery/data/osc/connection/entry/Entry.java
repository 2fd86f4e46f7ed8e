/*
 * Describes one listed file: name, uri, size, time, position, pixel size, record time and
 * orientation, set through the constructor or the setters. ListAllResponseBody.Results keeps a
 * list of these. The file format is not stored but is cut from the name at each call.
 */
package com.lge.gallery.data.osc.connection.entry;

import java.util.Date;

public class Entry {

	public static final String FILE_FORMAT_IMAGE = "JPG";
	public static final String FILE_FORMAT_MOVIE = "MP4";
	public static final String FILE_FORMAT_OTHER = "other";

	/**
	 * Not set by the constructor, so it stays null until setDateTime is called.
	 */
	private Date dateTime;
	private Date dateTimeZone;
	private Float lat;
	private Float lng;
	private String name;
	private int height;
	private int orientation;
	private Integer recordTime;
	private int width;
	private long size;
	private String uri;

	public Entry(String name, String uri, long size, Date dateTimeZone, Float lat, Float lng,
				 int width, int height, Integer rTime, int orientation) {
		super();
		this.name = name;
		this.uri = uri;
		this.size = size;
		this.dateTimeZone = dateTimeZone;
		this.lat = lat;
		this.lng = lng;
		this.width = width;
		this.height = height;
		this.recordTime = rTime;
		this.orientation = orientation;
	}

	/**
	 * Takes the text after the last dot of name. For example, "clip.final.MP4" gives "MP4",
	 * "photo" gives "other" and "photo." gives an empty string. The case is kept as written, and a
	 * null name throws NullPointerException here.
	 */
	private String getSuffix() {
		int lastIndexOfDot = name.lastIndexOf(".");
		String fileSuffix = lastIndexOfDot != -1 ? name.substring(lastIndexOfDot + 1) : FILE_FORMAT_OTHER;
		return fileSuffix;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public Date getDateTimeZone() {
		return dateTimeZone;
	}

	/**
	 * Returns the raw suffix, so it equals FILE_FORMAT_IMAGE only when the name ends in the
	 * upper-case ".JPG".
	 */
	public String getFileFormat() {
		return getSuffix();
	}

	public int getHeight() {
		return height;
	}

	public Float getLat() {
		return lat;
	}

	public Float getLng() {
		return lng;
	}

	public String getName() {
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

	public String getUri() {
		return uri;
	}

	public int getWidth() {
		return width;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setDateTimeZone(Date dateTimeZone) {
		this.dateTimeZone = dateTimeZone;
	}

	public void setHeight(int height) {
		this.height = height;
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

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
