// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// a list of entries (sorted by x) drawn as one line, with its style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    protected List<Entry> mEntries;
    private final String mLabel;
    private float mXMin, mXMax, mYMin, mYMax;
    private int mColor = Color.rgb(140, 234, 255), mFillColor = Color.rgb(140, 234, 255), mFillAlpha = 85;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mLineWidth = 2.5f, mHighlightLineWidth = 0.5f;
    private boolean mDrawCircles = true, mDrawValues = true, mDrawIcons = true, mDrawFilled, mDrawHorizontalHighlight = true;
    private IFillFormatter mFillFormatter;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        calcMinMax();
    }

    @Override public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public Entry getEntryForIndex(int index) { return mEntries.get(index); }

    /**
     * Takes x only, where the library's getEntryIndex also takes closestToY and a Rounding mode.
     */
    @Override public int getEntryIndex(float x) {
        int lo = 0, hi = mEntries.size() - 1;
        if (hi < 0) return -1;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (mEntries.get(mid).getX() < x) lo = mid + 1; else hi = mid;
        }
        if (lo > 0 && Math.abs(mEntries.get(lo - 1).getX() - x) <= Math.abs(mEntries.get(lo).getX() - x)) lo--;
        return lo;
    }

    @Override public void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    @Override public float getLineWidth() { return mLineWidth; }
    /**
     * Keeps the value in dp, where the library converts the clamped width to pixels.
     */
    public void setLineWidth(float dp) { mLineWidth = Math.max(0.2f, Math.min(10f, dp)); }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
    @Override public IFillFormatter getFillFormatter() { return mFillFormatter; }
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
    @Override public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    @Override public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    @Override public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    @Override public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    @Override public float getHighlightLineWidth() { return mHighlightLineWidth; }
    /**
     * Stored as given, without the clamping and dp-to-pixel conversion the library applies.
     */
    public void setHighlightLineWidth(float dp) { mHighlightLineWidth = dp; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlight; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
}
