/*
 * Acts as a Preference row whose custom layout holds a progress bar for storage use. The usage
 * percent comes from CmSettingsPreferences.getUsagePercent, read when the row view is created and
 * again in refreshProgress. setGaugeProgress instead shows a value that the caller supplies. Both
 * update methods do nothing until onCreateView has found the bar.
 */
package com.lge.cmsettings.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.ViewIdResources;

public class StorageInfoPreference extends Preference {
	private final String TAG = "CMSettings";
	private ProgressBar spaceGauge = null;
	/**
	 * Created once in the constructor from the same context, then queried on every refresh.
	 */
	private CmSettingsPreferences storageMonitor = null;

	public StorageInfoPreference(Context context) {
		this(context, null);
	}

	public StorageInfoPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		storageMonitor = new CmSettingsPreferences(context);
	}

	/**
	 * Reads the percent again, schedules a redraw with postInvalidate, and calls notifyChanged so
	 * that the preference list is told to rebind the row.
	 */
	public void refreshProgress() {
		if (spaceGauge != null) {
			int progress = storageMonitor.getUsagePercent();
			DebugLog.debug("CMSettings", "progress : " + progress);
			spaceGauge.setProgress(progress);
			spaceGauge.postInvalidate();
			super.notifyChanged();
		}
	}

	/**
	 * Same as refreshProgress, but it shows the caller's value as it is, without reading storage.
	 */
	public void setGaugeProgress(int progress){
		if (spaceGauge != null) {
			DebugLog.debug("CMSettings", "progress : " + progress);
			spaceGauge.setProgress(progress);
			spaceGauge.postInvalidate();
			super.notifyChanged();
		}
	}
 
	@Override
	protected View onCreateView(ViewGroup parent) {
		// The view returned by super is discarded, and the row uses the storage_preference layout
		// instead.
		super.onCreateView(parent);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The parent is passed only for layout parameters, and false keeps the view from being
		// attached to it here.
		View gagueView = inflater.inflate(LayoutRes.storage_preference, parent, false);
		// spaceGauge points at the most recently created row view, so later updates reach that
		// view only.
		this.spaceGauge = (ProgressBar)gagueView.findViewById(ViewIdResources.space_gage);
		if (spaceGauge != null) {
			int progress = storageMonitor.getUsagePercent();
			this.spaceGauge.setProgress(progress);
		}

		return gagueView;
	}

}
