/*
 * A FrameLayout that inflates a chart block and wraps a MetricsLineChart with a title, an optional
 * device picker, a readout of the selected point's primary and secondary values with date and
 * time, and a legend. In init, the block is added before XML attributes are read and listeners are
 * wired, so the lazy view lookups resolve against it. A point selected on the chart goes to
 * onChartPointSelected, which formats it through the optional MibValueConverter and splits "number
 * unit" strings into value and unit views. Devices live in mDeviceList and mCurrentDevice, are
 * offered in an AlertDialog and are reported through the device-select listener. startLoading and
 * stopLoading switch chart touch and the picker click off and back on as a pair.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.chart.DateTimeLabelFormatter
import com.zalvono.activeinsight.component.chart.MetricsLineChart
import com.zalvono.activeinsight.component.chart.MibValueConverter
import com.zalvono.activeinsight.data.local.MetricsData
import com.zalvono.activeinsight.databinding.ViewPerformanceChartBlockBinding
import com.zalvono.activeinsight.extensions.secToMillis
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.util.TimeUtil

class PerformanceChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The id decides whether a pick counts as a change and is what the listener receives;
     * displayName is what the dialog and the device text show.
     */
    data class Device(
        val id: String,
        val displayName: String
    )

    companion object {
        private const val GUIDELINE_PERCENT_100 = 1.0f
        private const val GUIDELINE_PERCENT_40 = 0.40f
    }

    /**
     * Each lookup searches this view's children, so none may be read before init has added the
     * inflated block.
     */
    private val mTitle by lazy { findViewById<TextView>(R.id.chart_title) }

    private val mSpinner by lazy { findViewById<View>(R.id.spinner) }
    private val mDevice by lazy { findViewById<TextView>(R.id.device) }

    private val mValueSection by lazy { findViewById<View>(R.id.value_section) }
    private val mValueTitlePrimary by lazy { findViewById<TextView>(R.id.value_title_1) }
    private val mValuePrimary by lazy { findViewById<TextView>(R.id.value_1) }
    private val mUnitPrimary by lazy { findViewById<TextView>(R.id.unit_1) }
    private val mValueTitleSecondary by lazy { findViewById<TextView>(R.id.value_title_2) }
    private val mValueSecondary by lazy { findViewById<TextView>(R.id.value_2) }
    private val mUnitSecondary by lazy { findViewById<TextView>(R.id.unit_2) }
    private val mSplitter by lazy { findViewById<View>(R.id.splitter) }
    private val mDate by lazy { findViewById<TextView>(R.id.date) }
    private val mTime by lazy { findViewById<TextView>(R.id.time) }

    private val mChart by lazy { findViewById<MetricsLineChart>(R.id.chart) }
    private val mNoDataView by lazy { findViewById<View>(R.id.no_data) }

    private val mLabelSection by lazy { findViewById<View>(R.id.label_section) }
    private val mLabelPrimary by lazy { findViewById<View>(R.id.label_1) }
    private val mLabelPrimaryText by lazy { findViewById<TextView>(R.id.label_1_text) }
    private val mLabelSecondary by lazy { findViewById<View>(R.id.label_2) }
    private val mLabelSecondaryText by lazy { findViewById<TextView>(R.id.label_2_text) }

    /**
     * Kept here as well as in the chart so the readout text formats values the same way the chart
     * does; when null, the readout falls back to Float.toString.
     */
    private var mValueStringConverter: MibValueConverter? = null

    /**
     * Stays -1 when the view is built without attributes, and the chart colors are then not set by
     * this class.
     */
    private var colorPrimary: Int = -1
    private var colorSecondary: Int = -1

    /**
     * Starts true and is overwritten only when attributes exist (attribute default false);
     * setChartData passes its inverse to the chart.
     */
    private var mHasSecondary: Boolean = true
    /**
     * When false, setSpinnerDevices leaves the spinner's visibility alone.
     */
    private var mHasSpinner: Boolean = false

    private var mCurrentDevice: Device? = null

    private val mDeviceList = arrayListOf<Device>()

    /**
     * Held as a field so stopLoading can reattach the same listener that startLoading removed.
     */
    private val mSpinnerClickListener = OnClickListener {
        onClickSpinner()
    }

    /**
     * Called with the chosen device id and whether it differs from the device selected before.
     */
    private var mOnDeviceSelectListener:((String, Boolean) -> Unit)? = null

    private var mChartTouchListener: ((PerformanceChartView, MetricsLineChart.TouchInfo) -> Unit)? =
        null

    /**
     * The block is inflated without a parent and given MATCH_PARENT params so it fills this frame;
     * it must be added before initAttribute and initView touch any lazy view.
     */
    init {
        // immediately attach root view (no parent) at first
        val paramsRoot = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val rootBinding =
            ViewPerformanceChartBlockBinding.inflate(LayoutInflater.from(context), null, false)
        rootBinding.root.layoutParams = paramsRoot
        addView(rootBinding.root)

        initAttribute(attrs)
        initView()
    }

    private fun initView() {
        mSpinner.setOnClickListener(mSpinnerClickListener)
        mChart.setOnValueSelectListener { primaryValue, secondaryValue, dateTime ->
            onChartPointSelected(primaryValue, secondaryValue, dateTime)
        }

        mChart.setTouchListener { info ->
            mChartTouchListener?.invoke(this, info)
        }

        // Highlighting starts off; callers switch it on through enableHighlight.
        enableHighlight(false)
    }

    fun showSpinner(show: Boolean) {
        mSpinner.setVisible(show, false)
    }

    /**
     * When selected is null the first device becomes current; an empty list makes it null, which
     * clears the device text.
     */
    fun setSpinnerDevices(devices: List<Device>, selected: Device? = null) {
        mDeviceList.clear()
        mDeviceList.addAll(devices)
        setCurrentDevice(selected ?: mDeviceList.firstOrNull())

        if (mHasSpinner) {
            showSpinner(mDeviceList.isNotEmpty())
        }
    }

    fun setOnDeviceSelectListener(listener: ((String, Boolean) -> Unit)?) {
        mOnDeviceSelectListener = listener
    }

    /**
     * An empty list opens nothing. The preselected index is -1 when there is no current device or
     * its id is missing from the list, so no item starts checked.
     */
    private fun onClickSpinner() {
        if (mDeviceList.isEmpty()) {
            return
        }

        context?.let {
            val ids = mDeviceList.map { it.id }
            val names = mDeviceList.map { it.displayName }
            val selected = if (mCurrentDevice == null) -1 else ids.indexOf(mCurrentDevice?.id)
            AlertDialog.Builder(context)
                .setSingleChoiceItems(names.toTypedArray(), selected) { dialog, which ->
                    val changed = ids[which] != mCurrentDevice?.id
                    setCurrentDevice(mDeviceList[which])
                    mOnDeviceSelectListener?.invoke(ids[which], changed)
                    dialog.dismiss()
                }
                .show()
        }
    }

    fun showValueSection(show: Boolean) {
        mValueSection.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showLabelSection(show: Boolean) {
        mLabelSection.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Also stores the flag that setChartData reads, so calling this later changes how the next
     * lines are set on the chart.
     */
    fun showSecondaryValue(show: Boolean) {
        mHasSecondary = show
        mValueSecondary.visibility = if (show) View.VISIBLE else View.GONE
        mValueTitleSecondary.visibility = if (show) View.VISIBLE else View.GONE
        mLabelSecondary.visibility = if (show) View.VISIBLE else View.GONE
        mLabelSecondaryText.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showDateTime(show: Boolean) {
        mDate.visibility = if (show) View.VISIBLE else View.GONE
        mTime.visibility = if (show) View.VISIBLE else View.GONE
        mSplitter.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * "12.5 MiB" shows "12.5" in the value view and "MiB" in the unit view; only the first two
     * space-separated parts are used. A value without a space leaves the unit view as it was, and
     * null shows "---".
     */
    fun setPrimaryValue(value: String?) {
        if (value != null && value.contains(" ")) {
            mValuePrimary.text = value.split(" ")[0]
            mUnitPrimary.text = value.split(" ")[1]
        } else {
            mValuePrimary.text = value ?: "---"
        }
    }

    fun setPrimaryValueTitle(title: String) {
        mValueTitlePrimary.text = title
    }

    fun setSecondaryValue(value: String?) {
        if (value != null && value.contains(" ")) {
            mValueSecondary.text = value.split(" ")[0]
            mUnitSecondary.text = value.split(" ")[1]
        } else {
            mValueSecondary.text = value ?: "---"
        }
    }

    fun setSecondaryValueTitle(title: String) {
        mValueTitleSecondary.text = title
    }

    /**
     * Seconds are converted to milliseconds, then formatted twice: once with a date pattern and
     * once with a time pattern.
     */
    fun setDateTime(timestampSec: Long) {
        val timestampMillis = timestampSec.secToMillis()
        mDate.text = TimeUtil.getBestDateTime(timestampMillis, "yyyyMMdd")
        mTime.text = TimeUtil.getBestDateTime(timestampMillis, "HH:mm")
    }

    /**
     * The no-data view always takes the opposite visibility of the chart, and the value and label
     * sections follow the chart.
     */
    fun showChart(show: Boolean) {
        mChart.visibility = if (show) View.VISIBLE else View.GONE

        mNoDataView.visibility = if (show) View.GONE else View.VISIBLE

        showValueSection(show)
        showLabelSection(show)
    }

    /**
     * Stops touches and device picks while data loads; stopLoading restores both.
     */
    fun startLoading() {
        mChart.setTouchEnabled(false)
        mSpinner.setOnClickListener(null)
    }

    fun stopLoading() {
        mChart.setTouchEnabled(true)
        mSpinner.setOnClickListener(mSpinnerClickListener)
    }

    fun setMaxValueRange(max: Float, updateChart: Boolean = false) {
        mChart.setAxisMaxY(max, updateChart)
    }

    fun resetValueRange(updateChart: Boolean = false) {
        mChart.resetAxisRangeY(updateChart)
    }

    fun setValueStringConverter(converter: MibValueConverter?, updateChart: Boolean = false) {
        mValueStringConverter = converter
        mChart.setValueStringConverter(converter, updateChart)
    }

    fun setDateTimeFormatter(formatter: DateTimeLabelFormatter, updateChart: Boolean = false) {
        mChart.setDateTimeFormatter(formatter, updateChart)
    }

    fun setStartTime(startTimeSec: Long, updateChart: Boolean = false) {
        mChart.setStartTime(startTimeSec, updateChart)
    }

    /**
     * An empty list switches to the no-data view. Any existing highlight is cleared before the new
     * lines are set, and the chart is told to draw a single line when there is no secondary value.
     */
    fun setChartData(lines: List<MetricsData.Line>) {
        showChart(lines.isNotEmpty())

        mChart.highlightValue(null, false)
        mChart.setLines(lines, !mHasSecondary)
    }

    fun setLimitLines(vararg limitLineInfo: MetricsLineChart.LimitLineInfo<Float>) {
        mChart.setLimitLineY(*limitLineInfo)
    }

    fun enableHighlight(enable: Boolean) {
        mChart.enableHighlight(enable)
    }

    fun highlightByTouchInfo(touchInfo: MetricsLineChart.TouchInfo) {
        mChart.highlightByTouchInfo(touchInfo)
    }

    fun setChartTouchListener(listener: ((PerformanceChartView, MetricsLineChart.TouchInfo) -> Unit)?) {
        mChartTouchListener = listener
    }

    /**
     * A value the converter returns null for falls back to its toString, and a null value ends up
     * as "---". A null time hides the date, time and splitter but leaves their old text in place.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onChartPointSelected(
        primaryValue: Float?,
        secondaryValue: Float?,
        timeSec: Long?
    ) {
        val primaryText = mValueStringConverter?.convert(primaryValue, context = context)
            ?: primaryValue?.toString()

        val secondaryText = mValueStringConverter?.convert(secondaryValue, context = context)
            ?: secondaryValue?.toString()

        showDateTime(timeSec != null)

        timeSec?.let {
            setDateTime(it)
        }

        setPrimaryValue(primaryText)
        setSecondaryValue(secondaryText)
    }

    /**
     * A null device leaves the device text empty.
     */
    private fun setCurrentDevice(device: Device?) {
        mDevice.text = device?.displayName ?: ""
        mCurrentDevice = device
    }

    /**
     * Without attributes, all defaults stay, including mHasSecondary = true and both colors -1.
     * Any exception is swallowed, so the steps after the failing one are skipped while earlier
     * ones stay applied.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.PerformanceChartView)

            mTitle.text = arr.getString(R.styleable.PerformanceChartView_mChartTitle)

            mHasSpinner = arr.getBoolean(R.styleable.PerformanceChartView_mChartHasSpinner, false)
            showSpinner(mHasSpinner)

            mHasSecondary = arr.getBoolean(R.styleable.PerformanceChartView_mChartHasSecondary, false)
            showSecondaryValue(mHasSecondary)

            mValueTitlePrimary.text =
                arr.getString(R.styleable.PerformanceChartView_mValueTitlePrimary)
            // The primary title attribute fills both the readout title and the legend label; the
            // secondary one does the same below.
            mLabelPrimaryText.text =
                arr.getString(R.styleable.PerformanceChartView_mValueTitlePrimary)

            mValueTitleSecondary.text =
                arr.getString(R.styleable.PerformanceChartView_mValueTitleSecondary)
            mLabelSecondaryText.text =
                arr.getString(R.styleable.PerformanceChartView_mValueTitleSecondary)

            setPrimaryValue(arr.getString(R.styleable.PerformanceChartView_mValuePrimary))
            setSecondaryValue(arr.getString(R.styleable.PerformanceChartView_mValueSecondary))

            // AC101 and AC102 are used when the attributes are absent; passing false sets the
            // colors without asking the chart to update.
            val resourcePrimary =
                arr.getResourceId(R.styleable.PerformanceChartView_mColorPrimary, R.color.AC101)
            colorPrimary = context.getColor(resourcePrimary)

            val resourceSecondary =
                arr.getResourceId(R.styleable.PerformanceChartView_mColorSecondary, R.color.AC102)
            colorSecondary = context.getColor(resourceSecondary)

            mChart.setPrimaryColor(colorPrimary, false)
            mChart.setSecondaryColor(colorSecondary, false)

            arr.recycle()
        } catch (_: Exception) {
            // ignore
        }
    }
}
