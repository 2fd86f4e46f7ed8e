package com.lge.camera.components;

// SKELETON
public class DrumController extends DrumBarController {
    public DrumController(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
