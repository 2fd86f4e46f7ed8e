/*
 * Empty final class: it declares no members and cannot be subclassed.
 */
package com.lge.adsuclient;

public final class Resources2 {
}
