/*
 * Package-visible static switches, all false until set, each with a public setter. RcFeatures
 * copies them into constants when it loads, so a setter only takes effect there if it is called
 * before RcFeatures is first used.
 */
package com.lge.gallery.display;

public class FeatureFlags
{

	public static final int MODE_NORMAL = 0;
	public static final int MODE_LARGE = 1;
	public static final int MODE_SPLIT = 1;

	static boolean featureOne = false;
	static boolean featureTwo = false;
	static boolean featureThree = false;
	static boolean featureFour = false;
	static boolean featureFive = false;

	public FeatureFlags()
	{
	}

	public static void setFeatureOne(boolean val)
	{
		featureOne = val;
	}

	public static void setFeatureTwo(boolean val)
	{
		featureTwo = val;
	}

	public static void setFeatureThree(boolean val)
	{
		featureThree = val;
	}

	public static void setFeatureFour(boolean val)
	{
		featureFour = val;
	}

	public static void setFeatureFive(boolean val)
	{
		featureFive = val;
	}
}
