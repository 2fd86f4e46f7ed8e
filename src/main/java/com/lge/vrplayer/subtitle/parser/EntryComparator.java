/*
 * Orders subtitle entries by ascending start time for sorting a timeline's language lists; both
 * arguments must be SubtitleEntry objects.
 */
package com.lge.vrplayer.subtitle.parser;

import java.util.Comparator;

class EntryComparator implements Comparator<Object> {
    final SubtitleTimeline timeline;
    
    EntryComparator(SubtitleTimeline timeline) {
        this.timeline = timeline;
    }

    public int compare(Object src, Object dest) {
        return ((SubtitleEntry) src).getStartTime()
                - ((SubtitleEntry) dest).getStartTime();
    }
}
