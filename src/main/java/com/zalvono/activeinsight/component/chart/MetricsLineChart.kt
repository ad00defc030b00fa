/*
 * Draws time-series metrics as up to two families of filled lines on an MPAndroidChart LineChart,
 * with per-edge borders, limit lines and touch-driven highlighting. Callers pass lines to
 * setLines, which clamps each point, sorts data sets into primary and secondary lists by line id,
 * indexes every point by integer x in a shared map, and rebuilds the chart data in submitDataSet.
 * That map also backs the value-selection callback, which reports the primary value, secondary
 * value and time for the highlighted x, or the values at the largest x when nothing is selected.
 * Touch events go through an internal listener that forwards them to the chart's own handler,
 * clears the highlight on release and passes a copy to the caller. XML attributes are read in init
 * before the axes are styled.
 */
package com.zalvono.activeinsight.component.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.MetricsData

/**
 * Keeps its own copies of the data sets and a point map alongside the library's LineData, so
 * colours can be changed and the data resubmitted without the caller passing the lines again.
 */
class MetricsLineChart(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LineChart(context, attrs, defStyleAttr) {

    companion object {
        private const val LIMIT_LINE_SIZE = 0.5f
        private const val AXIS_FONT_SIZE = 10f
        private const val GRADIENT_START_ALPHA = 51
        private const val GRADIENT_END_ALPHA = 0
        private const val INDICATOR_WIDTH_DP = 2
        private const val CHART_EXTRA_TOP_OFFSET = 5f
        private const val CHART_EXTRA_BOTTOM_OFFSET = 8f
        private const val DEFAULT_MIN_VALUE = 0f
        /**
         * A min or max equal to this sentinel turns off clamping on that side in mapToValidValue,
         * so a real bound of exactly -1 cannot be set.
         */
        private const val DEFAULT_VALUE_UNLIMITED = -1f
        private const val DEFAULT_MAX_VALUE = DEFAULT_VALUE_UNLIMITED
        private const val DEFAULT_LINE_WIDTH = 1.5f
    }

    /**
     * Copies the masked action and coordinates out of a MotionEvent so the caller's touch callback
     * gets plain values instead of the event itself.
     */
    data class TouchInfo(val maskedAction: Int, val x: Float, val y: Float) {
        companion object {
            fun fromMotionEvent(event: MotionEvent) = TouchInfo(event.actionMasked, event.x, event.y)
        }
    }

    /**
     * Covariant in T, but both limit-line setters accept only Float values.
     */
    data class LimitLineInfo<out T : Number>(val color: Int, val value: T)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Clamp bounds for incoming y values. The max defaults to the unlimited sentinel, so by
     * default only values below zero are raised.
     */
    private var mMinValue = DEFAULT_MIN_VALUE
    private var mMaxValue = DEFAULT_MAX_VALUE
    private var mLineWidth = DEFAULT_LINE_WIDTH
    private var mColorPrimary = Color.WHITE
    private var mColorSecondary = Color.BLACK

    private var mDrawBorderLeft = false
    private var mDrawBorderRight = false
    private var mDrawBorderTop = false
    private var mDrawBorderBottom = false

    private var mUseGradient = false

    private var mOriginalTouchListener: OnTouchListener? = null
    private var mTouchListener: ((info: TouchInfo) -> Unit)? = null

    private var mColorRed = ContextCompat.getColor(getContext(), R.color.AC118)
    private var mColorFont = ContextCompat.getColor(getContext(), R.color.AC118)
    private var mColorGreyAlpha10 = ContextCompat.getColor(getContext(), R.color.grey_opacity_dot_10)
    private var mColorGreyAlpha20 = ContextCompat.getColor(getContext(), R.color.grey_opacity_dot_20)

    private var mYValueConverter: AbsValueConverter? = null

    /**
     * Integer x of the last selected entry, reset to -1 when the selection is cleared.
     */
    private var mLastHighlightX = -1

    private val mPrimaryLineDataSetList = ArrayList<LineDataSet>()
    private val mSecondaryLineDataSetList = ArrayList<LineDataSet>()
    /**
     * Keyed by entry x truncated to Int. Each value merges the primary and secondary y at that key
     * with a time taken from the entry data.
     */
    private val mPointDataMap = HashMap<Int, PointData>()

    /**
     * Key true holds the lines added to the x axis and key false those added to the right y axis,
     * so each setter removes only its own earlier lines.
     */
    private val mLimitLineMap = hashMapOf(
        true to ArrayList<LimitLine>(),
        false to ArrayList<LimitLine>()
    )

    /**
     * Kept in step with xAxis.valueFormatter by setDateTimeFormatter.
     */
    private var mXAxisFormatter: DateTimeLabelFormatter = DateTimeLabelFormatter.Hour()

    private var mMinX = 0
    private var mMaxX = 0

    /**
     * Receives the primary value, secondary value and time in seconds. Any of them may be null,
     * and the time is always null when the callback reports the last point rather than a
     * selection.
     */
    private var mValueSelectedListener: ((Float?, Float?, Long?) -> Unit)? = null

    /**
     * Kotlin runs the property initializers above before this block, so the colours read from
     * resources are ready when initAxis uses them.
     */
    init {
        setNoDataText(getContext().getString(R.string.mobile_common__str_no_metrics_chart_data))
        setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.colorFont3))
        initAttribute(attrs)
        initAxis()
        initListener()
    }

    /**
     * Sets the same maximum on both y axes. The fill floor comes from the left axis, so the two
     * must stay in step even though only the right axis is drawn.
     */
    fun setAxisMaxY(max: Float, updateChart: Boolean = false) {
        this.axisRight.axisMaximum = max
        this.axisLeft.axisMaximum = max
        if (updateChart) {
            submitDataSet(mUseGradient)
        }
    }

    /**
     * Restores a zero minimum and lets the library compute the maximum again from the data.
     */
    fun resetAxisRangeY(updateChart: Boolean = false) {
        this.axisRight.axisMinimum = 0f
        this.axisLeft.axisMinimum = 0f
        this.axisRight.resetAxisMaximum()
        this.axisLeft.resetAxisMaximum()
        if (updateChart) {
            submitDataSet(mUseGradient)
        }
    }

    fun setPrimaryColor(color: Int, updateChart: Boolean = true) {
        this.mColorPrimary = color
        if (updateChart) {
            submitDataSet(mUseGradient)
        }
    }

    fun setSecondaryColor(color: Int, updateChart: Boolean = true) {
        this.mColorSecondary = color
        if (updateChart) {
            submitDataSet(mUseGradient)
        }
    }

    /**
     * Each call replaces all earlier x limit lines. Calling it with no arguments just removes
     * them.
     */
    fun setLimitLineX(vararg limitLineInfo: LimitLineInfo<Float>) {
        mLimitLineMap[true]?.forEach { xAxis.removeLimitLine(it) }
        mLimitLineMap[true]?.clear()

        limitLineInfo.forEach {
            val limitLine = LimitLine(it.value).apply {
                lineWidth = LIMIT_LINE_SIZE
                lineColor = it.color
                xAxis.addLimitLine(this)
            }
            mLimitLineMap[true]?.add(limitLine)
        }
        invalidate()
    }

    /**
     * Limit lines go on the right axis, the only y axis that is drawn.
     */
    fun setLimitLineY(vararg limitLineInfo: LimitLineInfo<Float>) {
        mLimitLineMap[false]?.forEach { axisRight.removeLimitLine(it) }
        mLimitLineMap[false]?.clear()

        limitLineInfo.forEach {
            val limitLine = LimitLine(it.value).apply {
                lineWidth = LIMIT_LINE_SIZE
                lineColor = it.color
                axisRight.addLimitLine(this)
            }
            mLimitLineMap[false]?.add(limitLine)
        }
        invalidate()
    }

    /**
     * Only changes label formatting, so invalidate is enough and the data is not rebuilt.
     */
    fun setValueStringConverter(converter: AbsValueConverter?, updateChart: Boolean = false) {
        mYValueConverter = converter
        axisRight.valueFormatter = mYValueConverter
        if (updateChart) {
            this.invalidate()
        }
    }

    fun setDateTimeFormatter(formatter: DateTimeLabelFormatter, updateChart: Boolean = false) {
        mXAxisFormatter = formatter
        xAxis.valueFormatter = formatter
        if (updateChart) {
            this.invalidate()
        }
    }

    /**
     * Fixes only the left edge of the x range. The right edge still follows the data.
     */
    fun setStartTime(startTimeSec: Long, updateChart: Boolean = false) {
        xAxis.axisMinimum = startTimeSec.toFloat()
        if (updateChart) {
            this.invalidate()
        }
    }

    /**
     * An empty list returns early: the listener gets nulls but the chart keeps showing its
     * previous data.
     */
    fun setLines(lines: List<MetricsData.Line>, disableSecondary: Boolean = false) {
        if (lines.isEmpty()) {
            mValueSelectedListener?.invoke(null, null, null)
            return
        }
        // Clearing the old values before the lists are refilled means a new call replaces the data
        // instead of adding to it.
        data?.clearValues()
        mPrimaryLineDataSetList.clear()
        mSecondaryLineDataSetList.clear()
        for (line in lines) {
            val entryList = line.points.map {
                val validPoint = mapToValidValue(it)
                Entry(validPoint.x.toFloat(), validPoint.y.toFloat(), validPoint.data)
            }
            val dataSet = LineDataSet(entryList, "")
            // Only ids 0 and 1 are drawn. Lines with any other id, and id 1 when disableSecondary
            // is set, are dropped.
            if (line.id == 0) {
                mPrimaryLineDataSetList.add(dataSet)
            } else if (line.id == 1 && !disableSecondary) {
                mSecondaryLineDataSetList.add(dataSet)
            }
        }
        // Must run before findLastEntry, which reads the map and the mMaxX it computes.
        saveToPointDataMap()
        submitDataSet(disableSecondary)
        val lastEntry = findLastEntry()
        // With no selection yet, the callback reports the values at the largest x. For example,
        // points at x 10 and 20 report those at 20.
        mValueSelectedListener?.invoke(lastEntry?.primary, lastEntry?.secondary, null)
    }

    fun highlightByTouchInfo(info: TouchInfo) {
        highlightByTouchPoint(info.x, info.y)
    }

    /**
     * Does nothing when the library finds no highlight at that point. Otherwise the highlight is
     * made with the listener call turned on, so onValueSelected fires.
     */
    fun highlightByTouchPoint(x: Float, y: Float) {
        getHighlightByTouchPoint(x, y)?.let {
            this.highlightValue(it, true)
        }
    }

    fun enableHighlight(enable: Boolean) {
        data?.isHighlightEnabled = enable
    }

    fun isHighlightEnabled(): Boolean {
        return data?.isHighlightEnabled == true
    }

    /**
     * mMinX and mMaxX start at -1 so the first key saved replaces them.
     */
    private fun saveToPointDataMap() {
        mPointDataMap.clear()
        mMinX = -1
        mMaxX = -1
        mPrimaryLineDataSetList.forEach { saveEntries(true, it) }
        mSecondaryLineDataSetList.forEach { saveEntries(false, it) }
        val allEntryValues = ArrayList<Float>()

        mPointDataMap.values.forEach {
            it.primary?.let { value -> allEntryValues.add(value) }
            it.secondary?.let { value -> allEntryValues.add(value) }
        }
    }

    /**
     * Primary sets are saved first, so a point's timeSec comes from the first primary entry at
     * that key. For example, primary x 10.0 with y 3 and secondary x 10.7 with y 5 both truncate
     * to key 10 and give primary 3 and secondary 5.
     */
    private fun saveEntries(isPrimary: Boolean, lineDataSet: LineDataSet) {
        for (i in 0 until lineDataSet.entryCount) {
            val entry = lineDataSet.getEntryForIndex(i)
            // Truncation means x values that differ by less than one can share a key, and the
            // later entry's y overwrites the earlier one.
            val key = entry.x.toInt()
            if (mMaxX == -1 || mMaxX < key) mMaxX = key
            if (mMinX == -1 || mMinX > key) mMinX = key
            // The timeSec is set only when a key is first created and is never changed later.
            if (!mPointDataMap.containsKey(key)) {
                mPointDataMap[key] = PointData(null, null, entry.data as? Long)
            }
            if (isPrimary) {
                mPointDataMap[key]?.primary = entry.y
            } else {
                mPointDataMap[key]?.secondary = entry.y
            }
        }
    }

    /**
     * Rebuilds the library data from the kept lists, reusing one LineData. Both notify calls are
     * needed so the data bounds and the chart's axes and offsets are recomputed before the redraw.
     */
    private fun submitDataSet(disableSecondary: Boolean) {
        if (data == null) {
            data = LineData()
        }
        data?.clearValues()
        mPrimaryLineDataSetList.forEach {
            setupDataSet(it, mColorPrimary, false)
            data?.addDataSet(it)
        }
        mSecondaryLineDataSetList.forEach {
            setupDataSet(it, mColorSecondary, false)
            data?.addDataSet(it)
        }
        data?.notifyDataChanged()
        notifyDataSetChanged()
        invalidate()
    }

    /**
     * Always called with gradient false here, so every set ends up with a transparent fill.
     */
    private fun setupDataSet(set: LineDataSet, color: Int, gradient: Boolean) {
        mUseGradient = gradient
        set.lineWidth = mLineWidth
        set.color = color
        set.setDrawCircles(false)
        set.setDrawIcons(false)
        set.setDrawValues(false)
        set.setDrawHorizontalHighlightIndicator(false)
        set.highLightColor = mColorRed
        set.highlightLineWidth = INDICATOR_WIDTH_DP.toFloat()
        set.setDrawFilled(true)

        // Fills down to the left axis minimum, which is 0 unless changed, rather than to the
        // library's default fill line.
        set.fillFormatter = IFillFormatter { _: ILineDataSet, _: LineDataProvider ->
            getAxisLeft().axisMinimum
        }

        enableGradient(set, gradient)
    }

    /**
     * When on, the fill fades from the line colour at alpha 51 of 255, about 20%, at the top to
     * fully transparent at the bottom.
     */
    private fun enableGradient(set: LineDataSet, enable: Boolean) {
        if (enable) {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ColorUtils.setAlphaComponent(set.color, GRADIENT_START_ALPHA),
                    ColorUtils.setAlphaComponent(set.color, GRADIENT_END_ALPHA)
                )
            )
            set.fillDrawable = drawable

        } else {
            // Drawing the fill stays turned on, but with zero alpha and a transparent colour
            // nothing shows under the line.
            set.fillAlpha = GRADIENT_END_ALPHA
            set.fillDrawable = null
            set.fillColor = Color.TRANSPARENT
        }
    }

    fun setTouchListener(listener: ((info: TouchInfo) -> Unit)?) {
        mTouchListener = listener
    }

    /**
     * initListener installs the real listener through super, so callers must use setTouchListener
     * instead.
     */
    override fun setOnTouchListener(l: OnTouchListener?) {
        throw UnsupportedOperationException("MetricsLineChart don't support this operation, use setTouchListener")
    }

    /**
     * Replaces the library's value-selected listener each time it is called. The x that is looked
     * up is the same truncated key used for the point map.
     */
    fun setOnValueSelectListener(listener: ((Float?, Float?, Long?) -> Unit)?) {
        mValueSelectedListener = listener
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                mLastHighlightX = -1
                val lastEntry = findLastEntry()
                mValueSelectedListener?.invoke(lastEntry?.primary, lastEntry?.secondary, null)
            }

            // With highlighting off nothing is reported. A null entry gives key -1, which normally
            // has no point, so the callback gets nulls.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (isHighlightEnabled()) {
                    val highlightValue = e?.x?.toInt() ?: -1
                    mLastHighlightX = highlightValue
                    val selectedEntry = mPointDataMap[highlightValue]
                    mValueSelectedListener?.invoke(selectedEntry?.primary, selectedEntry?.secondary, selectedEntry?.timeSec)
                }
            }
        })
    }

    /**
     * Returns null when no points were saved, because -1 is then not a key.
     */
    private fun findLastEntry(): PointData? {
        return mPointDataMap[mMaxX]
    }

    /**
     * For example, with min 0 and no max, y -3 becomes 0 and y 5 stays 5. With max 100, y 120
     * becomes 100.
     */
    private fun mapToValidValue(point: MetricsData.Point): MetricsData.Point {
        val min = mMinValue
        val max = mMaxValue

        val value = point.y.toFloat()
        val validValue = when {
            min != DEFAULT_VALUE_UNLIMITED && value < min -> min
            max != DEFAULT_VALUE_UNLIMITED && value > max -> max
            else -> value
        }
        return MetricsData.Point(point.x, validValue.toDouble(), point.data)
    }

    /**
     * The listener captured here is the chart's own touch handler, so dragging and tapping still
     * work after the wrapper is installed.
     */
    private fun initListener() {
        mOriginalTouchListener = getOnTouchListener()
        super.setOnTouchListener { v, event ->
            val handled = mOriginalTouchListener?.onTouch(v, event) ?: false
            // Lifting or cancelling a touch clears the highlight and notifies the listener, which
            // then reports the last point again through onNothingSelected.
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> highlightValue(null, true)
            }

            // The caller is told about every event, including ones the chart handler has already
            // consumed.
            mTouchListener?.invoke(TouchInfo.fromMotionEvent(event))

            handled
        }
    }

    /**
     * Dragging stays on while scaling and pinch zoom are off, so the chart can be panned but not
     * zoomed.
     */
    private fun initAxis() {
        description.isEnabled = false
        legend.isEnabled = false

        setTouchEnabled(true)
        setDrawGridBackground(false)
        setBorderColor(ContextCompat.getColor(context, R.color.border_divider))
        isDragEnabled = true
        setScaleEnabled(false)
        setPinchZoom(false)

        this.xAxis.apply {
            this.isEnabled = true
            this.position = XAxis.XAxisPosition.BOTTOM
            this.setDrawAxisLine(true)
            this.setDrawGridLines(false)
            this.axisLineColor = mColorGreyAlpha20
            this.textColor = mColorFont
            this.textSize = AXIS_FONT_SIZE
        }

        // The left axis is hidden but keeps a range, because the fill floor and setAxisMaxY both
        // use it.
        this.axisLeft.apply {
            this.isEnabled = false
            this.axisMinimum = 0f
        }

        this.axisRight.apply {
            this.isEnabled = true
            this.setDrawAxisLine(false)
            this.setDrawGridLines(true)
            this.gridColor = mColorGreyAlpha10
            this.textColor = mColorFont
            this.textSize = AXIS_FONT_SIZE
            this.axisMinimum = 0f
        }
        removeLeftOffset()
    }

    /**
     * A minOffset of 0 removes the library's default padding around the content area, and the
     * fixed extra offsets leave room for the bottom and right labels.
     */
    private fun removeLeftOffset() {
        minOffset = 0f
        extraTopOffset = CHART_EXTRA_TOP_OFFSET
        extraBottomOffset = CHART_EXTRA_BOTTOM_OFFSET
        xAxis.yOffset = CHART_EXTRA_BOTTOM_OFFSET
        axisRight.xOffset = CHART_EXTRA_BOTTOM_OFFSET
    }

    /**
     * The super call sets the library's single border flag, but drawing is done per edge by the
     * override below, so the four flags decide what is drawn.
     */
    override fun setDrawBorders(enabled: Boolean) {
        super.setDrawBorders(enabled)
        setDrawBorders(enabled, enabled, enabled, enabled)
    }

    fun setDrawBorders(top: Boolean, left: Boolean, bottom: Boolean, right: Boolean) {
        mDrawBorderTop = top
        mDrawBorderLeft = left
        mDrawBorderBottom = bottom
        mDrawBorderRight = right
    }

    /**
     * Replaces the library's grid background step so borders can be drawn one edge at a time with
     * the library's border paint.
     */
    override fun drawGridBackground(c: Canvas?) {
        if (mDrawGridBackground) {
            // draw the grid background
            c?.drawRect(mViewPortHandler.contentRect, mGridBackgroundPaint)
        }

        val contentRect = mViewPortHandler.contentRect
        contentRect?.let {
            if (mDrawBorderLeft) c?.drawLine(it.left, it.top, it.left, it.bottom, mBorderPaint)
            if (mDrawBorderRight) c?.drawLine(it.right, it.top, it.right, it.bottom, mBorderPaint)
            if (mDrawBorderTop) c?.drawLine(it.left, it.top, it.right, it.top, mBorderPaint)
            if (mDrawBorderBottom) c?.drawLine(it.left, it.bottom, it.right, it.bottom, mBorderPaint)
        }
    }

    /**
     * Attributes are read by position in the styleable array, so a change to the order of the
     * declared attributes changes which value lands in which field.
     */
    @SuppressLint("Recycle")
    private fun initAttribute(attrs: AttributeSet?) {
        try {
            if (attrs != null) {
                val a = context.obtainStyledAttributes(attrs, R.styleable.MetricsLineChart)
                // attribute indices within R.styleable.MetricsLineChart
                val primaryColorResId = a.getResourceId(0, R.color.colorPrimary)
                val secondaryColorResId = a.getResourceId(1, R.color.colorPrimary)
                mLineWidth = a.getFloat(2, mLineWidth)
                mMaxValue = a.getFloat(3, mMaxValue)
                mMinValue = a.getFloat(4, mMinValue)
                mColorPrimary = ContextCompat.getColor(context, primaryColorResId)
                mColorSecondary = ContextCompat.getColor(context, secondaryColorResId)
                // The border flags do not follow the order of the fields: index 5 is bottom and
                // indices 6 to 8 are left, right and top.
                mDrawBorderLeft = a.getBoolean(6, mDrawBorderLeft)
                mDrawBorderRight = a.getBoolean(7, mDrawBorderRight)
                mDrawBorderTop = a.getBoolean(8, mDrawBorderTop)
                mDrawBorderBottom = a.getBoolean(5, mDrawBorderBottom)
                a.recycle()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Primary and secondary are mutable so saveEntries can fill them one after the other for the
     * same key.
     */
    private class PointData(var primary: Float?, var secondary: Float?, val timeSec: Long?)

}
