/*
 * A data class holding one device's overview snapshot. It is built from remote storage, service,
 * metrics and network values, and the class body holds mutable status, counter and timestamp
 * fields that callers fill in afterwards. Derived views are computed from the constructor values:
 * sorted network and disk ID lists, and flattened metric numbers.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.data.remote.DeviceMetricsVo
import com.zalvono.activeinsight.data.remote.DeviceNetworkVo
import com.zalvono.activeinsight.data.remote.DeviceServiceVo
import com.zalvono.activeinsight.data.remote.DeviceStorageVo
import com.zalvono.activeinsight.util.AlphaNumComparator

data class DeviceOverviewInfo (
        val deviceId: String,
        val storage: DeviceStorageVo? = null,
        val services: List<DeviceServiceVo>? = null,
        val metrics: DeviceMetricsVo? = null,
        val network: List<DeviceNetworkVo>? = null
) {
    /**
     * Properties declared in the body are excluded from the generated equals, hashCode, toString
     * and copy, so two instances with equal constructor values compare equal whatever these hold.
     */
    var activated = false
    var statusReady = false
    var mode = DeviceMode.INITIALIZING

    var critical = 0
    var warning = 0

    var model = ""
    var serialNumber = ""
    var profileName = ""
    var hostname = ""

    var lastFetchTime = 0L
    var lastUploadTime = 0L
    var lastActivateTime = 0L

    /**
     * This is computed once, on first access, from the immutable network list. It is null when
     * network is null and empty when that list is empty.
     */
    val networkIds: List<String>? by lazy {
        this.network?.map { it.id }?.sortedWith(NetworkId.networkIdComparator)
    }

    /**
     * Pairs each disk's id with its container and orders them by the id through
     * AlphaNumComparator. The container is ignored when sorting.
     */
    val diskIds: List<Pair<String, String>>? by lazy {
        storage?.disks?.map {
            Pair(it.id, it.container)
        }?.sortedWith(
                AlphaNumComparator<Pair<String, String>> {
                    it.first
                }
        )
    }

    // Flattened metrics, zero when no metrics are available
    val cpu = metrics?.cpu ?: 0f
    val memory = metrics?.memory ?: 0f
    val rx = metrics?.rx ?: 0.0
    val tx = metrics?.tx ?: 0.0
    val iops = metrics?.iops ?: 0.0
    val throughput = metrics?.throughput ?: 0.0
    val usedSize = metrics?.usedSize ?: 0L
    val totalSize = metrics?.totalSize ?: 0L
}
