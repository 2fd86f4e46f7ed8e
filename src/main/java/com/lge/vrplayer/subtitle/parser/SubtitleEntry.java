/*
 * Binds one subtitle document to a start time and a display mode; a timeline stores these per
 * language and reads their start time, mode and text while seeking.
 */
package com.lge.vrplayer.subtitle.parser;

/**
 * Timeline entry of a subtitle, holding its start time, mode and document.
 */
public class SubtitleEntry {
    public static final int MODE_SHOW = 1;
    public static final int MODE_HOLD = 2;
    public static final int MODE_HIDE = 3;
    
    private int position;
    private int mode = MODE_SHOW;
    private SubtitleDocument document;
    /**
     * Stays -1 until setStartTime is called.
     */
    private int startTime = -1;
	
    public int getMode() {
        return mode;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setDocument(SubtitleDocument document) {
        this.document = document;
    }
    public int getStartTime() {
        return startTime;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    
    public SubtitleDocument getDocument() {
        return document;
    }
    /**
     * Yields null when no document is attached instead of throwing.
     */
    public String getText() {
        SubtitleDocument doc = getDocument();
        return doc == null ? null : doc.getText();
    }
    
	/**
	 * Prints nothing when no document is set; otherwise the document prints its language and text.
	 */
	public void show() {
		if (document != null) {
			document.print();
		}
	}

}
