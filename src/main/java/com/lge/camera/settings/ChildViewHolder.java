/*
 * Row views that SettingChildAdapter keeps in a row's tag, so recycled rows skip findViewById.
 */
package com.lge.camera.settings;

import android.widget.TextView;

import com.lge.camera.components.RotateImageButton;

public class ChildViewHolder {
	final SettingChildAdapter owner;
	RotateImageButton iconButton;
	TextView textView;
	
	public ChildViewHolder(SettingChildAdapter owner) {
		this.owner = owner;
	}
}
