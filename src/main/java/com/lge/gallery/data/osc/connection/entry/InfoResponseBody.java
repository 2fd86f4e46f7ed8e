/*
 * Device-information reply covering the supported api names, firmware, port endpoints, maker,
 * model, serial number, GPS and gyro flags, support URL and uptime, each with a plain getter and
 * setter. Unset references stay null and unset numbers or flags stay 0 or false.
 */
package com.lge.gallery.data.osc.connection.entry;

public class InfoResponseBody extends CommandsResponseBody {

	/**
	 * getApi returns this array itself, not a copy, so a caller changing its elements changes this
	 * object.
	 */
	private String[] api;
	private String firmwareVersion;
	/**
	 * Stays null until setEndpoints runs, so reading ports through getEndpoints needs a null
	 * check.
	 */
	private EndPoints endpoints;
	private String manufacturer;
	private String model;
	private String serialNumber;
	/**
	 * Read through isGps and isGyro; both are false when never set.
	 */
	private boolean gps;
	private boolean gyro;
	private String supportUrl;
	/**
	 * Stored as an int with no unit attached here; it stays 0 until set.
	 */
	private int uptime;

	public String[] getApi() {
		return api;
	}

	public EndPoints getEndpoints() {
		return endpoints;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSupportUrl() {
		return supportUrl;
	}

	public int getUptime() {
		return uptime;
	}

	public boolean isGps() {
		return gps;
	}

	public boolean isGyro() {
		return gyro;
	}

	public void setApi(String[] api) {
		this.api = api;
	}

	public void setEndpoints(EndPoints endpoints) {
		this.endpoints = endpoints;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public void setGps(boolean gps) {
		this.gps = gps;
	}

	public void setGyro(boolean gyro) {
		this.gyro = gyro;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSupportUrl(String supportUrl) {
		this.supportUrl = supportUrl;
	}

	public void setUptime(int uptime) {
		this.uptime = uptime;
	}
}
