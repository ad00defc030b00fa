/*
 * Extends an MPAndroidChart LineChart to show keyed series of MetricsLineData as filled lines and
 * to keep the first and last plotted entries so callers can read a value and its time range.
 * Construction reads XML attributes, then turns off axes, legend, description and zoom. setValues
 * clears old sets, clamps each value, builds one LineDataSet per map key, records the first and
 * last entries, refreshes the chart and highlights the last point. The selection listener
 * remembers the last chosen entry and highlights it again when a tap selects nothing. Borders are
 * drawn per side in drawGridBackground.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.MetricsLineData
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AiLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    /**
     * Entry last selected or highlighted; onNothingSelected highlights it again so the red
     * indicator stays visible.
     */
    private var mPrevHighlightEntry: Entry? = null
    /**
     * Entry with the largest x among set ends, assigned by findFirstLastEntry.
     */
    private var mLastEntry: Entry? = null
    private var mFirstEntry: Entry? = null

    @ColorInt
    private var mColorRed: Int = 0

    @ColorInt
    private var mColor: Int = 0

    private var mDrawBorderTop: Boolean = false
    private var mDrawBorderLeft: Boolean = false
    private var mDrawBorderRight: Boolean = false
    private var mDrawBorderBottom: Boolean = false

    private var  mLineWidth: Float = 0.toFloat()
    private var mMinValue: Float = 0.toFloat()
    private var  mMaxValue: Float = 0.toFloat()

    /**
     * The y value is taken after clamping by mapToValidValue.
     */
    val lastValue: Float?
        get() = mLastEntry?.y

    val startCalendar: Calendar?
        get() {
            if (mFirstEntry == null) {
                return null
            }
            // Entry data holds epoch milliseconds set in setValues; any other data type yields
            // null.
            return if (mFirstEntry!!.data !is Long) null else getCalendar(
                mFirstEntry!!.data as Long
            )
        }

    val endCalendar: Calendar?
        get() {
            if (mLastEntry == null) {
                return null
            }
            return if (mLastEntry!!.data !is Long) null else getCalendar(mLastEntry!!.data as Long)
        }

    private fun getCalendar(timeMillis: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return calendar
    }

    init {
        mColorRed = ContextCompat.getColor(context, R.color.red)
        mColor = Color.WHITE
        mLineWidth = DEFAULT_LINE_WIDTH
        mMaxValue = DEFAULT_MAX_VALUE
        setNoDataText(context.getString(R.string.mobile_common__str_no_metrics_chart_data))

        initAttribute(attrs)
        initAxis()
    }


    /**
     * Each key is read as an integer x offset for its series (a non-numeric key gives 0), so key
     * "10" with three points plots at x 10, 11, 12. An empty map returns early and leaves the
     * current data shown.
     */
    fun setValues(values: Map<String, List<MetricsLineData>>, highlightLast: Boolean = true) {
        if (values.isEmpty()) {
            return
        }

        // Old sets are removed but the LineData object is kept, so the loop below adds the new
        // sets to it.
        if (data != null) {
            data.clearValues()
        }

        for ((key, value) in values) {

            var index = 0
            try {
                index = Integer.valueOf(key)
            } catch (ignore: NumberFormatException) {

            }

            val mapValues = value.map { mapToValidValue(it) }
            // Entry data is timeInSec times 1000, so 60 seconds becomes 60000 ms.
            val entries = mapValues.mapIndexed { i, value ->
                Entry(
                    index + i.toFloat(),
                    value.value.toFloat(),
                    value.timeInSec.times(TimeUnit.SECONDS.toMillis(1))
                )
            }

            val set = LineDataSet(entries, "")
            initDataSet(set)

            // The first set creates the LineData and later sets are appended to it.
            if (data == null) {
                this.data = LineData(arrayListOf<ILineDataSet>(set))
            } else {
                data.addDataSet(set)
            }
        }

        // Runs after every set is added so first and last are searched across all series.
        findFirstLastEntry()

        // notifyDataChanged recomputes the data bounds and notifyDataSetChanged lays out the chart
        // again; both run before the highlight so it lands on current data.
        if (null != data) {
            data.notifyDataChanged()
        }

        notifyDataSetChanged()

        // The set index is looked up from the entry because highlightValue needs both x and the
        // set index.
        if (highlightLast && mLastEntry != null) {
            doHighlightValue(
                mLastEntry!!,
                data.getIndexOfDataSet(data.getDataSetForEntry(mLastEntry))
            )
        }
    }

    /**
     * @param listener listener will callback when select event is triggered. The @param EntryTimeMillis
     * is stored as an object-type of @param e.data field.
     */
    fun setOnValueSelectListener(listener: ((valueY: Float?, entryTimeMillis: Long?) -> Unit)?) {
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null) {
                    mPrevHighlightEntry = e
                }
                // Reports the clamped y and the millisecond timestamp, or null for either when it
                // is missing.
                listener?.invoke(e?.y, e?.data as? Long)
            }

            override fun onNothingSelected() {
                val highlightEntry = mPrevHighlightEntry
                // Does nothing when no entry was selected before or the chart has no sets.
                if (highlightEntry == null || data == null || data.dataSetCount <= 0) {
                    return
                }

                val dataSet = data.getDataSetForEntry(highlightEntry) as? LineDataSet
                if (dataSet == null || dataSet.entryCount <= 0) {
                    return
                }

                doHighlightValue(highlightEntry, data.getIndexOfDataSet(dataSet))
            }
        })
    }

    /**
     * highlightValue takes an x position and a set index; the entry is stored so onNothingSelected
     * can restore it.
     */
    private fun doHighlightValue(highlightEntry: Entry, dataSetIndex: Int) {
        highlightValue(highlightEntry.x, dataSetIndex)
        mPrevHighlightEntry = highlightEntry
    }

    /**
     * Compares x positions. With sets spanning x 0..4 and 2..9, the last entry is x 9 and the
     * first is x 0; empty sets are skipped.
     */
    private fun findFirstLastEntry() {
        var maxTimeMillis = -1f
        var minTimeMillis = -1f
        val dataCount = data.dataSetCount
        for (i in 0 until dataCount) {

            val set = data.getDataSetByIndex(i)
            if (set.entryCount == 0) {
                continue
            }

            val lastEntry = set.getEntryForIndex(set.entryCount - 1)
            if (lastEntry.x > maxTimeMillis) {
                maxTimeMillis = lastEntry.x
                mLastEntry = lastEntry
            }

            val firstEntry = set.getEntryForIndex(0)
            // -1 marks that no first entry has been found yet, so the first non-empty set always
            // sets it; later sets replace it only with a smaller x.
            if (minTimeMillis != -1f && firstEntry.x >= minTimeMillis) {
                continue
            }

            minTimeMillis = firstEntry.x
            mFirstEntry = firstEntry
        }
    }

    // Clamps the value to the configured min/max; DEFAULT_VALUE_UNLIMIT disables a bound.
    private fun mapToValidValue(data: MetricsLineData): MetricsLineData {

        // With the default bounds (min 0, max unlimited), -3 becomes 0 and 120 stays 120.
        val value = data.value
        var validValue = value.toFloat()
        if (mMinValue != DEFAULT_VALUE_UNLIMIT && value < mMinValue) {
            validValue = mMinValue
        } else if (mMaxValue != DEFAULT_VALUE_UNLIMIT && value > mMaxValue) {
            validValue = mMaxValue
        }

        // Returns a new object with the same timestamp, so the caller's list is left unchanged.
        return MetricsLineData(data.timeInSec, validValue.toDouble())
    }

    /**
     * Applies the width and color from attributes and hides circles, icons and value labels; the
     * highlight shows only as a vertical red line.
     */
    private fun initDataSet(set: LineDataSet) {
        set.lineWidth = mLineWidth
        set.color = mColor
        set.setDrawCircles(false)
        set.setDrawIcons(false)
        set.setDrawValues(false)

        set.setDrawHorizontalHighlightIndicator(false)
        set.highLightColor = mColorRed
        set.highlightLineWidth = INDICATOR_WIDTH_DP.toFloat()
        set.setDrawFilled(true)

        // The fill goes down to the left axis minimum even though that axis is hidden.
        set.fillFormatter = IFillFormatter { _, _ -> getAxisLeft().axisMinimum }

        // The fill fades from alpha 51 of 255 at the top to fully transparent at the bottom, in
        // the line color.
        val gradientStartColor = ColorUtils.setAlphaComponent(mColor, GRADIENT_START_ALPHA)
        val gradientEndColor = ColorUtils.setAlphaComponent(mColor, GRADIENT_END_ALPHA)
        set.fillDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(gradientStartColor, gradientEndColor)
        )
    }

    /**
     * Touch stays on so taps can select values, while drag, scale and pinch are off; zero viewport
     * offsets let the lines fill the whole view.
     */
    private fun initAxis() {
        description.isEnabled = false

        legend.isEnabled = false

        setTouchEnabled(true)

        setDrawGridBackground(false)

        setBorderColor(ContextCompat.getColor(context, R.color.border_divider))

        isDragEnabled = false
        setScaleEnabled(false)
        setPinchZoom(false)

        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false

        setViewPortOffsets(0f, 0f, 0f, 0f)
    }

    /**
     * Enabling or disabling borders this way sets all four sides at once.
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
     * Replaces the drawing of the full border rectangle with one line for each enabled side, using
     * the base class border paint.
     */
    override fun drawGridBackground(c: Canvas?) {

        if (mDrawGridBackground && c != null) {
            c.drawRect(mViewPortHandler.contentRect, mGridBackgroundPaint)
        }

        val rect = mViewPortHandler.contentRect ?: return

        if (mDrawBorderLeft && c != null) {
            c.drawLine(rect.left, rect.top, rect.left, rect.bottom, mBorderPaint)
        }
        if (mDrawBorderRight && c != null) {
            c.drawLine(rect.right, rect.top, rect.right, rect.bottom, mBorderPaint)
        }
        if (mDrawBorderTop && c != null) {
            c.drawLine(rect.left, rect.top, rect.right, rect.top, mBorderPaint)
        }
        if (mDrawBorderBottom && c != null) {
            c.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, mBorderPaint)
        }
    }

    /**
     * Attributes are read by index in the styleable array: 0 color resource, 1 line width, 2 max,
     * 3 min, 4 bottom, 5 left, 6 right, 7 top. An exception keeps the values assigned so far.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.AiLineChart)

            val colorRes = ta.getResourceId(
                0,
                R.color.colorPrimary
            )

            mLineWidth = ta.getFloat(1, mLineWidth)
            mMaxValue = ta.getFloat(2, mMaxValue)
            mMinValue = ta.getFloat(3, mMinValue)
            // With attributes present, the line color defaults to colorPrimary; without them it
            // stays white.
            mColor = ContextCompat.getColor(context, colorRes)

            mDrawBorderLeft = ta.getBoolean(5, mDrawBorderLeft)
            mDrawBorderRight = ta.getBoolean(6, mDrawBorderRight)
            mDrawBorderTop = ta.getBoolean(7, mDrawBorderTop)
            mDrawBorderBottom = ta.getBoolean(4, mDrawBorderBottom)

            ta.recycle()
        } catch (e: Exception) {

        }

    }

    companion object {

        /**
         * -1 means no bound, so a bound of exactly -1 cannot be set.
         */
        private const val DEFAULT_VALUE_UNLIMIT = -1f
        private const val DEFAULT_MIN_VALUE = 0f
        private const val DEFAULT_MAX_VALUE = DEFAULT_VALUE_UNLIMIT
        private const val DEFAULT_LINE_WIDTH = 1.5f
        private const val GRADIENT_START_ALPHA = 51
        private const val GRADIENT_END_ALPHA = 0
        private const val INDICATOR_WIDTH_DP = 2
    }
}
