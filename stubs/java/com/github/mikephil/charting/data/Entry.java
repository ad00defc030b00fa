// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// one chart point (x, y and an optional payload). Own code written from the app's calls.
package com.github.mikephil.charting.data;

/**
 * Holds no icon and has no copy(), both of which the library's Entry has.
 */
public class Entry {
    private float mX, mY;
    private Object mData;

    public Entry() {}
    public Entry(float x, float y) { this(x, y, null); }
    public Entry(float x, float y, Object data) { mX = x; mY = y; mData = data; }

    public float getX() { return mX; }
    public void setX(float x) { mX = x; }
    public float getY() { return mY; }
    public void setY(float y) { mY = y; }
    public Object getData() { return mData; }
    public void setData(Object data) { mData = data; }

    @Override public String toString() { return "Entry, x: " + mX + " y: " + mY; }
}
