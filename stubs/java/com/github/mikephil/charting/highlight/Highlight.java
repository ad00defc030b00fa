// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// a selected point: its x, y and data set index.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX, mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) { mX = x; mY = y; mDataSetIndex = dataSetIndex; }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public int getDataSetIndex() { return mDataSetIndex; }

    /**
     * Compares x and set index only, where the library also compares stack index and data index.
     */
    public boolean equalTo(Highlight h) { return h != null && h.mX == mX && h.mDataSetIndex == mDataSetIndex; }

    @Override public String toString() { return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex; }
}
