// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart, JitPack only, not on Maven Central):
// a line chart view. Draws the grid background/borders, axis and grid lines, axis labels (through each axis'
// ValueFormatter), the lines with their fill (a colour or a drawable, down to the fill formatter's value),
// circles and values when enabled, limit lines, the highlight indicator and the legend; selects points by
// touch (ChartTouchListener) and reports them to an OnChartValueSelectedListener. No zoom or scroll.
// Offsets and widths are in dp as in the library, except setViewPortOffsets (pixels).
// Own compact code written from this app's calls, not the library's source.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends View directly; the library's LineChart is a ViewGroup through BarLineChartBase and
 * Chart.
 */
public class LineChart extends View implements LineDataProvider {
    protected LineData mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mGridBackgroundPaint = new Paint(), mBorderPaint = new Paint();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean mDrawGridBackground, mDrawBorders;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT), mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The description is kept for the app's calls but never drawn here. The library draws its
     * text, "Description Label" by default, at the bottom right unless it is disabled.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ChartTouchListener mChartTouchListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom;
    private float mMinOffset = 15f, mExtraTop, mExtraBottom;
    private float[] mCustomOffsets;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private final Path mPath = new Path();

    public LineChart(Context context) { this(context, null, 0); }
    public LineChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(px(1f));
        mChartTouchListener = new ChartTouchListener(this);
    }

    protected float px(float dp) { return dp * getResources().getDisplayMetrics().density; }

    // ---- data, components, settings
    public LineData getData() { return mData; }
    @Override public LineData getLineData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mChartTouchListener.setLastHighlighted(null);
        notifyDataSetChanged();
        invalidate();
    }

    /** Call after the data changed: the axes take the new data bounds. */
    public void notifyDataSetChanged() {
        if (mData == null || mData.getEntryCount() == 0) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the bounds of all sets here; the library gives each y axis the bounds
        // of only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public XAxis getXAxis() { return mXAxis; }
    @Override public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    /** Stored only: this stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setBorderColor(int color) { mBorderPaint.setColor(color); }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float dp) { mMinOffset = dp; }
    public float getExtraTopOffset() { return mExtraTop; }
    public void setExtraTopOffset(float dp) { mExtraTop = dp; }
    public float getExtraBottomOffset() { return mExtraBottom; }
    public void setExtraBottomOffset(float dp) { mExtraBottom = dp; }

    /** Fixed offsets in pixels around the content; the automatic offsets are no longer computed. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public ChartTouchListener getOnTouchListener() { return mChartTouchListener; }

    @Override public boolean onTouchEvent(MotionEvent event) { return mChartTouchListener.onTouch(this, event); }

    // ---- highlighting
    /** Highlights the entry nearest to x in the given set (an unknown set clears) and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        int i = set == null ? -1 : set.getEntryIndex(x);
        Entry e = i < 0 ? null : set.getEntryForIndex(i);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), true);
    }

    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        mChartTouchListener.setLastHighlighted(mHighlight);
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlight);
        }
        invalidate();
    }

    /** The entry nearest to a touch point (by x, then by y distance) as a Highlight; null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0) return null;
        prepare();
        RectF c = mViewPortHandler.getContentRect();
        float xValue = mXAxis.mAxisMinimum + (x - c.left) / Math.max(1f, c.width()) * mXAxis.mAxisRange;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        // Every set takes part here, and no distance limit applies. The library skips sets whose
        // highlighting is disabled and returns null when the nearest point lies beyond its maximum
        // highlight distance.
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int i = set.getEntryIndex(xValue);
            if (i < 0) continue;
            Entry e = set.getEntryForIndex(i);
            float dx = Math.abs(e.getX() - xValue), dy = Math.abs(yToPixel(e.getY(), mAxisLeft) - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), s);
            }
        }
        return best;
    }

    // ---- layout
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    private float textHeight(float sizeDp) {
        mTextPaint.setTextSize(px(sizeDp));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        mTextPaint.setTextSize(px(axis.getTextSize()));
        float w = 0f;
        for (float v : axis.mEntries) w = Math.max(w, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        return w + px(axis.getXOffset());
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled() || mData == null) return false;
        for (ILineDataSet set : mData.getDataSets()) if (set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        return false;
    }

    private boolean xAxisOnTop() { return mXAxis.getPosition() == XAxis.XAxisPosition.TOP; }

    /** Axis ranges from the data, then the content rectangle from the offsets and label sizes. */
    protected void prepare() {
        notifyDataSetChanged();
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        float top = px(mExtraTop), bottom = px(mExtraBottom), min = px(mMinOffset);
        float xLabels = mXAxis.isEnabled() ? textHeight(mXAxis.getTextSize()) + px(mXAxis.getYOffset()) : 0f;
        if (xAxisOnTop()) top += xLabels; else bottom += xLabels;
        if (hasLegend()) bottom += textHeight(mLegend.getTextSize()) + px(mLegend.getYOffset());
        mViewPortHandler.restrainViewPort(Math.max(min, labelWidth(mAxisLeft)), Math.max(min, top),
                Math.max(min, labelWidth(mAxisRight)), Math.max(min, bottom));
    }

    protected float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * c.width();
    }

    protected float yToPixel(float y, YAxis axis) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - axis.mAxisMinimum) / axis.mAxisRange * c.height();
    }

    // ---- drawing
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(px(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        prepare();
        drawGridBackground(canvas);
        RectF c = mViewPortHandler.getContentRect();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            stroke(axis.getGridColor(), 1f);
            if (axis.isDrawGridLinesEnabled()) for (float v : axis.mEntries) {
                float y = yToPixel(v, axis);
                canvas.drawLine(c.left, y, c.right, y, mRenderPaint);
            }
            stroke(axis.getAxisLineColor(), 1f);
            float ax = axis == mAxisLeft ? c.left : c.right;
            if (axis.isDrawAxisLineEnabled()) canvas.drawLine(ax, c.top, ax, c.bottom, mRenderPaint);
        }
        if (mXAxis.isEnabled()) {
            stroke(mXAxis.getGridColor(), 1f);
            if (mXAxis.isDrawGridLinesEnabled()) for (float v : mXAxis.mEntries) {
                float x = xToPixel(v);
                canvas.drawLine(x, c.top, x, c.bottom, mRenderPaint);
            }
            stroke(mXAxis.getAxisLineColor(), 1f);
            float ay = xAxisOnTop() ? c.top : c.bottom;
            if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(c.left, ay, c.right, ay, mRenderPaint);
        }
        canvas.save();
        canvas.clipRect(c);
        for (ILineDataSet set : mData.getDataSets()) if (set.getEntryCount() > 0) drawDataSet(canvas, set);
        drawHighlight(canvas);
        canvas.restore();
        // Only the line is drawn here. The library also draws a limit line's label next to it, and
        // that label never appears in this stub.
        for (LimitLine l : mXAxis.getLimitLines()) {
            stroke(l.getLineColor(), l.getLineWidth());
            float x = xToPixel(l.getLimit());
            if (x >= c.left && x <= c.right) canvas.drawLine(x, c.top, x, c.bottom, mRenderPaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) for (LimitLine l : axis.getLimitLines()) {
            stroke(l.getLineColor(), l.getLineWidth());
            float y = yToPixel(l.getLimit(), axis);
            if (y >= c.top && y <= c.bottom) canvas.drawLine(c.left, y, c.right, y, mRenderPaint);
        }
        drawAxisLabels(canvas);
        drawLegend(canvas);
    }

    private void stroke(int color, float widthDp) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(color);
        mRenderPaint.setStrokeWidth(px(widthDp));
    }

    /** Draws the grid background and the border around the content when enabled. */
    protected void drawGridBackground(Canvas c) {
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) c.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
    }

    /** Without a fill formatter: 0 when the data crosses it, else the bottom (or top) of the axis. */
    private float fillPosition(ILineDataSet set) {
        IFillFormatter f = set.getFillFormatter();
        if (f != null) return f.getFillLinePosition(set, this);
        if (mData.getYMax() > 0 && mData.getYMin() < 0) return 0f;
        return mData.getYMin() >= 0 ? mAxisLeft.getAxisMinimum() : mAxisLeft.getAxisMaximum();
    }

    protected void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        mPath.reset();
        // Entries are joined by straight segments on the left axis scale whatever the set's mode
        // or axis dependency. The library can draw cubic or stepped lines and maps each set by its
        // own axis.
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX()), y = yToPixel(e.getY(), mAxisLeft);
            if (i == 0) mPath.moveTo(x, y); else mPath.lineTo(x, y);
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = yToPixel(fillPosition(set), mAxisLeft);
            Path fill = new Path(mPath);
            fill.lineTo(xToPixel(set.getEntryForIndex(n - 1).getX()), fillY);
            fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                RectF c = mViewPortHandler.getContentRect();
                canvas.save();
                canvas.clipPath(fill);
                d.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                d.draw(canvas);
                canvas.restore();
            } else if (set.getFillAlpha() > 0) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
                canvas.drawPath(fill, mRenderPaint);
            }
        }
        stroke(set.getColor(), set.getLineWidth());
        canvas.drawPath(mPath, mRenderPaint);
        if (!set.isDrawCirclesEnabled() && !set.isDrawValuesEnabled()) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(px(9f));
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX()), y = yToPixel(e.getY(), mAxisLeft);
            // Circles have a fixed 4 dp radius in the line colour, with no hole. The library uses
            // the set's circle radius, circle colours and hole settings.
            if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, px(4f), mRenderPaint);
            // Values use the left axis formatter's getFormattedValue at a fixed 9 dp in the line
            // colour. The library uses the set's own value formatter, text size and value colour.
            if (set.isDrawValuesEnabled()) canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY()), x, y - px(7f), mTextPaint);
        }
    }

    protected void drawHighlight(Canvas canvas) {
        if (mHighlight == null || !mData.isHighlightEnabled()) return;
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (e == null) return;
        RectF c = mViewPortHandler.getContentRect();
        float x = xToPixel(e.getX()), y = yToPixel(e.getY(), mAxisLeft);
        stroke(set.getHighLightColor(), set.getHighlightLineWidth());
        canvas.drawLine(x, c.top, x, c.bottom, mRenderPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(c.left, y, c.right, y, mRenderPaint);
    }

    private void drawAxisLabels(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == mAxisLeft;
            float half = textHeight(axis.getTextSize()) / 2f - mTextPaint.descent();
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? c.left - px(axis.getXOffset()) : c.right + px(axis.getXOffset());
            for (float v : axis.mEntries) canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, yToPixel(v, axis) + half, mTextPaint);
        }
        if (!mXAxis.isEnabled()) return;
        mTextPaint.setTextSize(px(mXAxis.getTextSize()));
        float y = xAxisOnTop() ? c.top - px(mXAxis.getYOffset()) - mTextPaint.descent()
                : c.bottom + px(mXAxis.getYOffset()) - mTextPaint.ascent();
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : mXAxis.mEntries) {
            String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
            float half = mTextPaint.measureText(label) / 2f;
            // Labels are always pulled inside the view here. The library lets the first and last x
            // labels overflow unless avoid-first-last-clipping is enabled.
            canvas.drawText(label, Math.max(half, Math.min(getWidth() - half, xToPixel(v))), y, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!hasLegend()) return;
        mTextPaint.setTextSize(px(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mViewPortHandler.getContentRect().left, y = getHeight() - px(mLegend.getYOffset()), form = px(8f);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            mRenderPaint.setColor(set.getColor());
            canvas.drawRect(x, y - form, x + form, y, mRenderPaint);
            x += form + px(4f);
            canvas.drawText(set.getLabel(), x, y, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + px(8f);
        }
    }
}
