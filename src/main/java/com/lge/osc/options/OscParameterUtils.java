/*
 * Static helpers that parse comma-separated camera parameter strings into lists of strings, ints,
 * floats or Sizes, parse "WxH" size strings, and join lists back into comma-separated text. The
 * split helpers use Android's SimpleStringSplitter on ','. They differ in whether an empty result
 * becomes null and whether a bad number throws.
 */
package com.lge.osc.options;

import android.text.TextUtils;
import android.util.Size;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;
import java.util.List;

public class OscParameterUtils {

	/**
	 * Unlike splitString, this returns an empty list instead of null when there are no items, for
	 * example for an empty string.
	 */
	public static ArrayList<String> split (String param) {
		
		if (param == null) {
			return null;
		}
		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
		splitter.setString(param);
		ArrayList<String> subStrings = new ArrayList<String>();
		for (String  str : splitter) {
			subStrings.add(str);
		}
		
		return  subStrings;
	}
	
	/**
	 * Returns defValue when value is null or not a decimal int; for example getInt("abc", 5) gives
	 * 5.
	 */
	public static int getInt(String value, int defValue)
	{
		try
			{
			return Integer.parseInt(value);
			}
		catch (NumberFormatException ex)
			{
			}
		return defValue;
	}
	
	/**
	 * Entries without an 'x' are logged and skipped, and null is returned when none parse; for
	 * example "640x480,bad" gives one Size. A non-numeric side such as "axb" throws
	 * NumberFormatException from strToSize.
	 */
	public static ArrayList<Size> splitSize(String param) {
		
		if (param == null) {
			return null;
		}
		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
		splitter.setString(param);
		ArrayList<Size> subStrings = new ArrayList<Size>();
		for (String  str : splitter) {
			Size size = strToSize(str);
			if (size != null) {
				subStrings.add(size);
			}
		}
		
		if (subStrings.size() == 0) {
			return null;
		}
		
		return  subStrings;
	}
	
	// Parses a "<width>x<height>" string
	public static Size strToSize(String param) {
		if (param == null) {
			return null;
		}
		
		Size s = null;
        // Splits at the first 'x', so "1920x1080" gives width 1920 and height 1080. Both sides
        // must be integers, or parseInt throws.
        int pos = param.indexOf('x');
        if (pos != -1)
        	{
        	String width = param.substring(0, pos);
            String height = param.substring(pos + 1);
            s = new Size(Integer.parseInt(width), Integer.parseInt(height));
        	}
        else
        	{
        	OscCamLog.e("Invalid size parameter string=" + param);
        	}
		
		return  s;
	}
	
	/**
	 * Two nulls count as equal, and a null never equals a non-null string.
	 */
	public static boolean same(String str1, String str2) {
		if (str1 == null && str2 == null)
			return true;
		return str1 != null && str1.equals(str2);
	}
	
	// return null if the string is null or has no items
	public static List<String>  splitString(String str) {
		if (str == null)
			return null;

		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
		splitter.setString(str);
		ArrayList<String> substrings = new ArrayList<String>();
		for (String s : splitter) {
			substrings.add(s);
		}
		if (substrings.size() == 0)
			return null;
		return substrings;
	}	
	
	public static ArrayList<Integer> splitInt(String param) {
		if (param == null)
			return null;


		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
		splitter.setString(param);
		ArrayList<Integer> substrings = new ArrayList<Integer>();
		for (String s : splitter) {
			// Every item must parse as an int, or NumberFormatException reaches the caller. An
			// empty item, as in "1,,2", also throws.
			substrings.add(Integer.parseInt(s));
		}
		if (substrings.size() == 0)
			return null;
		return substrings;
	}	
	
	public static String convertList2String(ArrayList<?> array) {
		// Returns "" for null or empty input. Otherwise items are joined with ',' through
		// String.valueOf, for example [1, 2, 3] gives "1,2,3".
		String value = "";
		if (array == null || array.size() == 0) {
			return value;
		}
		String overlayValue = null;
		for ( Object value1 : array) {
		if (overlayValue == null) {
				overlayValue = String.valueOf(value1);
			} else {
				overlayValue += "," + value1; 
			}
		}
		if (overlayValue != null) {
			value = overlayValue;
		}
		return value;
	}

	public static int[] sizeStringToSizeArray(String size) {
		// Returns {0, 0} for null, for "not found", or for text that does not split into exactly
		// two parts at 'x'. For example, "800x600@60" gives {800, 600}.
		int[] sizeArray = new int[2];
		if(size == null || "not found".equals(size)) {
			return sizeArray;
		}
		
		//Size string format ex)"800x600@60"		
		//First, split string with '@'
		String[] removeAt = size.split("@");
		
		//Second, Split Size with 'x'
		String[] sizeStringArray = removeAt[0].split("x");
		if (sizeStringArray.length == 2) {
			sizeArray[0] = Integer.parseInt(sizeStringArray[0]);
			sizeArray[1] = Integer.parseInt(sizeStringArray[1]);
		}
		
		return sizeArray;
	}

	public static List<Float> splitFloat(String param) {
		if (param == null)
			return null;

		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
		splitter.setString(param);
		ArrayList<Float> substrings = new ArrayList<Float>();
		for (String s : splitter) {
			// Float.parseFloat throws on a malformed item, and the exception reaches the caller.
			substrings.add(Float.parseFloat(s));
		}
		if (substrings.size() == 0)
			return null;
		return substrings;
	}	

}
