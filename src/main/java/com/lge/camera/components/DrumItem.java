package com.lge.camera.components;

// SKELETON
public class DrumItem {
}
