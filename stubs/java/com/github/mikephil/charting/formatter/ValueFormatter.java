// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// turns values into axis labels and value texts.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    /**
     * Formats with grouping and one decimal, where the library returns String.valueOf(value).
     */
    public String getFormattedValue(float value) { return mFormat.format(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
