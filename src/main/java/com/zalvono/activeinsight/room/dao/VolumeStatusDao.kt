/*
 * Room data access object for the volume_status table, built like StringDao. obtainVolumeStatus
 * streams all rows as LiveData. Protected queries keyed by VolumeStatusEntity.KEY back the BaseDao
 * hooks for listing ids, checking one id, deleting a list of ids and deleting everything.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.VolumeStatusEntity

@Dao
abstract class VolumeStatusDao: BaseDao<VolumeStatusEntity>() {
    companion object {
        const val VOLUME_STATUS_TABLE = "volume_status"
    }

    @Query("SELECT * FROM $VOLUME_STATUS_TABLE")
    abstract fun obtainVolumeStatus(): LiveData<List<VolumeStatusEntity>>

    /**
     * Empties the table with no filter; doDeleteAll delegates here.
     */
    @Query("DELETE FROM $VOLUME_STATUS_TABLE")
    abstract suspend fun deleteAll()

    @Query("SELECT ${VolumeStatusEntity.KEY} FROM ${VOLUME_STATUS_TABLE}")
    protected abstract suspend fun getStatusKeys(): List<String>

    @Query("SELECT COUNT(*) FROM ${VOLUME_STATUS_TABLE} WHERE ${VolumeStatusEntity.KEY}=:key")
    protected abstract suspend fun checkHasId(key:String): Int?

    @Query("DELETE FROM $VOLUME_STATUS_TABLE WHERE ${VolumeStatusEntity.KEY} IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    override fun doGetIdFromEntity(entity: VolumeStatusEntity): String {
        return entity.key
    }

    override suspend fun doGetIdList(): List<String> {
        return getStatusKeys()
    }

    /**
     * True only when exactly one row carries the id. A count of 0, a count of 2 or more, or a null
     * result all give false.
     */
    override suspend fun doCheckHasId(id: String): Boolean {
        return checkHasId(id) == 1
    }

    override suspend fun doDeleteAll() {
        deleteAll()
    }

    override suspend fun doDeleteByIdList(idList: List<String>) {
        deleteById(idList)
    }
}
