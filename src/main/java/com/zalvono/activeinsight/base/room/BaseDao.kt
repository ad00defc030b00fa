/*
 * Builds common Room writes on three abstract hooks: reading an entity's id, listing ids, and
 * deleting by ids. set clears everything and inserts, upsert picks an update or an insert by id,
 * and renew deletes ids missing from the new list and then upserts each item. The annotated insert
 * and update are the only direct writes, and the @Transaction wrappers run each compound write in
 * one transaction.
 */
package com.zalvono.activeinsight.base.room

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Common writes of every DAO, keyed by a String id that each DAO reads from its entity.
 */
abstract class BaseDao<T> {
    abstract fun doGetIdFromEntity(entity: T): String

    abstract suspend fun doGetIdList(): List<String>

    abstract suspend fun doDeleteByIdList(idList: List<String>)

    /**
     * Loads the whole id list for a single lookup.
     */
    open suspend fun doCheckHasId(id: String): Boolean = doGetIdList().contains(id)

    open suspend fun doDeleteAll() = doDeleteByIdList(doGetIdList())

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun internalInsertAll(data: List<T>)

    @Update
    protected abstract suspend fun internalUpdateAll(list: List<T>)

    /**
     * Returns the integer in the first column of the first row, 0 when there is no row.
     */
    @RawQuery
    abstract suspend fun doQuery(query: SupportSQLiteQuery): Int

    /**
     * Inserts or replaces data; with deleteOldData every row stored before is removed first.
     */
    @Transaction
    open suspend fun set(data: List<T>, deleteOldData: Boolean = true) {
        // deleteOldData defaults to true, so set(list) with no flag wipes every stored row first.
        if (deleteOldData) doDeleteAll()
        internalInsertAll(data)
    }

    suspend fun set(item: T, deleteOldData: Boolean) = set(listOf(item), deleteOldData)

    /**
     * Updates the row with the same id, or inserts it when there is none.
     */
    @Transaction
    open suspend fun upsert(data: T) {
        // If an entity with id "a" is already stored, it is updated; otherwise it is inserted.
        if (doCheckHasId(doGetIdFromEntity(data))) internalUpdateAll(listOf(data))
        else internalInsertAll(listOf(data))
    }

    /**
     * Keeps exactly the rows of data: rows with other ids are deleted, the rest upserted.
     */
    @Transaction
    open suspend fun renew(data: List<T>) {
        val ids = data.map { doGetIdFromEntity(it) }
        // With stored ids {a, b, c} and data ids {b, d}, rows a and c are deleted, then b is
        // updated and d is inserted.
        doDeleteByIdList(doGetIdList().filter { it !in ids })
        data.forEach { upsert(it) }
    }
}
