/*
 * Room access to the device table. BaseDao runs its generic sync through the id, list and delete
 * hooks. Screens observe devices as LiveData, while background code reads them in suspend calls.
 * The critical and warning lists share one filter. updateDevice keeps a stored row's order inside
 * one transaction.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.DeviceEntity

/**
 * `order` is an SQL keyword, so it is quoted in every query.
 */
@Dao
abstract class DeviceDao : BaseDao<DeviceEntity>() {
    override fun doGetIdFromEntity(entity: DeviceEntity): String = entity.deviceId

    override suspend fun doDeleteByIdList(idList: List<String>) = deleteById(idList)

    override suspend fun doGetIdList() = getDeviceIds()

    @Query("SELECT device_id FROM $DEVICE_TABLE")
    protected abstract suspend fun getDeviceIds(): List<String>

    @Query("DELETE FROM $DEVICE_TABLE WHERE device_id IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Query("SELECT * FROM $DEVICE_TABLE ORDER BY `order` ASC")
    abstract fun obtainDevices(): LiveData<List<DeviceEntity>>

    @Query("SELECT * FROM $DEVICE_TABLE WHERE device_id = :id LIMIT 1")
    abstract fun obtainDevice(id: String): LiveData<DeviceEntity>

    @Query("SELECT * FROM $DEVICE_TABLE WHERE device_id = :id LIMIT 1")
    abstract suspend fun getDevice(id: String): DeviceEntity?

    @Query("SELECT DISTINCT model FROM $DEVICE_TABLE")
    abstract suspend fun getModels(): List<String>

    /**
     * Runs whatever query the caller builds. Room cannot check its SQL at compile time, and the
     * selected columns must map onto DeviceEntity.
     */
    @RawQuery
    abstract suspend fun getDevices(query: SupportSQLiteQuery): List<DeviceEntity>

    /**
     * Initialized, licensed devices with critical issues, the ones the overview counts as critical.
     */
    @Query("SELECT * FROM $DEVICE_TABLE WHERE $COUNTED AND critical_count > 0 ORDER BY `order` ASC")
    abstract suspend fun getCriticalDevices(): List<DeviceEntity>

    /**
     * critical_count = 0 keeps this list apart from getCriticalDevices. A device with 2 critical
     * and 5 warning issues appears only as critical.
     */
    @Query("SELECT * FROM $DEVICE_TABLE WHERE $COUNTED AND critical_count = 0 AND warning_count > 0 ORDER BY `order` ASC")
    abstract suspend fun getWarningOnlyDevices(): List<DeviceEntity>

    /**
     * Upserts one device; a stored device keeps its list position.
     */
    @Transaction
    open suspend fun updateDevice(device: DeviceEntity) {
        // The lookup and the upsert run in one transaction, so no other write lands between them.
        // A device not yet stored keeps the order it came with.
        upsert(getDevice(device.deviceId)?.let { device.copy(order = it.order) } ?: device)
    }

    companion object {
        const val DEVICE_TABLE = DeviceEntity.TABLE_NAME
        /**
         * LOWER makes the mode match ignore case, so "Basic" counts the same as "basic".
         */
        private const val COUNTED = "has_license = 1 AND LOWER(mode) IN ('basic', 'advance')"
    }
}
