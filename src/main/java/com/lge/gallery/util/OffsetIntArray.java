/*
 * Same min-to-max indexing as OffsetArray, over a primitive int array.
 */
package com.lge.gallery.util;

public class OffsetIntArray {
	
	private int[] values;
	private int offset;

	public OffsetIntArray(int min, int max) {
		values = new int[max - min + 1];
		offset = min;
	}

	/**
	 * The array length is not checked against min and max here, so the valid indices run from min
	 * to min + length - 1.
	 */
	public OffsetIntArray(int[] array, int min, int max) {
		values = array;
		offset = min;
	}

	public int get(int index) {
		return values[(index - offset)];
	}

	public void set(int index, int item) {
		values[(index - offset)] = item;
	}

	public int indexOf(int value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				return i + offset;
			}
		}
		// The first match wins; Integer.MAX_VALUE means the value is absent.
		return 2147483647;
	}
}
