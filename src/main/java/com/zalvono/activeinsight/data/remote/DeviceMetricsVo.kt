/*
 * Carries one device's resource metrics, read from snake_case keys: CPU and memory use, network rx
 * and tx, disk IOPS and throughput, and used and total size. Every getter maps null to zero, so a
 * missing metric looks the same as a real zero reading.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceMetricsVo(
    @SerializedName("cpu_utilization") private val _cpu: Float? = 0f,
    @SerializedName("memory_utilization") private val _memory: Float? = 0f,
    @SerializedName("network_rx") private val _rx: Double? = 0.0,
    @SerializedName("network_tx") private val _tx: Double? = 0.0,
    @SerializedName("disk_iops") private val _iops: Double? = 0.0,
    @SerializedName("disk_throughput") private val _throughput: Double? = 0.0,
    @SerializedName("used_size") private val _usedSize: Long? = 0,
    @SerializedName("total_size") private val _totalSize: Long? = 0
) {
    val cpu: Float
        get() = this._cpu ?: 0f

    val memory: Float
        get() = this._memory ?: 0f

    val rx: Double
        get() = this._rx ?: 0.0

    val tx: Double
        get() = this._tx ?: 0.0

    val iops: Double
        get() = this._iops ?: 0.0

    val throughput: Double
        get() = this._throughput ?: 0.0

    /**
     * Used and total size are kept apart. No ratio is worked out here, and totalSize can be 0.
     */
    val usedSize: Long
        get() = this._usedSize ?: 0L

    val totalSize: Long
        get() = this._totalSize ?: 0L
}
