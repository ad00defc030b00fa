/*
 * Room data access object for the strings table. getAllStrings exposes every row as LiveData, and
 * the protected queries feed the BaseDao hooks below, which identify rows by the StringEntity.KEY
 * column.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.StringEntity

@Dao
abstract class StringDao: BaseDao<StringEntity>() {
    companion object {
        const val STRING_TABLE = "strings"
    }

    @Query("SELECT * FROM $STRING_TABLE")
    abstract fun getAllStrings(): LiveData<List<StringEntity>>

    @Query("SELECT ${StringEntity.KEY} from $STRING_TABLE")
    protected abstract suspend fun getStringIds(): List<String>

    @Query("DELETE FROM $STRING_TABLE WHERE ${StringEntity.KEY} IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    /**
     * The entity's key is its id for the BaseDao hooks. It matches the column read by getStringIds
     * and matched by deleteById.
     */
    override fun doGetIdFromEntity(entity: StringEntity): String {
        return entity.key
    }

    override suspend fun doGetIdList(): List<String> {
        return getStringIds()
    }

    override suspend fun doDeleteByIdList(idList: List<String>) {
        deleteById(idList)
    }
}
