package com.lge.camera.util;

// SKELETON
public class ManualSetting {
}
