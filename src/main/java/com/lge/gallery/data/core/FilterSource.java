package com.lge.gallery.data.core;

import com.lge.gallery.app.AppServices;

/** Creates the filter sets: "/filter/delete/{base path}" is the base set without pending deletes. */
public class FilterSource extends MediaSource {
    private static final int FILTER_DELETE_SET = 0;

    private final AppServices mApplication;
    private final PathMatcher mMatcher = new PathMatcher();

    public FilterSource(AppServices application) {
        super("filter");
        mApplication = application;
        mMatcher.add("/filter/delete/*", FILTER_DELETE_SET);
    }

    @Override
    public MediaObject createMediaObject(Path path) {
        if (mMatcher.match(path) != FILTER_DELETE_SET) {
            throw new RuntimeException("bad path: " + path);
        }
        String base = mMatcher.getVar(0);
        // The segment holds the base path in braces: "{/local/all/12}".
        if (base.startsWith("{") && base.endsWith("}")) {
            base = base.substring(1, base.length() - 1);
        }
        MediaSet baseSet = (MediaSet) mApplication.getDataManager().getMediaObject(base);
        return baseSet == null ? null : new FilterDeleteSet(path, baseSet);
    }
}
