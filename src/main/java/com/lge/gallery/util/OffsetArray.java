/*
 * Fixed-size array indexed from min to max inclusive by subtracting min. For example, min -2 and
 * max 2 give 5 slots, and index -2 is slot 0.
 */
package com.lge.gallery.util;

public class OffsetArray<T> {
	
	private T[] values;
	private int offset;

	public OffsetArray(int min, int max) {
		values = ((T[]) new Object[max - min + 1]);
		offset = min;
	}

	public OffsetArray(T[] array, int min, int max) {
		// The wrapped array must hold exactly max - min + 1 elements.
		if (max - min + 1 != array.length) {
			throw new AssertionError();
		}
		values = array;
		offset = min;
	}

	public int indexOf(T object) {
		for (int i = 0; i < values.length; i++) {
			if (values[i] == object)
				return i + offset;
		}
		// Matches by identity (==), not equals; returns Integer.MAX_VALUE when the object is
		// absent.
		return 2147483647;
	}

	public T get(int index) {
		return values[(index - offset)];
	}

	public void set(int index, T item) {
		values[(index - offset)] = item;
	}

}
