/*
 * Room row for the devices table, one per deviceId, holding a flattened copy of a remote DeviceVo.
 * The secondary constructor turns a DeviceVo into a row and fills absent optional parts with
 * defaults. The companion constants name the table and columns so queries can share them. Profile,
 * activation, license and count fields are var, so they can be changed on a row after it is built.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalvono.activeinsight.data.remote.DeviceVo
import com.zalvono.activeinsight.extensions.millisToSec

@Entity(tableName = DeviceEntity.TABLE_NAME)
data class DeviceEntity(
    @ColumnInfo(name = ORDER) val order: Int,
    @PrimaryKey @ColumnInfo(name = DEVICE_ID) val deviceId: String,
    @ColumnInfo(name = MODEL) val model: String,
    @ColumnInfo(name = SERIAL_NUMBER) val serialNumber: String,
    @ColumnInfo(name = HOST_NAME) val hostname: String,
    @ColumnInfo(name = LAST_UPLOAD_TIME) val lastUploadTime: Long,
    @ColumnInfo(name = LAST_FETCH_TIME) val lastFetchTime: Long,
    @ColumnInfo(name = MODE) val mode: String,
    @ColumnInfo(name = STATUS_READY) val statusReady: Boolean,
    @ColumnInfo(name = PROFILE_ID) var profileId: String? = null,
    @ColumnInfo(name = PROFILE_NAME) var profileName: String? = null,
    @ColumnInfo(name = ACTIVATED) var activated: Boolean = false,
    @ColumnInfo(name = LAST_ACTIVATION) var lastActivationSec: Long = 0,
    @ColumnInfo(name = HAS_LICENSE) var hasLicense: Boolean,
    @ColumnInfo(name = WARNING_COUNT) var warningCount: Int = 0,
    @ColumnInfo(name = CRITICAL_COUNT) var criticalCount: Int = 0,
) {
    /**
     * Missing nested parts fall back: no profile gives a null id and name, no activation gives
     * false and 0, and no issue gives zero counts. hasLicense is false only when license.type
     * equals "NONE"; a null license gives true, since null != "NONE". order defaults to -1, and
     * lastFetchTime defaults to the current millis passed through millisToSec.
     */
    constructor(
        vo: DeviceVo,
        lastFetchTime: Long = System.currentTimeMillis().millisToSec(),
        order: Int = -1,
    ) : this(
        order = order,
        deviceId = vo.deviceId,
        model = vo.basic.model,
        serialNumber = vo.basic.serialNumber,
        hostname = vo.basic.hostname,
        lastUploadTime = vo.basic.lastUploadTime,
        lastFetchTime = lastFetchTime,
        mode = vo.mode,
        statusReady = vo.basic.statusReady,
        profileId = vo.profile?.id,
        profileName = vo.profile?.name,
        activated = vo.activation?.active ?: false,
        lastActivationSec = vo.activation?.lastActiveTimeSec ?: 0,
        hasLicense = vo.license?.type != "NONE",
        warningCount = vo.issue?.warningCount ?: 0,
        criticalCount = vo.issue?.criticalCount ?: 0
    )

    companion object {
        // Table name referenced by the @Entity annotation; renaming it changes the table Room
        // creates.
        const val TABLE_NAME = "devices"
        const val ORDER = "order"
        const val DEVICE_ID = "device_id"
        const val MODEL = "model"
        const val SERIAL_NUMBER = "serial_number"
        const val HOST_NAME = "hostname"
        const val LAST_UPLOAD_TIME = "last_upload_time"
        const val LAST_FETCH_TIME = "last_fetch_time"
        const val MODE = "mode"
        const val STATUS_READY = "status_ready"
        const val PROFILE_ID = "profile_id"
        const val PROFILE_NAME = "profile_name"
        const val ACTIVATED = "activated"
        const val LAST_ACTIVATION = "last_activation"
        const val HAS_LICENSE = "has_license"
        const val WARNING_COUNT = "warning_count"
        const val CRITICAL_COUNT = "critical_count"
    }
}
