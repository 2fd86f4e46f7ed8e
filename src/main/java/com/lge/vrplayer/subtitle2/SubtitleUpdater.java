/*
 * Builds the current subtitle text from the manager's parsed track and hands it, with its display
 * mode, to the manager's callback; it does nothing while the manager is disabled.
 */
package com.lge.vrplayer.subtitle2;

import com.lge.vrplayer.util.Logger;

class SubtitleUpdater implements Runnable {
    final SubtitleManager manager;

    SubtitleUpdater(SubtitleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.enabled) {
            int type = 0;
            StringBuffer buf = null;
            String subtitle = null;
            // With no language or "ALL", the non-empty texts of every key are joined by newlines
            // in the map's key order. The mode is that of the last key visited, even if its text
            // was empty. Example: "<b>Hi</b>" and "" give "Hi".
            if ((manager.language == null) || (manager.language.equals("ALL"))) {
                buf = new StringBuffer();
                for (String lang : manager.track.getEntries().keySet()) {
                    String text = manager.track.getCurrentText(lang);
                    type = manager.track.getCurrentMode(lang);
                    text = SubtitleManager.stripMarkup(text);
                    if ((text != null) && (text.length() > 0)) {
                        if (buf.length() > 0)
                            buf.append('\n');
                        buf.append(text);
                    }
                }
                subtitle = buf.toString();
            } else {
                subtitle = SubtitleManager.stripMarkup(manager.track.getCurrentText(manager.language));
                type = manager.track.getCurrentMode(manager.language);
            }
            try {
                // Empty output becomes a single space, which SubtitleController.shouldUpdate
                // treats as blank, resetting its stored text.
                if ((subtitle == null) || (subtitle.length() == 0)) {
                    Logger.debug("SubtitleSystem", "null string...!!! ");
                    subtitle = " ";
                }
                Logger.debug("SubtitleSystem", "subtitleStr.!!! " + subtitle);
                manager.callback.onSubtitleChanged(subtitle, type);
            } catch (Exception e) {
                Logger.error("SubtitleSystem", "run(): setSubtitle() failed = " + e);
            }
        }
    }
}
