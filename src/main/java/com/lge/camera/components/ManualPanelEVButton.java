package com.lge.camera.components;

// SKELETON
public class ManualPanelEVButton extends android.view.View {
    public ManualPanelEVButton(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
