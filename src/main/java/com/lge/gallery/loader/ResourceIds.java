/*
 * Integer resource identifiers used by the loader package.
 */
package com.lge.gallery.loader;

public final class ResourceIds {
    public static final int additions = 2131165185;
    public static final int token_sync = 2131165194;
}
