/*
 * Stand-in for the phone maker's framework extension android.media.TimedTextEx (closed-caption
 * data of a TimedText). A stock platform has no such extension: getInstance gives null, so the
 * caller skips its CEA-608/708 path and shows the plain TimedText.
 */
package android.media;

import java.util.ArrayList;

public class TimedTextEx {

    /** Caption window definition of the extension; only the row count is read. */
    public static class DefineWindow {
        public int rowCount;
    }

    private TimedTextEx() {
    }

    public static TimedTextEx getInstance(TimedText text) {
        return null;
    }

    public String getMimeType() {
        return null;
    }

    public ArrayList<String> getTextList() {
        return new ArrayList<String>();
    }

    public int getStartTimeMs() {
        return 0;
    }

    public Object getObject(int key) {
        return null;
    }

    public int[] getServiceNumber() {
        return new int[0];
    }

    public int getServiceNumberMax() {
        return 0;
    }

    public int getLanguageCount() {
        return 0;
    }
}
