/*
 * Declares an empty final class with no fields or methods.
 */
package com.lge.cmsettings;

public final class Placeholder {
}
