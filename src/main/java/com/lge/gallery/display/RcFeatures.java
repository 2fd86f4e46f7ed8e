/*
 * Constant feature switches: four reserved flags fixed to false and five copies of FeatureFlags
 * values taken when this class initializes.
 */
package com.lge.gallery.display;

public class RcFeatures
{

	public static final boolean RESERVED_FLAG_1 = false;
	public static final boolean RESERVED_FLAG_2 = false;
	public static final boolean RESERVED_FLAG_3 = false;
	public static final boolean RESERVED_FLAG_4 = false;

	/**
	 * Copied once, so FeatureFlags setters called after this class loads do not change these
	 * values.
	 */
	public static final boolean FEATURE_ONE_ENABLED = FeatureFlags.featureOne;
	public static final boolean FEATURE_THREE_ENABLED = FeatureFlags.featureThree;
	public static final boolean FEATURE_TWO_ENABLED = FeatureFlags.featureTwo;
	public static final boolean FEATURE_FOUR_ENABLED = FeatureFlags.featureFour;
	public static final boolean FEATURE_FIVE_ENABLED = FeatureFlags.featureFive;
}
