/*
 * Reads launch parameters from an Intent and returns a fixed fallback whenever an extra is absent.
 * The playlist is keyed by "playlist". The optional size and date-taken arrays count as present
 * only when the playlist extra exists too. Only hasPlaylist accepts a null Intent; the other
 * getters need a non-null one.
 */
package com.lge.vrplayer;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class PlaylistIntentReader {
    private Intent intent;
    private static final String PLAYLIST_KEY = "playlist";
    private static final String SIZELIST_KEY = "sizelist";
    private static final String DATE_TAKEN_LIST_KEY = "datetakenlist";

    public PlaylistIntentReader(Intent intent) {
        this.intent = intent;
    }

    /**
     * Returns -1 both when the extra is absent and when it holds -1, so callers cannot tell the
     * two cases apart.
     */
    public int getIntExtra(String name) {
        return intent.hasExtra(name) ? intent.getIntExtra(name, -1) : -1;
    }

    public int getIntExtraOr(String name, int defaultValue) {
        return intent.hasExtra(name) ? intent.getIntExtra(name, defaultValue) : defaultValue;
    }

    public long getLongExtraOr(String name, long defaultLong) {
        return intent.hasExtra(name) ? intent.getLongExtra(name, defaultLong) : defaultLong;
    }

    public Uri getDataUri() {
        return intent.getData();
    }

    public boolean getBooleanExtraOr(String name, boolean defaultValue) {
        return intent.hasExtra(name) ? intent.getBooleanExtra(name, defaultValue) : defaultValue;
    }

    public String getStringExtra(String name) {
        return intent.hasExtra(name) ? intent.getStringExtra(name) : null;
    }

    public boolean hasPlaylist() {
        return intent != null ? intent.hasExtra(PLAYLIST_KEY) : false;
    }

    public ArrayList<String> getPlaylist() {
        return intent.hasExtra(PLAYLIST_KEY) ? intent.getStringArrayListExtra(PLAYLIST_KEY) : null;
    }

    public boolean getBooleanExtraOrFalse(String name) {
        return intent.hasExtra(name) ? intent.getBooleanExtra(name, false) : false;
    }

    public long[] getSizeList() {
        return hasSizeList() ? intent.getLongArrayExtra(SIZELIST_KEY) : null;
    }

    public long[] getDateTakenList() {
        return hasDateTakenList() ? intent.getLongArrayExtra(DATE_TAKEN_LIST_KEY) : null;
    }

    /**
     * Example: an Intent with "sizelist" but no "playlist" gives false here, and getSizeList then
     * returns null.
     */
    public boolean hasSizeList() {
        return intent.hasExtra(PLAYLIST_KEY) && intent.hasExtra(SIZELIST_KEY);
    }

    public boolean hasDateTakenList() {
        return intent.hasExtra(PLAYLIST_KEY) && intent.hasExtra(DATE_TAKEN_LIST_KEY);
    }
}
