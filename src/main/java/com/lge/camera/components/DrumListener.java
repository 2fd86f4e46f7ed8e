package com.lge.camera.components;

// SKELETON
public interface DrumListener {
}
