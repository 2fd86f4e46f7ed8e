package com.lge.camera.app;

// SKELETON
public interface ModuleInterface {
}
