/*
 * Fetches one device's metrics for a time window on the IO dispatcher and publishes each result to
 * its own LiveData: CPU and memory together in one slot, and disk IOPS, disk throughput and
 * network in two slots each, one per direction. Each fetch method cancels the unfinished job in
 * its slot, records the requested id and launches a coroutine. That coroutine queries through
 * fetchMetricsInternal, pads missing types with fillExpectResult and posts the map.
 * observeMetricsData attaches one observer to all seven LiveData, so the observer must tell
 * results apart by their Type keys.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zalvono.activeinsight.component.repository.DeviceRepository
import com.zalvono.activeinsight.data.local.MetricsData
import com.zalvono.activeinsight.data.request.MetricsRequest
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.post

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PerformancePageViewModel(
    private val mSessionManager: SessionManager,
    private val mDeviceRepository: DeviceRepository,
    private val mStringHelper: StringHelper
) : ServerOverviewViewModel(mSessionManager, mDeviceRepository, mStringHelper) {

    /**
     * Read once when the view model is built, so every fetch uses the connection manager the
     * session held at that moment.
     */
    private val mConnectionManager = mSessionManager.connectionManager

    /**
     * Holds the most recently launched CPU and memory job and is replaced on each
     * fetchGeneralMetrics call.
     */
    private var mGeneralJob: Job? = null
    // Keyed by direction: true for read/sent, false for write/received
    private var mIopsJobMap: HashMap<Boolean, Job?> = hashMapOf(true to null, false to null)
    private var mThroughputJobMap: HashMap<Boolean, Job?> = hashMapOf(true to null, false to null)
    private var mNetworkJobMap: HashMap<Boolean, Job?> = hashMapOf(true to null, false to null)

    /**
     * Stores the id most recently requested for each direction. It is written before the job
     * starts, so it shows the newest choice while that job is still running, and it holds null
     * when none was given.
     */
    private var iopsDiskIdMap: HashMap<Boolean, String?> = hashMapOf(true to null, false to null)
    private var throughputDiskIdMap: HashMap<Boolean, String?> = hashMapOf(true to null, false to null)
    private var networkIdMap: HashMap<Boolean, String?> = hashMapOf(true to null, false to null)

    /**
     * These getters return the live maps themselves, so a caller that writes to them changes the
     * state the view model keeps.
     */
    fun getIopsDiskIdMap() = iopsDiskIdMap
    fun getThroughputDiskIdMap() = throughputDiskIdMap
    fun getNetworkIdMap() = networkIdMap

    /**
     * Starts as null, so an observer receives null from each of the seven LiveData before any
     * fetch posts.
     */
    private val mLiveDataGeneralMetrics = MutableLiveData<HashMap<MetricsData.Type, List<MetricsData.Line>>?>(null)
    internal val mLiveDataIopsMetricsMap: Map<Boolean, MutableLiveData<HashMap<MetricsData.Type, List<MetricsData.Line>>?>> = mapOf(
        true to MutableLiveData(null),
        false to MutableLiveData(null)
    )
    internal val mLiveDataThroughputMetricsMap: Map<Boolean, MutableLiveData<HashMap<MetricsData.Type, List<MetricsData.Line>>?>> = mapOf(
        true to MutableLiveData(null),
        false to MutableLiveData(null)
    )
    internal val mLiveDataNetworkMetricsMap: Map<Boolean, MutableLiveData<HashMap<MetricsData.Type, List<MetricsData.Line>>?>> = mapOf(
        true to MutableLiveData(null),
        false to MutableLiveData(null)
    )

    /**
     * The same observer instance is registered on every LiveData, so one callback receives
     * general, IOPS, throughput and network maps alike.
     */
    fun observeMetricsData(lifecycleOwner: LifecycleOwner, observer: Observer<HashMap<MetricsData.Type, List<MetricsData.Line>>?>) {
        mLiveDataGeneralMetrics.observe(lifecycleOwner, observer)
        mLiveDataIopsMetricsMap.forEach { it.value.observe(lifecycleOwner, observer) }
        mLiveDataThroughputMetricsMap.forEach { it.value.observe(lifecycleOwner, observer) }
        mLiveDataNetworkMetricsMap.forEach { it.value.observe(lifecycleOwner, observer) }
    }

    fun fetchGeneralMetrics(deviceId: String, currentTimeMs: Long, period: MetricsRequest.Period) {

        // An unfinished job for this slot is cancelled before its replacement is assigned, so only
        // the newest request for the slot keeps running.
        if (mGeneralJob?.isCompleted == false) {
            mGeneralJob?.cancel()
        }

        mGeneralJob = viewModelScope.launch(Dispatchers.IO) {
            val generalResult = fetchMetricsInternal(
                deviceId,
                currentTimeMs,
                period,
                arrayOf(MetricsRequest.QueryItem.CpuUtilization(), MetricsRequest.QueryItem.MemoryUtilization(), MetricsRequest.QueryItem.CpuLoadAverage())
            )
            // Padding means the posted map always holds all three types. For example, a failed
            // request yields an empty map, which becomes three keys that each map to an empty
            // list.
            fillExpectResult(generalResult, MetricsData.Type.CPU_UTILIZATION, MetricsData.Type.CPU_LOAD_AVERAGE, MetricsData.Type.MEMORY_UTILIZATION)
            mLiveDataGeneralMetrics.post(generalResult)
        }
    }

    fun fetchDiskIopsMetrics(deviceId: String, currentTimeMs: Long, period: MetricsRequest.Period, isForRead: Boolean, diskId: String?) {
        if (mIopsJobMap[isForRead]?.isCompleted == false) {
            mIopsJobMap[isForRead]?.cancel()
        }
        iopsDiskIdMap[isForRead] = diskId
        mIopsJobMap[isForRead] = viewModelScope.launch(Dispatchers.IO) {
            // A null diskId skips the query entirely. The empty map is then padded, so with
            // isForRead true the observer receives {DISK_IOPS_READ: []}.
            val iopsMetrics = diskId?.let {
                fetchMetricsInternal(
                    deviceId,
                    currentTimeMs,
                    period,
                    arrayOf(MetricsRequest.QueryItem.DiskIops(diskId, isForRead))
                )
            } ?: HashMap()

            // The type is chosen from the direction flag: true gives DISK_IOPS_READ and false
            // gives DISK_IOPS_WRITE.
            val targetType = if (isForRead) MetricsData.Type.DISK_IOPS_READ else MetricsData.Type.DISK_IOPS_WRITE
            fillExpectResult(iopsMetrics, targetType)
            mLiveDataIopsMetricsMap[isForRead]?.post(iopsMetrics)
        }
    }

    fun fetchDiskThroughputMetrics(deviceId: String, currentTimeMs: Long, period: MetricsRequest.Period, isForRead: Boolean, diskId: String?) {

        if (mThroughputJobMap[isForRead]?.isCompleted == false) {
            mThroughputJobMap[isForRead]?.cancel()
        }
        throughputDiskIdMap[isForRead] = diskId
        mThroughputJobMap[isForRead] = viewModelScope.launch(Dispatchers.IO) {
            val throughputMetrics = diskId?.let {
                fetchMetricsInternal(
                    deviceId,
                    currentTimeMs,
                    period,
                    arrayOf(MetricsRequest.QueryItem.DiskThroughput(diskId, isForRead))
                )
            } ?: HashMap()

            // true gives DISK_THROUGHPUT_READ and false gives DISK_THROUGHPUT_WRITE.
            val targetType = if (isForRead) MetricsData.Type.DISK_THROUGHPUT_READ else MetricsData.Type.DISK_THROUGHPUT_WRITE
            fillExpectResult(throughputMetrics, targetType)
            mLiveDataThroughputMetricsMap[isForRead]?.post(throughputMetrics)
        }
    }

    fun fetchNetworkMetrics(deviceId: String, currentTimeMs: Long, period: MetricsRequest.Period, isForSent: Boolean, networkId: String?) {

        if (mNetworkJobMap[isForSent]?.isCompleted == false) {
            mNetworkJobMap[isForSent]?.cancel()
        }
        networkIdMap[isForSent] = networkId
        mNetworkJobMap[isForSent] = viewModelScope.launch(Dispatchers.IO) {
            // A null networkId posts a map whose only key is the direction's type, mapped to an
            // empty list, without contacting the device.
            val networkMetrics = networkId?.let {
                fetchMetricsInternal(
                    deviceId,
                    currentTimeMs,
                    period,
                    arrayOf(MetricsRequest.QueryItem.Network(networkId, isForSent))
                )
            } ?: HashMap()

            // Sent maps to NETWORK_TX and received maps to NETWORK_RX.
            val targetType = if (isForSent) MetricsData.Type.NETWORK_TX else MetricsData.Type.NETWORK_RX
            fillExpectResult(networkMetrics, targetType)
            mLiveDataNetworkMetricsMap[isForSent]?.post(networkMetrics)
        }
    }

    // Adds an empty line list for every expected type missing from the result
    private fun fillExpectResult(result: HashMap<MetricsData.Type, List<MetricsData.Line>>, vararg expectTypes: MetricsData.Type) {
        // Keys already present keep their parsed lines. Only absent types are added.
        expectTypes.forEach {
            if (!result.containsKey(it)) {
                result[it] = emptyList()
            }
        }
    }

    private suspend fun fetchMetricsInternal(deviceId: String, currentTimeMs: Long, period: MetricsRequest.Period, queryItems: Array<MetricsRequest.QueryItem>): HashMap<MetricsData.Type, List<MetricsData.Line>> {

        // All query items are spread into one request, so the general fetch asks for its three
        // metrics in a single call.
        val request = MetricsRequest.getRequest(currentTimeMs, period, *queryItems)
        val result = mConnectionManager.getMetrics(deviceId, request)
        // There are three outcomes: a failed call is logged and returns an empty map, a successful
        // call with a null payload also returns an empty map, and any other result is parsed into
        // a map keyed by type.
        return if (result.success) {
            val metrics = result.get() ?: return HashMap()
            MetricsData.parse(metrics)
        } else {
            Logger.d("Fetch metrics fail")
            HashMap()
        }
    }

    /**
     * The Factory's dependencies arrive by field injection after construction, so create must run
     * only after injection. Otherwise reading a lateinit field throws. The modelClass argument is
     * ignored and the cast is unchecked.
     */
    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {

        @Inject internal lateinit var repository: DeviceRepository
        @Inject internal lateinit var sessionManager: SessionManager
        @Inject internal lateinit var stringHelper: StringHelper

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PerformancePageViewModel(sessionManager, repository, stringHelper) as T
        }
    }
}
