/*
 * Resource type and package name strings for Resources.getIdentifier lookups.
 */
package com.lge.gallery.display;

public class ResourceNames
{

	public static final String RES_TYPE_ID = "id";
	public static final String RES_TYPE_DIMEN = "dimen";
	public static final String RES_TYPE_BOOL = "bool";
	public static final String ANDROID_PACKAGE = "android";
}
