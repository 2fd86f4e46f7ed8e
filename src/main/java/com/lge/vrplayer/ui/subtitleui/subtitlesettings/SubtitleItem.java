/*
 * One row of the subtitle browser: a File plus a type code. The codes match SubtitleSearcher's
 * constants: 0 is the parent-folder entry, 1 a folder and 2 a subtitle file.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

import com.lge.vrplayer.DrawableIds;

import java.io.File;

class SubtitleItem {
    int type;
    File file;
    final SubtitleSearcher owner;

    public SubtitleItem(SubtitleSearcher owner, File file, int type) {
        this.owner = owner;
        this.type = type;
        this.file = file;
    }

    final int getIconResId() {
        final int iconId;
        switch (type) {
        case 0:
            iconId = DrawableIds.ic_vp_search_up_folder_normal;
            break;
        case 1:
            iconId = DrawableIds.ic_search_folder;
            break;
        case 2:
            iconId = DrawableIds.ic_search_file;
            break;
        default:
            // Unknown type codes fall back to the file icon.
            iconId = DrawableIds.ic_search_file;
            break;
        }
        return iconId;
    }

    public String getDisplayName() {
        // The parent entry is labelled ".." rather than with the parent folder's own name.
        return (type == 0) ? ".." : file.getName();
    }
}
