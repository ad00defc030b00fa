/*
 * Room access to per-device info rows keyed by device_id. BaseDao syncs through the id hooks, and
 * screens observe one row as LiveData. updateDeviceInfo merges a partial fetch into the stored
 * row.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.DeviceInfoEntity

@Dao
abstract class DeviceInfoDao : BaseDao<DeviceInfoEntity>() {
    override fun doGetIdFromEntity(entity: DeviceInfoEntity): String = entity.deviceId

    override suspend fun doDeleteByIdList(idList: List<String>) = deleteById(idList)

    override suspend fun doGetIdList() = getDeviceIds()

    @Query("SELECT device_id FROM $DEVICE_INFO_TABLE")
    protected abstract suspend fun getDeviceIds(): List<String>

    @Query("DELETE FROM $DEVICE_INFO_TABLE WHERE device_id IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Query("SELECT * FROM $DEVICE_INFO_TABLE WHERE device_id = :id LIMIT 1")
    abstract fun obtainDeviceInfo(id: String): LiveData<DeviceInfoEntity>

    @Query("SELECT * FROM $DEVICE_INFO_TABLE WHERE device_id = :id LIMIT 1")
    protected abstract suspend fun getDeviceInfo(id: String): DeviceInfoEntity?

    /** A section the fetch did not ask for (null, or storage "") keeps its stored value. */
    @Transaction
    open suspend fun updateDeviceInfo(info: DeviceInfoEntity) = upsert(getDeviceInfo(info.deviceId)?.let {
        // Builds a new row field by field, taking each field from the fetch unless it is absent
        // there. With no stored row, the fetch is upserted unchanged, so its absent fields stay
        // absent. The read and the upsert share one transaction.
        DeviceInfoEntity(info.deviceId, info.rawServices ?: it.rawServices, info.rawStorage.takeUnless { s -> s.isNullOrEmpty() } ?: it.rawStorage,
            info.metrics ?: it.metrics, info.network ?: it.network)
    } ?: info)

    companion object {
        const val DEVICE_INFO_TABLE = DeviceInfoEntity.TABLE_NAME
    }
}
