/*
 * Stores service key rows through BaseDao, mapping each of its hooks onto a query on one table.
 * obtainServiceKeys lets observers follow every stored key.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.ServiceKeysEntity

@Dao
abstract class ServiceKeyDao : BaseDao<ServiceKeysEntity>() {
    override fun doGetIdFromEntity(entity: ServiceKeysEntity): String = entity.id

    /**
     * True only when EXISTS returns 1; a null result counts as absent.
     */
    override suspend fun doCheckHasId(id: String) = checkHasId(id) == 1

    override suspend fun doDeleteAll() = deleteAll()

    override suspend fun doDeleteByIdList(idList: List<String>) = deleteById(idList)

    override suspend fun doGetIdList() = getServiceIds()

    @Query("SELECT EXISTS(SELECT 1 FROM $SERVICE_KEY_TABLE WHERE id = :id)")
    protected abstract suspend fun checkHasId(id: String): Int?

    @Query("SELECT id FROM $SERVICE_KEY_TABLE")
    protected abstract suspend fun getServiceIds(): List<String>

    @Query("DELETE FROM $SERVICE_KEY_TABLE WHERE id IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Query("DELETE FROM $SERVICE_KEY_TABLE")
    abstract suspend fun deleteAll()

    /**
     * Room re-emits the full list whenever this table changes, so observers see deleteAll as an
     * empty list.
     */
    @Query("SELECT * FROM $SERVICE_KEY_TABLE")
    abstract fun obtainServiceKeys(): LiveData<List<ServiceKeysEntity>>

    companion object {
        // The queries above splice in this table name, and Room checks them against the schema at
        // compile time.
        const val SERVICE_KEY_TABLE = "service_keys"
    }
}
