package com.lge.camera.settings;

import com.lge.camera.components.RotateImageButton;

/**
 * Per-row view cache kept in the row's tag, tied to the adapter that built it.
 */
public class ParentViewHolder {
	RotateImageButton iconButton;
	final ParentSettingAdapter owner;
	
	public ParentViewHolder(ParentSettingAdapter owner) {
		this.owner = owner;
	}
}
