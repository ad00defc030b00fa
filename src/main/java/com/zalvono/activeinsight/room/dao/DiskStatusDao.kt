/*
 * Room DAO for the disk status table, keyed by its key column. It plugs BaseDao's id hooks into
 * queries on that column and offers the whole table as LiveData. The column name is back-quoted in
 * every query because KEY is an SQL keyword.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.DiskStatusEntity

@Dao
abstract class DiskStatusDao : BaseDao<DiskStatusEntity>() {

    @Query("SELECT * FROM $DISK_STATUS_TABLE")
    abstract fun obtainDiskStatus(): LiveData<List<DiskStatusEntity>>

    @Query("SELECT `key` FROM $DISK_STATUS_TABLE")
    protected abstract suspend fun getStatusKeys(): List<String>

    @Query("SELECT 1 FROM $DISK_STATUS_TABLE WHERE `key`=:key LIMIT 1")
    protected abstract suspend fun checkHasId(key: String): Int?

    @Query("DELETE FROM $DISK_STATUS_TABLE WHERE `key` IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Query("DELETE FROM $DISK_STATUS_TABLE")
    abstract suspend fun deleteAll()

    override suspend fun doDeleteAll() {
        deleteAll()
    }

    override suspend fun doGetIdList(): List<String> {
        return getStatusKeys()
    }

    override suspend fun doCheckHasId(id: String): Boolean {
        // The query yields 1 when the key exists and null when it does not, so null maps to false.
        return checkHasId(id) == 1
    }

    override fun doGetIdFromEntity(entity: DiskStatusEntity): String {
        return entity.key
    }

    override suspend fun doDeleteByIdList(idList: List<String>) {
        deleteById(idList)
    }

    companion object {
        const val DISK_STATUS_TABLE = "disk_status"
    }
}
