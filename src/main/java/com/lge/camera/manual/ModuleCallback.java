package com.lge.camera.manual;

// SKELETON
public interface ModuleCallback {
}
