package com.lge.camera.components;

// SKELETON
public abstract class DrumBarController extends android.view.View {
    public DrumBarController(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
