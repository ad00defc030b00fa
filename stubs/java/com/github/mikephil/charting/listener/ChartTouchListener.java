// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// the chart's own touch handling: a tap selects the nearest point (a second tap on it clears the
// selection); with drag enabled, dragging moves the selection along the line.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Concrete and without generics, zoom, pan or fling, where the library's ChartTouchListener is an
 * abstract generic base and BarLineChartTouchListener handles line chart gestures.
 */
public class ChartTouchListener implements View.OnTouchListener {
    protected final LineChart mChart;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;
    private Highlight mLastHighlighted;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mChart.isTouchEnabled() || mChart.getData() == null) return false;
        boolean highlight = mChart.getData().isHighlightEnabled();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag here never pans and always moves the highlight, where the library pans a
                // zoomed chart and otherwise highlights only when highlight-per-drag is enabled.
                if (!mDragging && mChart.isDragEnabled()
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    ViewParent parent = mChart.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging && highlight) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !h.equalTo(mLastHighlighted)) {
                        mLastHighlighted = h;
                        mChart.highlightValue(h, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && highlight) {
                    Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || h.equalTo(mLastHighlighted)) h = null;
                    mLastHighlighted = h;
                    mChart.highlightValue(h, true);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                ViewParent parent = mChart.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /** Forgets the last touched highlight (the chart's highlight was changed from outside). */
    public void setLastHighlighted(Highlight h) { mLastHighlighted = h; }
}
