/*
 * Shows performance charts for one device, letting the user pick a time period by tab, pull to
 * refresh and long-press a chart to inspect values. onCreateView configures the tabs and the nine
 * charts, subscribes to three view model streams, then calls onSwipeRefresh, which asks the view
 * model for device info. When that info is emitted, onDeviceInfoUpdate picks a default disk and
 * network interface for each chart and requests every metric series on the IO dispatcher. Results
 * come back through onMetricsData, which routes each series to its chart by Type. The selected tab
 * position decides both the request period and the axis label formatter, and mLastFetchTime
 * debounces repeated device-info emissions.
 */
package com.zalvono.activeinsight.component.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.chart.ByteValueConverter
import com.zalvono.activeinsight.component.chart.DateTimeLabelFormatter
import com.zalvono.activeinsight.component.chart.MetricsLineChart
import com.zalvono.activeinsight.component.chart.NormalValueConverter
import com.zalvono.activeinsight.component.chart.PercentValueConverter
import com.zalvono.activeinsight.component.view.LockableNestedScrollView
import com.zalvono.activeinsight.component.view.PerformanceChartView
import com.zalvono.activeinsight.component.viewmodel.PerformancePageViewModel
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.local.DiskType
import com.zalvono.activeinsight.data.local.MetricsData
import com.zalvono.activeinsight.data.local.MetricsData.Type
import com.zalvono.activeinsight.data.local.NetworkId
import com.zalvono.activeinsight.data.request.MetricsRequest.Period
import com.zalvono.activeinsight.databinding.FragmentDevicePerformanceBinding
import com.zalvono.activeinsight.databinding.ViewServerInfoBinding
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.millisToSec
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.ApiConst
import com.zalvono.activeinsight.util.CustomEventHelper
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.LiveUtil
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.valueOrUnknown
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog fragment whose dependencies are injected by Dagger; it listens to its own tab layout, so
 * the selected tab position is the single source for the metrics period.
 */
class DevicePerformanceFragment : DaggerDialogFragment(), TabLayout.OnTabSelectedListener {
    private lateinit var mViewModel: PerformancePageViewModel

    private lateinit var mArgument: Argument

    private lateinit var binding: FragmentDevicePerformanceBinding

    @Inject
    internal lateinit var mViewModelFactory: PerformancePageViewModel.Factory

    @Inject
    internal lateinit var mCustomEventHelper: CustomEventHelper

    @Inject
    internal lateinit var mSessionManager: SessionManager

    @Inject
    internal lateinit var mStringHelper: StringHelper

    @Inject
    internal lateinit var mDeviceHelper: DeviceHelper

    /**
     * Falls back to Color.YELLOW when no context is attached at first read; because it is lazy,
     * whichever value is read first is kept for the fragment's lifetime.
     */
    private val colorWarning by lazy { context?.getColor(R.color.orange) ?: Color.YELLOW }

    private val colorCritical by lazy { context?.getColor(R.color.red) ?: Color.RED }

    /**
     * Compared in onTabSelected to detect a real period change, as opposed to a reselection of the
     * same period.
     */
    private var mLastSelectPeriod = Period.ONE_DAY

    /**
     * Wall-clock millis recorded after the last batch of metric requests in onDeviceInfoUpdate; 0
     * means no fetch yet, so the debounce check always passes. Example: a fetch finishing at
     * 10,000 ms followed by a device info emission at 10,400 ms is skipped, because 400 < 1000.
     */
    private var mLastFetchTime = 0L

    /**
     * Pending delayed highlight started on ACTION_DOWN; it is cancelled on the next DOWN or on
     * UP/CANCEL, so at most one timer is live at a time.
     */
    private var mStartChartDragJob: Job? = null

    /**
     * Latest touch position seen on any chart. MOVE keeps it current so the delayed highlight
     * lands where the finger is now, not where it went down; it is cleared on UP/CANCEL.
     */
    private var mLastChartTouchInfo: MetricsLineChart.TouchInfo? = null

    /**
     * The list is built from the current binding on each read, so it must be read after
     * onCreateView has inflated it.
     */
    private val chartViewList: List<PerformanceChartView>
        get() = listOf(
            cpuUtilChart,
            cpuLoadChart,
            memoryUtilChart,
            diskIopsReadChart,
            diskIopsWriteChart,
            diskThroughputReadChart,
            diskThroughputWriteChart,
            networkReceivedChart,
            networkSentChart
        )

    // views
    private val toolbar: Toolbar
        get() = binding.toolbar

    private val serverInfo: ViewServerInfoBinding
        get() = binding.serverInfo

    private val tabLayout: TabLayout
        get() = binding.tabs

    private val loadingLayout: View
        get() = binding.loadingLayout

    /**
     * Locked while a chart highlight is active so vertical drags move the highlight instead of
     * scrolling the page.
     */
    private val scrollLayout: LockableNestedScrollView
        get() = binding.mainLayout

    private val swipeLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    private val cpuUtilChart: PerformanceChartView
        get() = binding.chartCpuUtil

    private val cpuLoadChart: PerformanceChartView
        get() = binding.chartCpuLoadAvg

    private val memoryUtilChart: PerformanceChartView
        get() = binding.chartMemoryUtil

    private val diskIopsReadChart: PerformanceChartView
        get() = binding.chartIopsRead

    private val diskIopsWriteChart: PerformanceChartView
        get() = binding.chartIopsWrite

    private val diskThroughputReadChart: PerformanceChartView
        get() = binding.chartThroughputRead

    private val diskThroughputWriteChart: PerformanceChartView
        get() = binding.chartThroughputWrite

    private val networkReceivedChart: PerformanceChartView
        get() = binding.chartNetworkReceived

    private val networkSentChart: PerformanceChartView
        get() = binding.chartNetworkSent

    private val scrollTopFab: ImageButton
        get() = binding.scrollToTopButton

    /**
     * Order matters here: binding must be inflated first because every view getter reads it, and
     * mArgument must be set before initChartViews because observeCustomRule reads
     * mArgument.deviceId. The final onSwipeRefresh starts the first load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDevicePerformanceBinding.inflate(inflater, container, false)
        // The device id travels as a serializable Argument under the key "arguments"; a missing or
        // mistyped value stops the fragment with an exception instead of showing an empty page.
        mArgument = (arguments?.getSerializable("arguments") as? Argument)
            ?: throw IllegalStateException("Argument for device performance is null, this should never happen")

        initTabLayout()
        initChartViews()
        // Starts with tabs and charts hidden and the loading layout shown; onMetricsData reveals
        // the content when the first series arrives.
        showContent(false)

        mViewModel = ViewModelProvider(this, mViewModelFactory)[PerformancePageViewModel::class]

        // Device info drives the metric requests, fetchInfoFinished ends the refresh spinner, and
        // metrics data fills the charts; all three are tied to the view lifecycle so they stop
        // when the view is destroyed.
        mViewModel.getDeviceOverviewInfo(mArgument.deviceId).observe(viewLifecycleOwner) { onDeviceInfoUpdate(it) }
        mViewModel.fetchInfoFinished.observe(viewLifecycleOwner) { onFetchFinished(it) }
        mViewModel.observeMetricsData(viewLifecycleOwner) { onMetricsData(it) }

        toolbar.apply {
            setNavigationIcon(R.drawable.icn_back)
            setNavigationOnClickListener { activity?.goBack() }
        }
        swipeLayout.setOnRefreshListener { onSwipeRefresh() }

        scrollTopFab.apply {
            setOnClickListener {
                scrollLayout.smoothScrollTo(0, 0)
            }
        }

        // The scroll-to-top button fades in once the page is scrolled past 450 px and out again at
        // or below it; for example scrollY 451 shows it and 450 hides it.
        scrollLayout.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val needShow = scrollY > FAB_SHOW_PX_OFFSET
            fade(scrollTopFab, needShow)
        })

        // Triggers the first device info fetch, which in turn leads to the metric requests.
        onSwipeRefresh()
        return binding.root
    }

    /**
     * Each chart gets its value formatting, threshold lines and, for per-device charts, a spinner
     * listener; the send chart passes true, which maps to NETWORK_TX. Calling
     * updateChartStartTimeAndFormatter with no arguments applies the current period to every
     * chart, and a single touch handler is shared by all nine.
     */
    private fun initChartViews() {
        initForCpuUtil(cpuUtilChart)
        initForCpuLoad(cpuLoadChart)
        initForMemoryUtil(memoryUtilChart)
        initForDiskIops(diskIopsReadChart, true)
        initForDiskIops(diskIopsWriteChart, false)
        initForDiskThroughput(diskThroughputReadChart, true)
        initForDiskThroughput(diskThroughputWriteChart, false)
        initForNetwork(networkSentChart, true)
        initForNetwork(networkReceivedChart, false)
        updateChartStartTimeAndFormatter()
        setChartDragIntentListener(chartViewList) { pv, info ->
            onAnyChartTouchInfoEvent(pv, info)
        }
    }

    /**
     * Implements a press-and-hold highlight. DOWN turns highlighting off and starts a 200 ms
     * timer; if no UP/CANCEL arrives first, the chart highlights the latest touch point and the
     * page scroll is locked. Example: DOWN at 0 ms, MOVE at 120 ms, so the timer at 200 ms
     * highlights the MOVE position. UP/CANCEL cancels the timer and unlocks scrolling but leaves
     * any highlight shown until the next DOWN.
     */
    private fun onAnyChartTouchInfoEvent(pv: PerformanceChartView, info: MetricsLineChart.TouchInfo) {
        when (info.maskedAction) {
            MotionEvent.ACTION_DOWN -> {
                pv.enableHighlight(false)
                mStartChartDragJob?.run {
                    if (!isCompleted) cancel()
                }
                mLastChartTouchInfo = info
                // The wait runs on the IO dispatcher and the view work switches to Main; launching
                // in lifecycleScope cancels the timer if the fragment is destroyed.
                mStartChartDragJob = lifecycleScope.launch(Dispatchers.IO) {
                    delay(CHART_HIGHLIGHT_DELAY)
                    withContext(Dispatchers.Main) {
                        pv.enableHighlight(true)
                        // Reads the field instead of the captured DOWN info so that later MOVE
                        // events are honoured; if UP/CANCEL already cleared it, highlighting is
                        // enabled but no point is set.
                        mLastChartTouchInfo?.let { pv.highlightByTouchInfo(it) }
                        scrollLayout.setLocked(true)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> mLastChartTouchInfo = info
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mStartChartDragJob?.run {
                    if (!isCompleted) cancel()
                }
                mLastChartTouchInfo = null
                scrollLayout.setLocked(false)
            }
        }
    }

    /**
     * The window start is now in seconds minus the period length; for a period of 3,600 s at now =
     * 10,000 s the start is 6,400 s. With no arguments, all charts get the new start time without
     * a redraw and the new formatter with a redraw. With arguments, only those charts are updated,
     * and null entries are skipped, so a null from onMetricsData changes nothing.
     */
    private fun updateChartStartTimeAndFormatter(vararg chartViews: PerformanceChartView?) {
        val startTimeSec = System.currentTimeMillis().millisToSec() - getPeriod().seconds

        if (chartViews.isEmpty()) {
            setStartTime(chartViewList, startTimeSec)
            setDateTimeFormatter(chartViewList, getDateTimeFormatter(), true)
        } else {
            chartViews.forEach {
                it?.setStartTime(startTimeSec, false)
                it?.setDateTimeFormatter(getDateTimeFormatter(), true)
            }
        }
    }

    private fun initTabLayout() {
        tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * Every tab selection refetches. When the period actually changed, mLastFetchTime is reset so
     * the debounce in onDeviceInfoUpdate does not drop the new-period fetch, for example when
     * switching from day to week within a second of the last fetch.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val period = getPeriod()

        if (mLastSelectPeriod != period) {
            mLastSelectPeriod = period
            mLastFetchTime = 0
        }
        onSwipeRefresh()
    }

    /**
     * Reselecting the current tab does nothing; pull to refresh is the way to reload the same
     * period.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Leaves the page when the device is in basic mode. Otherwise, unless debounced, it builds
     * spinner entries for disks and network interfaces on the IO dispatcher, picks a default entry
     * for each of the six per-device charts and issues seven metric requests. It then updates the
     * header and spinners on Main.
     */
    private fun onDeviceInfoUpdate(overviewInfo: DeviceOverviewInfo) {
        // Performance page is not available in basic mode
        if (overviewInfo.mode.isBasic) {
            activity?.goBack()
            return
        }

        // Device info can be emitted repeatedly; emissions within 1000 ms of the last completed
        // batch are ignored so one refresh does not issue the same requests twice.
        if (System.currentTimeMillis() - mLastFetchTime < REFETCH_DEBOUNCE_MS) return
        lifecycleScope.launch(Dispatchers.IO) {
            // Display strings used by DiskType.toString to build the disk labels shown in the
            // spinners.
            val map = mStringHelper.mStringMap.value
            var iopsReadDefaultSelect: PerformanceChartView.Device? = null
            var iopsWriteDefaultSelect: PerformanceChartView.Device? = null
            var throughputReadDefaultSelect: PerformanceChartView.Device? = null
            var throughputWriteDefaultSelect: PerformanceChartView.Device? = null
            var rxDefaultSelect: PerformanceChartView.Device? = null
            var txDefaultSelect: PerformanceChartView.Device? = null

            // A null disk list yields no spinner entries and null defaults, so the disk requests
            // below are sent with a null disk id.
            val deviceList = overviewInfo.diskIds?.map {
                val id = it.first
                val type = DiskType.parse(id, it.second)

                PerformanceChartView.Device(id, type.toString(map)).apply {
                    // The first disk becomes each chart's default, and a disk whose id matches the
                    // view model's remembered choice overrides it (true key = read, false key =
                    // write). Example: disks [a, b] with the read IOPS map holding b gives read
                    // default b and, with no write entry, write default a.
                    if (iopsReadDefaultSelect == null) {
                        iopsReadDefaultSelect = this
                    }
                    if (iopsWriteDefaultSelect == null) {
                        iopsWriteDefaultSelect = this
                    }
                    if (throughputReadDefaultSelect == null) {
                        throughputReadDefaultSelect = this
                    }
                    if (throughputWriteDefaultSelect == null) {
                        throughputWriteDefaultSelect = this
                    }
                    if (id == mViewModel.getIopsDiskIdMap()[true]) {
                        iopsReadDefaultSelect = this
                    }
                    if (id == mViewModel.getIopsDiskIdMap()[false]) {
                        iopsWriteDefaultSelect = this
                    }
                    if (id == mViewModel.getThroughputDiskIdMap()[true]) {
                        throughputReadDefaultSelect = this
                    }
                    if (id == mViewModel.getThroughputDiskIdMap()[false]) {
                        throughputWriteDefaultSelect = this
                    }
                }
            } ?: emptyList()

            // Same default rule for network interfaces; in this map the true key feeds the sent
            // (TX) chart and the false key the received (RX) chart, matching the isForSent flag
            // used in initForNetwork.
            val networkName = overviewInfo.networkIds?.map {
                val id = it

                PerformanceChartView.Device(id, NetworkId.getName(it)).apply {
                    if (rxDefaultSelect == null) {
                        rxDefaultSelect = this
                    }
                    if (txDefaultSelect == null) {
                        txDefaultSelect = this
                    }
                    if (id == mViewModel.getNetworkIdMap()[true]) {
                        txDefaultSelect = this
                    }
                    if (id == mViewModel.getNetworkIdMap()[false]) {
                        rxDefaultSelect = this
                    }
                }
            } ?: emptyList()

            // One timestamp and period are shared by all seven requests so every chart covers the
            // same window.
            val timestamp = System.currentTimeMillis()
            val period = getPeriod()
            mViewModel.fetchGeneralMetrics(overviewInfo.deviceId, timestamp, period)
            mViewModel.fetchDiskIopsMetrics(
                overviewInfo.deviceId, timestamp, period,
                true, iopsReadDefaultSelect?.id
            )
            mViewModel.fetchDiskIopsMetrics(
                overviewInfo.deviceId, timestamp, period,
                false, iopsWriteDefaultSelect?.id
            )
            mViewModel.fetchDiskThroughputMetrics(
                overviewInfo.deviceId, timestamp, period,
                true, throughputReadDefaultSelect?.id
            )
            mViewModel.fetchDiskThroughputMetrics(
                overviewInfo.deviceId, timestamp, period,
                false, throughputWriteDefaultSelect?.id
            )
            mViewModel.fetchNetworkMetrics(
                overviewInfo.deviceId, timestamp, period,
                false, rxDefaultSelect?.id
            )
            mViewModel.fetchNetworkMetrics(
                overviewInfo.deviceId, timestamp, period,
                true, txDefaultSelect?.id
            )
            // Recorded only after all requests are issued; this is the value the debounce above
            // compares against.
            mLastFetchTime = System.currentTimeMillis()

            // View updates must run on Main; spinners receive the same defaults that were just
            // requested, so the selection shown matches the data being loaded.
            withContext(Dispatchers.Main) {
                updateDeviceInfo(overviewInfo)
                swipeLayout.isRefreshing = false
                diskIopsReadChart.setSpinnerDevices(deviceList, iopsReadDefaultSelect)
                diskIopsWriteChart.setSpinnerDevices(deviceList, iopsWriteDefaultSelect)
                diskThroughputReadChart.setSpinnerDevices(deviceList, throughputReadDefaultSelect)
                diskThroughputWriteChart.setSpinnerDevices(deviceList, throughputWriteDefaultSelect)
                networkReceivedChart.setSpinnerDevices(networkName, rxDefaultSelect)
                networkSentChart.setSpinnerDevices(networkName, txDefaultSelect)
            }
        }
    }

    /**
     * Fills the header, hiding the profile row when the name is empty (its old text is then left
     * as is). The one-year tab exists only while the device is activated; it is removed when not,
     * and appended at the end when missing, which is the position getPeriod reads as index 4.
     */
    private fun updateDeviceInfo(overviewInfo: DeviceOverviewInfo) {
        serverInfo.apply {
            model.text = overviewInfo.model.valueOrUnknown()
            serialnumber.text = overviewInfo.serialNumber.valueOrUnknown()
            if (overviewInfo.profileName.isNotEmpty()) {
                profile.text = overviewInfo.profileName
            }
            profile.visibility = if (overviewInfo.profileName.isNotEmpty()) View.VISIBLE else View.GONE
        }

        val needRemoveYearTab = tabLayout.getTabAt(TAB_INDEX_ONE_YEAR) != null && !overviewInfo.activated
        if (needRemoveYearTab) {
            tabLayout.removeTab(tabLayout.getTabAt(TAB_INDEX_ONE_YEAR)!!)
        } else if (tabLayout.getTabAt(TAB_INDEX_ONE_YEAR) == null && overviewInfo.activated) {
            tabLayout.addTab(tabLayout.newTab().apply {
                text = getString(R.string.servers_server_performance_page__1_year)
            })
        }
    }

    /**
     * A null map does nothing. Each series refreshes its chart's start time and label format
     * before the data is set so the axis matches the current period. An unsupported type logs a
     * warning and yields a null chart, whose calls are skipped, but showContent(true) still runs
     * for it.
     */
    private fun onMetricsData(metricsMap: Map<Type, List<MetricsData.Line>>?) {
        metricsMap?.forEach { (type, lines) ->
            val chart = when (type) {
                Type.CPU_UTILIZATION -> cpuUtilChart
                Type.CPU_LOAD_AVERAGE -> cpuLoadChart
                Type.MEMORY_UTILIZATION -> memoryUtilChart
                Type.DISK_IOPS_READ -> diskIopsReadChart
                Type.DISK_IOPS_WRITE -> diskIopsWriteChart
                Type.DISK_THROUGHPUT_READ -> diskThroughputReadChart
                Type.DISK_THROUGHPUT_WRITE -> diskThroughputWriteChart
                Type.NETWORK_RX -> networkReceivedChart
                Type.NETWORK_TX -> networkSentChart
                else -> {
                    Logger.w("Performance metrics unsupported type")
                    null
                }
            }

            updateChartStartTimeAndFormatter(chart)
            chart?.stopLoading()
            chart?.setChartData(lines)
            showContent(true)
        }
    }

    /**
     * Tab visibility is set on every call, while the scroll area and the loading layout are
     * swapped only when the scroll area's state differs from the request; the loading layout is
     * visible exactly when the scroll area is hidden.
     */
    private fun showContent(show: Boolean) {
        tabLayout.visibility = if (show) View.VISIBLE else View.GONE
        if ((scrollLayout.visibility == View.VISIBLE) != show) {
            scrollLayout.visibility = if (show) View.VISIBLE else View.GONE
            loadingLayout.visibility = if (!show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Puts every chart into its loading state and shows the spinner, then requests device info
     * with storage and network details; the metric requests themselves follow from
     * onDeviceInfoUpdate once that info is emitted.
     */
    private fun onSwipeRefresh() {
        startLoading(chartViewList)
        swipeLayout.isRefreshing = true

        mViewModel.fetchDeviceInfo(mArgument.deviceId, ApiConst.DeviceInfos.STORAGE, ApiConst.DeviceInfos.NETWORK)
        mCustomEventHelper.fetchCustomEvents()
    }

    /**
     * On true or null, charts stay loading because each chart leaves that state when its own
     * series arrives in onMetricsData; only an explicit failure stops all of them.
     */
    private fun onFetchFinished(success: Boolean?) {
        swipeLayout.isRefreshing = false

        if (success == false) {
            stopLoading(chartViewList)
        }
    }

    /**
     * Unknown positions, such as -1 when no tab is selected, fall back to ONE_DAY with a warning.
     */
    private fun getPeriod(): Period {
        return when (tabLayout.selectedTabPosition) {
            TAB_INDEX_ONE_DAY -> Period.ONE_DAY
            TAB_INDEX_ONE_WEEK -> Period.ONE_WEEK
            TAB_INDEX_ONE_MONTH -> Period.ONE_MONTH
            TAB_INDEX_SIX_MONTHS -> Period.SIX_MONTH
            TAB_INDEX_ONE_YEAR -> Period.ONE_YEAR
            else -> {
                Logger.w("Invalid tab position fo performance page , Period")
                Period.ONE_DAY
            }
        }
    }

    /**
     * Label granularity follows the window: hours for one day, days for a week or month, months
     * for six months or a year, with hours as the fallback.
     */
    private fun getDateTimeFormatter(): DateTimeLabelFormatter =
        when (tabLayout.selectedTabPosition) {
            TAB_INDEX_ONE_DAY -> DateTimeLabelFormatter.Hour()
            TAB_INDEX_ONE_WEEK -> DateTimeLabelFormatter.Day()
            TAB_INDEX_ONE_MONTH -> DateTimeLabelFormatter.Day()
            TAB_INDEX_SIX_MONTHS, TAB_INDEX_ONE_YEAR -> DateTimeLabelFormatter.Month()
            else -> {
                Logger.w("Invalid tab position fo performance page, Formatter")
                DateTimeLabelFormatter.Hour()
            }
        }

    /**
     * Builds one threshold LiveData per rule name of the type and zips them into a list of limit
     * lines. For each non-null threshold, the warning and critical values pass through
     * valueConverter; a null or -1.0 result is skipped, warnings are drawn in colorWarning and
     * criticals in colorCritical.
     */
    private fun observeCustomRule(
        chartView: PerformanceChartView,
        type: Type,
        valueConverter: (Double?) -> Double? = { it }
    ) {
        val deviceId = mArgument.deviceId
        val customRuleLiveDataList = type.customRuleNames.map {
            mCustomEventHelper.getCustomizedEventThreshold(deviceId, it)
        }
        val liveData = LiveUtil.zip(customRuleLiveDataList) {
            val list = mutableListOf<MetricsLineChart.LimitLineInfo<Float>>()
            it.forEach { vo ->
                if (vo != null) {
                    val warning = valueConverter(vo.warningValue)
                    if (warning != null && warning != -1.0) {
                        list.add(
                            MetricsLineChart.LimitLineInfo(
                                colorWarning,
                                warning.toFloat()
                            )
                        )
                    }
                    val critical = valueConverter(vo.criticalValue)
                    if (critical != null && critical != -1.0) {
                        list.add(
                            MetricsLineChart.LimitLineInfo(
                                colorCritical,
                                critical.toFloat()
                            )
                        )
                    }
                }
            }
            list
        }
        liveData.observe(viewLifecycleOwner) {
            // Each emission replaces the chart's limit lines with the whole list, spread as
            // varargs.
            chartView.setLimitLines(*it.toTypedArray())
        }
    }
    /********************************************************************************
     * Chart Customization here
     */
    private fun initForCpuUtil(chart: PerformanceChartView) {
        // Percent charts are capped at 100, and thresholds are scaled by 100 to fit that axis, so
        // a threshold of 0.85 draws a line at 85.
        chart.apply {
            setValueStringConverter(PercentValueConverter())
            setMaxValueRange(100f)
            observeCustomRule(this, Type.CPU_UTILIZATION) { it?.times(100) }
        }
    }

    private fun initForCpuLoad(chart: PerformanceChartView) {
        chart.apply {
            // Thresholds for load average are used unscaled because the default converter returns
            // its input.
            setValueStringConverter(NormalValueConverter(true))
        }
        observeCustomRule(chart, Type.CPU_LOAD_AVERAGE)
    }

    private fun initForMemoryUtil(chart: PerformanceChartView) {
        chart.apply {
            setValueStringConverter(PercentValueConverter())
            setMaxValueRange(100f)
            observeCustomRule(this, Type.MEMORY_UTILIZATION) { it?.times(100) }
        }
    }

    /**
     * Inside apply, startLoading and setOnDeviceSelectListener resolve to the chart's own members,
     * so picking a disk reloads only this chart. The request uses the current time and tab period;
     * deselection events are ignored.
     */
    private fun initForDiskIops(chart: PerformanceChartView, isForRead: Boolean) {
        chart.apply {
            setValueStringConverter(NormalValueConverter(false))
            setOnDeviceSelectListener { deviceId, selected ->
                if (selected) {
                    startLoading()
                    mViewModel.fetchDiskIopsMetrics(
                        mArgument.deviceId, System.currentTimeMillis(), getPeriod(),
                        isForRead, deviceId
                    )
                }
            }
        }
        val type = if (isForRead) Type.DISK_IOPS_READ else Type.DISK_IOPS_WRITE
        observeCustomRule(chart, type)
    }

    /**
     * Same per-disk reload as IOPS, but for read or write throughput with byte-based value
     * formatting.
     */
    private fun initForDiskThroughput(chart: PerformanceChartView, isForRead: Boolean) {
        chart.apply {
            setValueStringConverter(ByteValueConverter())
            setOnDeviceSelectListener { deviceId, selected ->
                if (selected) {
                    startLoading()
                    mViewModel.fetchDiskThroughputMetrics(
                        mArgument.deviceId, System.currentTimeMillis(), getPeriod(),
                        isForRead, deviceId
                    )
                }
            }
        }
        val type = if (isForRead) Type.DISK_THROUGHPUT_READ else Type.DISK_THROUGHPUT_WRITE
        observeCustomRule(chart, type)
    }

    /**
     * isForSent true selects NETWORK_TX; choosing an interface refetches only this chart with the
     * same flag.
     */
    private fun initForNetwork(chart: PerformanceChartView, isForSent: Boolean) {
        chart.apply {
            setValueStringConverter(ByteValueConverter())
            setOnDeviceSelectListener { deviceId, selected ->
                if (selected) {
                    startLoading()
                    mViewModel.fetchNetworkMetrics(
                        mArgument.deviceId, System.currentTimeMillis(), getPeriod(),
                        isForSent, deviceId
                    )
                }
            }
        }
        val type = if (isForSent) Type.NETWORK_TX else Type.NETWORK_RX
        observeCustomRule(chart, type)
    }

    /********************************************************************************
     * Chart Common Operation List Here
     */
    private fun startLoading(list: List<PerformanceChartView>) {
        list.forEach { it.startLoading() }
    }

    private fun stopLoading(list: List<PerformanceChartView>) {
        list.forEach { it.stopLoading() }
    }

    /**
     * The updateChart default of false only stores the formatter; callers pass true to redraw
     * immediately.
     */
    private fun setDateTimeFormatter(
        list: List<PerformanceChartView>,
        formatter: DateTimeLabelFormatter,
        updateChart: Boolean = false
    ) {
        list.forEach {
            it.setDateTimeFormatter(formatter, updateChart)
        }
    }

    private fun setStartTime(
        list: List<PerformanceChartView>,
        startTimeSec: Long,
        updateChart: Boolean = false
    ) {
        list.forEach {
            it.setStartTime(startTimeSec, updateChart)
        }
    }

    /**
     * Every chart gets the same listener, which receives the touched chart as its first argument
     * so one handler can serve all nine.
     */
    private fun setChartDragIntentListener(
        list: List<PerformanceChartView>,
        listener: (PerformanceChartView, MetricsLineChart.TouchInfo) -> Unit
    ) {
        list.forEach {
            it.setChartTouchListener(listener)
        }
    }

    /**
     * Ignored while a fade is running or when the view is already in the target state, so scroll
     * events do not stack animations; a change dropped mid-fade is picked up by the next scroll
     * event. Fade-in makes the view visible at start, and fade-out sets it to GONE at the end.
     */
    private fun fade(view: View, toVisible: Boolean) {
        if (mFloatButtonFading || toVisible == (view.visibility == View.VISIBLE)) return
        mFloatButtonFading = true
        val to = if (toVisible) ALPHA_1 else ALPHA_0

        view.animate()
            .alpha(to)
            .setDuration(FADE_DURATION)
            .setInterpolator(AccelerateInterpolator())
            .withStartAction { if (toVisible) view.visibility = View.VISIBLE }
            .withEndAction {
                if (!toVisible) view.visibility = View.GONE
                mFloatButtonFading = false
            }
            .start()
    }

    /**
     * Guard set when a fade starts and cleared in the animation's end action.
     */
    private var mFloatButtonFading = false

    /********************************************************************************
     * Arguments Here
     */
    private class Argument(val deviceId: String) : FragmentArguments

    /**
     * Timing in milliseconds and the FAB offset in pixels; the tab indices must follow the tab
     * order, with the one-year tab appended last.
     */
    companion object {
        private const val CHART_HIGHLIGHT_DELAY = 200L
        private const val REFETCH_DEBOUNCE_MS = 1000L
        private const val FAB_SHOW_PX_OFFSET = 450

        private const val ALPHA_0 = 0f
        private const val ALPHA_1 = 1f
        private const val FADE_DURATION = 200L

        private const val TAB_INDEX_ONE_DAY = 0
        private const val TAB_INDEX_ONE_WEEK = 1
        private const val TAB_INDEX_ONE_MONTH = 2
        private const val TAB_INDEX_SIX_MONTHS = 3
        private const val TAB_INDEX_ONE_YEAR = 4

        /**
         * Packs the device id into the fragment arguments that onCreateView reads back; building
         * the fragment any other way leaves them missing and onCreateView throws.
         */
        fun newInstance(deviceId: String): DevicePerformanceFragment {
            val fragment = DevicePerformanceFragment()
            val fragmentArguments = Argument(deviceId)

            fragment.arguments = fragmentArguments.toBundle()
            return fragment
        }
    }
}
