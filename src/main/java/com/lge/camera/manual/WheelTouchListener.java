package com.lge.camera.manual;

// SKELETON
class WheelTouchListener {
}
