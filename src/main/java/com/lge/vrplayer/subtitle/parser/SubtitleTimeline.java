/*
 * Keeps subtitle entries in one list per upper-cased language, with a current index per language
 * that seek moves to match a playback position. Each entry lasts until the next one's start time,
 * and the last one lasts until the total duration. On failure, lookups return NOT_FOUND or empty
 * text.
 */
package com.lge.vrplayer.subtitle.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class SubtitleTimeline {
	
	public static final int NOT_FOUND = -1;
	public static final int DIRECTION_NEXT = 1;
	private static final int INVALID_INDEX = -1;
	private HashMap<String, ArrayList<SubtitleEntry>> entries = new HashMap<String, ArrayList<SubtitleEntry>>();
	/**
	 * addEntry stores indexes under the upper-cased key, but lookups use lang as given, so callers
	 * must pass it upper-cased.
	 */
	private HashMap<String, Integer> currentIndex = new HashMap<String, Integer>();

	public int getCurrentStartTime(String lang) {
		int startTime = NOT_FOUND;

		try {
			// Entries are checked with the upper-case key, the index with the given one
			String key = lang.toUpperCase();
			if (entries.containsKey(key) == true) {
				// An index of -1 makes get throw, which the catch turns into NOT_FOUND.
				int index = currentIndex.get(lang).intValue();
				startTime = entries.get(key).get(index).getStartTime();
			} else {
				startTime = NOT_FOUND;
			}
		} catch (Exception e) {
			startTime = NOT_FOUND;
		}
		return startTime;
	}

	public int getNextStartTime(String lang, int totalDurationMillis) {
		int nextStartTime;

		try {
			String key = lang.toUpperCase();
			if (entries.containsKey(key) == true) {
				int index = currentIndex.get(lang).intValue();

				// After the last entry the end is the total duration: with starts 0 and 1000,
				// index 1 and duration 5000, the result is 5000.
				if (index < entries.get(key).size() - 1) {
					nextStartTime = entries.get(key).get(index + 1).getStartTime();
				} else {
					nextStartTime = totalDurationMillis;
				}
			} else {
				nextStartTime = NOT_FOUND;
			}
		} catch (Exception e) {
			nextStartTime = NOT_FOUND;
		}

		return nextStartTime;
	}

	public HashMap<String, ArrayList<SubtitleEntry>> getEntries() {
		return entries;
	}

	public void seek(int positionMillis, String lang, int totalDurationMillis) {
		int startTime = getCurrentStartTime(lang);
		int endTime = getNextStartTime(lang, totalDurationMillis);
		if (startTime <= positionMillis && positionMillis < endTime) {
			return;
		}

		// Walks one entry at a time from the current index. Example: starts 0, 1000 and 2000,
		// index 0, duration 5000, position 2500. The range [0,1000) misses, index 1 gives
		// [1000,2000), and index 2 gives [2000,5000), which holds 2500.
		int index = currentIndex.get(lang).intValue();
		if (endTime <= positionMillis) {
			int size = entries.get(lang).size();
			while (true) {
				if (size > index + 1) {
					index += DIRECTION_NEXT;
					currentIndex.put(lang, index);
				}
				startTime = endTime;
				endTime = getNextStartTime(lang, totalDurationMillis);
				if ((startTime <= positionMillis && positionMillis < endTime)
						|| positionMillis >= totalDurationMillis || endTime == NOT_FOUND) {
					// Positions at or past the total duration leave no current entry.
					if (positionMillis >= totalDurationMillis) {
						currentIndex.put(lang, INVALID_INDEX);
					}
					return;
				}
			}
		} else {
			while (true) {
				currentIndex.put(lang, --index);
				// Stepping before the first entry leaves no current entry.
				if (index < 0) {
					currentIndex.put(lang, INVALID_INDEX);
					return;
				}
				endTime = startTime;
				startTime = getCurrentStartTime(lang);
				if (startTime <= positionMillis && positionMillis < endTime) {
					return;
				}
			}
		}
	}

	public void addEntry(SubtitleEntry entry) {
		if (entry == null || entries == null) {
			return;
		}
		SubtitleDocument doc = entry.getDocument();
		if (doc == null) {
			return;
		}

		// Both maps use the upper-cased language as key, and a new language starts at index 0.
		String key = doc.getLang().toUpperCase();
		ArrayList<SubtitleEntry> list;
		if (entries.containsKey(key) == false) {
			list = new ArrayList<SubtitleEntry>();
			entries.put(doc.getLang().toUpperCase(), list);
			currentIndex.put(key, 0);
		} else {
			list = entries.get(key);
		}

		// With two or more entries, an entry sharing the last entry's start time replaces it; with
		// fewer entries, duplicates are kept.
		if (list.size() > 1) {
			SubtitleEntry lastEntry = list.get(list.size() - 1);
			if (lastEntry != null && lastEntry.getStartTime() == entry.getStartTime()) {
				list.remove(lastEntry);
			}
		}
		list.add(entry);
	}

	public int getCurrentIndex(String lang) {
		int index = NOT_FOUND;
		try {
			String key = lang.toUpperCase();
			if (entries.containsKey(key) == true) {
				index = currentIndex.get(lang);
			} else {
				index = NOT_FOUND;
			}
		} catch (Exception e) {
			index = NOT_FOUND;
		}
		return index;
	}

	public void dump() {
		Iterator<String> inter = entries.keySet().iterator();
		while (inter.hasNext() == true) {
			ArrayList<SubtitleEntry> list = entries.get(inter.next());
			for (int i = 0; i < list.size(); i++) {
				list.get(i).show();
				System.out.println("------------------------------" + i);
			}
		}
	}

	public int getCurrentMode(String lang) {
		int mode = NOT_FOUND;
		try {
			int index = currentIndex.get(lang).intValue();
			// Both maps are read with lang as given; an unknown key or index -1 throws and yields
			// NOT_FOUND.
			mode = entries.get(lang).get(index).getMode();
		} catch (Exception e) {
			mode = NOT_FOUND;
		}
		return mode;
	}

	public void sortEntries() {
		// seek assumes each list is in ascending start order, so sorting must follow the last
		// addEntry.
		EntryComparator comparator = new EntryComparator(this);
		for (String k : entries.keySet()) {
			Collections.sort(entries.get(k), comparator);
		}
	}

	public String getCurrentText(String lang) {
		String text = "";
		try {
			int index = currentIndex.get(lang).intValue();
			// Failures give an empty string, but an entry without a document yields null.
			text = entries.get(lang).get(index).getText();
		} catch (Exception e) {
			text = "";
		}
		return text;
	}

	public ArrayList<SubtitleEntry> getEntryList(String lang) {
		return lang == null ? null : entries.get(lang.toUpperCase());
	}
}
