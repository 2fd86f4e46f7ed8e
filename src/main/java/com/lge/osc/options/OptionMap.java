/*
 * Maps OSC option names to the OptionItem that converts each one, all held in one HashMap. loadMap
 * must run before get or the list methods return anything. It clears and refills the map, so
 * calling it again replaces every handler with a new instance, and release empties the map again.
 */
package com.lge.osc.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OptionMap {
	private final HashMap<String, OptionItem> mOptionMap = new HashMap<String, OptionItem>();
	
	/**
	 * This is the only synchronized method; get, getNameOptionList, getOptionList and release do
	 * not take this lock.
	 */
	public synchronized void loadMap() {
		mOptionMap.clear();
		
		mOptionMap.put("_sceneMode", new SceneMode());
		mOptionMap.put("_cameraId", new CameraId());
		mOptionMap.put("_cameraIdSupport", new CameraIdSupport());
		mOptionMap.put("_cameraOrientation", new CameraOrientation());
		mOptionMap.put("_angle", new Angle());
		mOptionMap.put("_angleSupport", new AngleSupport());
		mOptionMap.put("_picturefileFormat", new PictureFileformat());
		mOptionMap.put("_videofileFormat", new VideoFileformat());
		mOptionMap.put("_lgWhiteBalance", new LgWhiteBalance());
		mOptionMap.put("_lgWhiteBalanceSupport",
				new LgWhiteBalanceSupport());
		mOptionMap.put("_lgShutterSpeed", new LgShutterSpeed());
		mOptionMap.put("_lgShutterSpeedSupport",
				new LgShutterSpeedSupport());
		mOptionMap.put("_lgISO", new LgIso());
		mOptionMap.put("_lgISOSupport", new LgIsoSupport());
		mOptionMap.put("exposureCompensation",
				new ExposureCompensation());
		mOptionMap.put("exposureCompensationSupport",
				new ExposureCompensationSupport());
		mOptionMap.put("_manualAELock", new ManualAeLock());
		mOptionMap.put("gpsInfo", new GpsInfo());
		mOptionMap.put("gpsSupport", new GpsSupport());
		mOptionMap.put("gps", new GpsTagLocation());
		mOptionMap.put("remainingPictures", new RemainPictures());
		mOptionMap.put("_allFileFormatSupported", new AllFileFormatSupported());
		mOptionMap.put("captureMode", new CaptureMode());
		mOptionMap.put("_timer", new Timer());
		mOptionMap.put("_audioChannel", new AudioChannel());
		mOptionMap.put("_audioChannelSupport", new AudioChannelSupport());
		mOptionMap.put("_storage", new Storage());
		mOptionMap.put("_supportedStorage", new SupportedStorage());
		mOptionMap.put("_recordingPreviewMode", new RecordingPreviewMode());
		mOptionMap.put("remainingSpace", new RemainStorage());
		mOptionMap.put("exposureProgram", new ExposureProgram());
		mOptionMap.put("exposureProgramSupport", new ExposureProgramSupport());
	}

	/**
	 * Returns null for a name that is not registered.
	 */
	public OptionItem get(String name) {
		return mOptionMap.get(name);
	}
	
	/**
	 * Returns null rather than an empty list when the map is empty, for example before loadMap or
	 * after release. Names come out in HashMap iteration order, which is unspecified.
	 */
	public ArrayList <String> getNameOptionList () {
		if(mOptionMap == null || mOptionMap.isEmpty()) {
			return null;
		}
		
		Iterator<String> iter = mOptionMap.keySet().iterator();
		
		ArrayList<String> optionList = new ArrayList <String>();
		while (iter.hasNext()) {
			String name = iter.next();
			if (name != null) {
				optionList.add(name);
			}
		}
		return optionList;
		
	}
	
	/**
	 * Iterates the live map, so changing the map through loadMap or release during iteration can
	 * throw ConcurrentModificationException.
	 */
	public Iterator<Map.Entry<String,OptionItem>> getOptionList() {
		return mOptionMap.entrySet().iterator();
	}
	
	public void release(){
		mOptionMap.clear();
	}
}
