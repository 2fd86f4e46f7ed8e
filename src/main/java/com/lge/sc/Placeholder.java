/*
 * Final class with no members. Only its implicit public no-argument constructor exists.
 */
package com.lge.sc;

public final class Placeholder {
}
