package com.lge.camera.res;

// SKELETON
public final class StyleableIds {
}
