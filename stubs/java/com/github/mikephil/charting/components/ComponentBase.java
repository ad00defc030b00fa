// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// shared part of chart components (enabled flag, text style, offsets in dp). Own code written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    /**
     * Offsets and text size stay in dp here, while the library converts them to pixels when they
     * are set.
     */
    protected float mXOffset = 5f, mYOffset = 5f, mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getXOffset() { return mXOffset; }
    public void setXOffset(float dp) { mXOffset = dp; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float dp) { mYOffset = dp; }
    public float getTextSize() { return mTextSize; }
    public void setTextSize(float dp) { mTextSize = Math.max(6f, Math.min(24f, dp)); }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
}
