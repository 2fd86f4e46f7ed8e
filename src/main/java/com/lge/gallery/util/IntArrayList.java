/*
 * Growable list of primitive ints that doubles its backing array when full, starting at 8 slots.
 */
package com.lge.gallery.util;

public class IntArrayList {
	
	private static final int INITIAL_CAPACITY = 8;
	private int[] values = new int[INITIAL_CAPACITY];
	private int size = 0;

	public int getSize() {
		return size;
	}

	public void add(int v) {
		if (values.length == size) {
			// Capacity doubles from 8 to 16 to 32, and the live entries are copied across.
			int[] temp = new int[size + size];
			System.arraycopy(values, 0, temp, 0, size);
			values = temp;
		}
		values[size++] = v;
	}

	public int[] toArray(int[] a) {
		// Reuses the caller's array when it is large enough; its slots past size are left as they
		// were.
		if ((a == null) || (a.length < size))
			a = new int[size];
		System.arraycopy(values, 0, a, 0, size);
		return a;
	}

	/**
	 * Returns the backing array itself, so only the first getSize() entries are meaningful.
	 */
	public int[] getValues() {
		return values;
	}

	public void clear() {
		// Also shrinks a grown array back to 8 slots.
		size = 0;
		if (values.length != INITIAL_CAPACITY)
			values = new int[INITIAL_CAPACITY];
	}

}
