/*
 * Static helpers for android.location.Address values: formatAddress joins all address lines with
 * single spaces, and hasCoordinates treats a position as set unless latitude and longitude are
 * both exactly zero.
 */
package com.lge.gallery.util;

import android.content.Context;
import android.location.Address;

public class AddressUtils {
	
	public static final boolean NOT_SET = false;
	public static final double ZERO_COORDINATE = 0.0D;

	public static String formatAddress(Context context, Address address) {
		int maxAddress = address.getMaxAddressLineIndex();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= maxAddress; i++) {
			if (sb.length() > 0)
				sb.append(" ");
			sb.append(address.getAddressLine(i));
		}
		return sb.toString();
	}

	public static boolean hasCoordinates(double latitude, double longitude) {
		return (Double.compare(latitude, 0.0D) != 0)
				|| (Double.compare(longitude, 0.0D) != 0);
	}

}
