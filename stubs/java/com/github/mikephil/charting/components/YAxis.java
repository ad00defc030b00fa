// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// a y axis (left or right); leaves 10 % of the data range free above and below unless bounds are set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mDependency;

    /**
     * The only constructor here; the library also has a no-argument one that picks LEFT.
     */
    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
        mSpaceMin = 0.1f;
        mSpaceMax = 0.1f;
        mXOffset = 5f;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mDependency; }
}
