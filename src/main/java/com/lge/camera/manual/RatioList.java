package com.lge.camera.manual;

// SKELETON
public class RatioList extends ModuleBase {
}
