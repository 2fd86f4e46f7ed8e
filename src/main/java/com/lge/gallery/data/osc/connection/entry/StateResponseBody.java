/*
 * Stores a reported device state: a fingerprint string plus a nested State object with battery,
 * session, capture, file and timing values. The class only keeps and returns what it is given and
 * does no checks. Any value never set stays null, zero or false.
 */
package com.lge.gallery.data.osc.connection.entry;

public class StateResponseBody {
	private State state;

	private String fingerprint;

	public String getFingerprint() {
		return fingerprint;
	}

	public State getState() {
		return state;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setState(State state) {
		this.state = state;
	}

	/**
	 * Inner (non-static) class, so each State belongs to an enclosing StateResponseBody. Fields
	 * with a leading underscore are exposed through accessors without it, for example
	 * _captureStatus through getCaptureStatus.
	 */
	public class State {

		private float batteryLevel;

		private boolean storageChanged;

		private String sessionId;

		private String _captureStatus;

		private String _latestFileUri;

		private String _batteryState;

		private int _recordedTime;

		private int _recordableTime;

		/**
		 * The getter and setter pass the same array reference, so changes to the array through
		 * either side are seen by the other.
		 */
		private String[] _cameraError;

		public float getBatteryLevel() {
			return batteryLevel;
		}

		public String getBatteryState() {
			return _batteryState;
		}

		public String[] getCameraError() {
			return _cameraError;
		}

		public String getCaptureStatus() {
			return _captureStatus;
		}

		public String getLatestFileUri() {
			return _latestFileUri;
		}

		public int getRecordableTime() {
			return _recordableTime;
		}

		public int getRecordedTime() {
			return _recordedTime;
		}

		public String getSessionId() {
			return sessionId;
		}

		/**
		 * Uses the get prefix rather than is for this boolean, so callers must use
		 * getStorageChanged.
		 */
		public boolean getStorageChanged() {
			return storageChanged;
		}

		public void setBatteryLevel(float batteryLevel) {
			this.batteryLevel = batteryLevel;
		}

		public void setBatteryState(String batteryState) {
			_batteryState = batteryState;
		}

		public void setCameraError(String[] cameraError) {
			_cameraError = cameraError;
		}

		public void setCaptureStatus(String captureStatus) {
			_captureStatus = captureStatus;
		}

		public void setLatestFileUri(String latestFileUri) {
			_latestFileUri = latestFileUri;
		}

		public void setRecordableTime(int recordableTime) {
			_recordableTime = recordableTime;
		}

		public void setRecordedTime(int recordedTime) {
			_recordedTime = recordedTime;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public void setStorageChanged(boolean storageChanged) {
			this.storageChanged = storageChanged;
		}
	}
}
