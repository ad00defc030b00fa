/*
 * Room DAO for the disk status category table, where each row's category string serves as its id.
 * It fills in the id-based hooks that BaseDao declares: list all ids, test one id, read an id off
 * an entity, delete by ids and delete everything. Each hook delegates to a protected or public
 * query. Two LiveData queries expose the whole table, once as entities and once as DiskStatusMap
 * rows, and Room re-emits them when the table changes.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.DiskStatusCategoryEntity
import com.zalvono.activeinsight.room.entity.DiskStatusMap

@Dao
abstract class DiskStatusCategoryDao : BaseDao<DiskStatusCategoryEntity>() {

    @Query("SELECT category FROM $DISK_STATUS_CATEGORY_TABLE")
    protected abstract suspend fun getCategoryList(): List<String>

    @Query("SELECT 1 FROM $DISK_STATUS_CATEGORY_TABLE WHERE category=:category LIMIT 1")
    protected abstract suspend fun checkHasId(category: String): Int?

    @Query("DELETE FROM $DISK_STATUS_CATEGORY_TABLE WHERE category IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Query("DELETE FROM $DISK_STATUS_CATEGORY_TABLE")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM $DISK_STATUS_CATEGORY_TABLE")
    abstract fun obtainDiskStatusCategory(): LiveData<List<DiskStatusCategoryEntity>>


    @Query("SELECT * FROM $DISK_STATUS_CATEGORY_TABLE")
    abstract fun getAllDriveStatuses(): LiveData<List<DiskStatusMap>>

    override suspend fun doDeleteAll() {
        deleteAll()
    }

    override suspend fun doGetIdList(): List<String> {
        return getCategoryList()
    }

    override suspend fun doCheckHasId(id: String): Boolean {
        // The query yields 1 when a matching row exists and null otherwise, so a missing category
        // compares as false.
        return checkHasId(id) == 1
    }

    override fun doGetIdFromEntity(entity: DiskStatusCategoryEntity): String {
        return entity.category
    }

    override suspend fun doDeleteByIdList(idList: List<String>) {
        deleteById(idList)
    }

    companion object {
        const val DISK_STATUS_CATEGORY_TABLE = "disk_status_category"
    }
}
