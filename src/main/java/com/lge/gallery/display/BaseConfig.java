package com.lge.gallery.display;

import com.lge.gallery.sys.SdkConstant;

/**
 * The base of the display configurations: the device's API level and the named levels to compare
 * it with (VERSION >= KK), as RcConfig.Sdk gives them.
 */
public class BaseConfig extends SdkConstant {
}
