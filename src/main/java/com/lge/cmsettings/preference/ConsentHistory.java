/*
 * Keeps consent records in the "camera_pref" SharedPreferences as string sets under the keys TOU,
 * SU and TPD. Each entry has the form KEY:agreement:millis. getLatestEntry picks the entry with
 * the largest timestamp, and the getters split that entry on ':' to read its agreement flag or its
 * time. Here only addTransferRecord writes entries, and only under TPD.
 */
package com.lge.cmsettings.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.DebugLog;

import java.util.HashSet;
import java.util.Set;

public class ConsentHistory {
	private final String TAG = "CMSettings";
	private Context context = null;
	private SharedPreferences prefs = null;
	private SharedPreferences prefsBackup = null;

	public static final String TOU_KEY = "TOU";
	public static final String SU_KEY = "SU";
	public static final String TPD_KEY = "TPD";
	/**
	 * Returned by the time getters when a history is missing or empty.
	 */
	public static final int NO_TIME = -1;
	private final String PREFS_NAME = "camera_pref";

	public ConsentHistory(Context context) {
		super();
		this.context = context;
		prefs = this.context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

	}

	/**
	 * Scans the whole set for the largest third field. For example,
	 * {"TPD:true:100","TPD:false:250"} returns "TPD:false:250". An entry with fewer than three
	 * fields or a non-numeric third field throws. Returns null when the key is missing or the set
	 * is empty.
	 */
	public String getLatestEntry(String key) {
		Set<String> history = prefs.getStringSet(key, null);
		if (history != null && !history.isEmpty()) {
			String[] array = new String[history.size()];
			history.toArray(array);
			long stamp, oldStamp;
			oldStamp = Long.valueOf(array[0].split(":")[2]);
			int max = 0;
			int index = 0;
			while (index < array.length) {
				DebugLog.verbose("CMSettings", "history [" + index + "] : " + array[index].toString());
				stamp = Long.valueOf(array[index].split(":")[2]);
				// The comparison is strict, so among equal timestamps the first one in array order
				// wins, and set iteration order is not defined.
				if (stamp > oldStamp) {
					max = index;
					oldStamp = stamp;
				}
				index++;
			}

			DebugLog.debug("CMSettings", "Type : " + key + ", last update index : "
					+ max + ", item : " + array[max].toString());
			return array[max];
		} else {
			DebugLog.warn("CMSettings", "history is empty, return null.");
			return null;
		}
	}

	public void addTransferRecord(boolean agreement) {
		DebugLog.debug("CMSettings", "addTransferOfPersonnalData, " + agreement);
		Set<String> tpd = prefs.getStringSet(TPD_KEY, null);
		if (tpd == null) {
			tpd = new HashSet<String>();
		}
		// An entry made with the same agreement in the same millisecond as an existing one is
		// identical to it, and the set keeps only one copy.
		long now = System.currentTimeMillis();
		String newItem = TPD_KEY + ":" + agreement + ":" + now;
		tpd.add(newItem);
		// The key is cleared and the set is then written back, each with its own synchronous
		// commit whose result is ignored.
		prefs.edit().remove(TPD_KEY).commit();
		prefs.edit().putStringSet(TPD_KEY, tpd).commit();
		DebugLog.debug("CMSettings", "Transfers of Personal Data history added. " + newItem);
	}

	public boolean isGdpr() {
		// Compares the country string from the CameraPrefs singleton, and putting the literal
		// first returns false for a null country.
		boolean isgdpr = "GDPR".equals(CameraPrefs.getInstance().getGdprCountry());
		DebugLog.debug("CMSettings", "isGdpr : " + isgdpr);
		return isgdpr;
	}

	public Set<String> getTouHistory() {
		return prefs.getStringSet(TOU_KEY, null);
	}

	public Set<String> getSoftwareUpdateHistory() {
		return prefs.getStringSet(SU_KEY, null);
	}
	
	public Set<String> getTransferHistory() {
		return prefs.getStringSet(TPD_KEY, null);
	}

	/**
	 * Returns the millis of the newest SU entry, or NO_TIME (-1) when there is none.
	 */
	public long getSoftwareUpdateTime() {
		long time = NO_TIME;
		String item = getLatestEntry(SU_KEY);
		if (item != null) {
			time =  Long.valueOf(item.split(":")[2]);
		} else {
			DebugLog.warn("CMSettings", "Software Update history is empty, return INVALID_TIME");
		}
		return time;
	}

	public long getTransferTime() {
		long time = NO_TIME;
		String item = getLatestEntry(TPD_KEY);
		if (item != null) {
			time = Long.valueOf(item.split(":")[2]);
		} else {
			DebugLog.warn("CMSettings", "Transfers of Personal Data history is empty, return INVALID_TIME");
		}
		return time;
	}

	/**
	 * Boolean.valueOf gives true only for the text "true", in any letter case, and false for
	 * anything else.
	 */
	public boolean getTransferAgreed() {
		boolean result = false;
		String item = getLatestEntry(TPD_KEY);
		if (item != null) {
			result = Boolean.valueOf(item.split(":")[1]);
		} else {
			DebugLog.warn("CMSettings", "Transfers of Personal Data history is empty, return false");
		}
		return result;
	}

}
