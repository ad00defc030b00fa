/*
 * Caches one device's remote data as a Room row keyed by device id, with services, storage,
 * metrics and network each kept as a JSON string. The secondary constructor serializes a DeviceVo
 * into these columns and keeps its issue counts in memory. toDeviceOverview parses the columns
 * back and bundles them with the counts into a DeviceOverviewInfo.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.remote.DeviceMetricsVo
import com.zalvono.activeinsight.data.remote.DeviceNetworkVo
import com.zalvono.activeinsight.data.remote.DeviceServiceVo
import com.zalvono.activeinsight.data.remote.DeviceStorageVo
import com.zalvono.activeinsight.data.remote.DeviceVo
import com.zalvono.sylib.synogson.SynoGson
import com.zalvono.sylib.synogson.excpetions.NullElementException

@Entity(tableName = DeviceInfoEntity.TABLE_NAME)
data class DeviceInfoEntity(
        @PrimaryKey @ColumnInfo(name = DEVICE_ID) val deviceId: String,
        @ColumnInfo(name = SERVICES) var rawServices: String? = null,
        @ColumnInfo(name = STORAGE) var rawStorage: String? = null,
        @ColumnInfo(name = METRICS) var metrics: String? = null,
        @ColumnInfo(name = NETWORK) var network: String? = null) {

    /**
     * These counts are kept out of both Room and JSON serialization. A row read back from the
     * database therefore starts them at 0, and only an instance built from a DeviceVo carries the
     * real counts.
     */
    @Transient
    @Ignore
    private var mWarning = 0

    @Transient
    @Ignore
    private var mCritical = 0

    @Ignore
    constructor(vo: DeviceVo,
                gson: SynoGson = SynoGson()) : this(vo.deviceId) {

        // A missing storage section is stored as an empty string, while the other missing sections
        // are stored as null.
        rawStorage = if (vo.storage == null) "" else gson.toJson(vo.storage)
        rawServices = if (vo.service == null) null else gson.toJson(vo.service)
        metrics = if (vo.metrics == null) null else gson.toJson(vo.metrics)
        network = if (vo.network == null) null else gson.toJson(vo.network)

        mWarning = vo.issue?.warningCount ?: 0
        mCritical = vo.issue?.criticalCount ?: 0
    }

    /**
     * The count parameters default to the in-memory fields, so a caller can supply counts for an
     * entity that was loaded from the database.
     */
    @Ignore
    fun toDeviceOverview(gson: SynoGson = SynoGson(),
                         warning: Int = mWarning,
                         critical: Int = mCritical): DeviceOverviewInfo {

        // Services are stored as a JSON array, so a parameterized List type keeps the element type
        // for parsing.
        val servicesType = TypeToken.getParameterized(List::class.java, DeviceServiceVo::class.java).type
        // Each section is parsed on its own. A null column is passed as an empty string, and if
        // SynoGson throws NullElementException, only that section becomes null.
        val services: List<DeviceServiceVo>? = try {
            gson.fromJson<List<DeviceServiceVo>>(rawServices ?: "", servicesType).get()
        } catch (ignore: NullElementException) {
            null
        }

        val storage: DeviceStorageVo? = try {
            gson.fromJson(rawStorage ?: "", DeviceStorageVo::class.java).get()
        } catch (ignore: NullElementException) {
            null
        }

        val metrics: DeviceMetricsVo? = try {
            gson.fromJson(this.metrics ?: "", DeviceMetricsVo::class.java).get()
        } catch (ignore: NullElementException) {
            null
        }

        val metworkType = TypeToken.getParameterized(List::class.java, DeviceNetworkVo::class.java).type
        val network: List<DeviceNetworkVo>? = try {
            gson.fromJson<List<DeviceNetworkVo>>(this.network ?: "", metworkType).get()
        } catch (ignore: NullElementException) {
            null
        }
        return DeviceOverviewInfo(deviceId, storage, services, metrics, network).apply {
            this.critical = critical
            this.warning = warning
        }
    }

    companion object {
        const val TABLE_NAME = "device_info"

        const val DEVICE_ID = "device_id"
        const val SERVICES = "services"
        const val STORAGE = "storage"
        const val METRICS = "metrics"
        const val NETWORK = "network"
    }
}
