/*
 * Saturating curve scaled so that apply(0) is 0 and apply(1) is 1.
 */
package com.lge.gallery.ui;

class Curve {
	private float strength;

	public Curve(float strength) {
		this.strength = strength;
	}

	public float apply(float input) {
		return (1.0f - strength / (strength + input)) / (1.0f - strength / (strength + 1.0f));
	}
};
