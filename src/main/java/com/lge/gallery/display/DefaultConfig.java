/*
 * Final subclass of BaseConfig that adds no members of its own.
 */
package com.lge.gallery.display;

public final class DefaultConfig extends BaseConfig
{

}
