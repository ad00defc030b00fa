// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// axis range (custom or from the data), label positions on a "nice" step, grid/axis line style, limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mValueFormatter;
    protected int mGridColor = Color.GRAY, mAxisLineColor = Color.GRAY, mLabelCount = 6, mDecimals;
    protected float mSpaceMin, mSpaceMax;
    protected boolean mDrawGridLines = true, mDrawAxisLine = true, mCustomMin, mCustomMax;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    public float mAxisMinimum, mAxisMaximum, mAxisRange = 1f;
    public float[] mEntries = new float[0];

    private final ValueFormatter mDefaultFormatter = new ValueFormatter() {
        @Override public String getAxisLabel(float value, AxisBase axis) {
            // No grouping separators here. The library's default axis formatter uses a
            // DecimalFormat with grouping, so 12345 shows as 12,345 there and as 12345 here.
            return String.format(Locale.getDefault(), "%." + mDecimals + "f", value);
        }
    };

    public ValueFormatter getValueFormatter() { return mValueFormatter == null ? mDefaultFormatter : mValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void addLimitLine(LimitLine l) { mLimitLines.add(l); }
    public void removeLimitLine(LimitLine l) { mLimitLines.remove(l); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mCustomMin = true; mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mCustomMax = true; mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public void resetAxisMaximum() { mCustomMax = false; }

    /** Sets the range from the data bounds (custom bounds win; spaces are fractions of the data range). */
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        float min = mCustomMin ? mAxisMinimum : dataMin - range * mSpaceMin;
        float max = mCustomMax ? mAxisMaximum : dataMax + range * mSpaceMax;
        if (max - min <= 0f) {
            // An empty range becomes one unit wide here, on the side not fixed by a custom bound.
            // The library's AxisBase widens a zero range by one on both sides instead.
            if (!mCustomMax) max = min + 1f; else if (!mCustomMin) min = max - 1f; else max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
        computeEntries();
    }

    /** Label values: multiples of a 1/2/5 x 10^n step inside the range, about mLabelCount of them. */
    protected void computeEntries() {
        double raw = mAxisRange / mLabelCount;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * mag;
        double first = Math.ceil(mAxisMinimum / step) * step;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= mAxisMaximum + step * 1e-6 && values.size() <= mLabelCount * 2; v += step) {
            values.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        }
        mEntries = new float[values.size()];
        for (int i = 0; i < mEntries.length; i++) mEntries[i] = values.get(i);
        mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
    }
}
