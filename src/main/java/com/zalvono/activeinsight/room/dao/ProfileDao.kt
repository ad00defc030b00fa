/*
 * Stores profile rows through BaseDao and exposes them as observable LiveData plus single-row
 * lookups. Each BaseDao hook is routed to one query here, including doDeleteAll, which clears the
 * whole table.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.room.entity.ProfileEntity

@Dao
abstract class ProfileDao : BaseDao<ProfileEntity>() {
    override fun doGetIdFromEntity(entity: ProfileEntity): String = entity.id

    /**
     * EXISTS returns 0 or 1, so only 1 reports the id as present, and null reads as absent.
     */
    override suspend fun doCheckHasId(id: String) = checkHasId(id) == 1

    override suspend fun doDeleteAll() = deleteAll()

    override suspend fun doDeleteByIdList(idList: List<String>) = deleteById(idList)

    override suspend fun doGetIdList() = getProfileIds()

    @Query("SELECT EXISTS(SELECT 1 FROM $PROFILE_TABLE WHERE id = :profileId)")
    protected abstract suspend fun checkHasId(profileId: String): Int?

    @Query("SELECT id FROM $PROFILE_TABLE")
    protected abstract suspend fun getProfileIds(): List<String>

    @Query("DELETE FROM $PROFILE_TABLE WHERE id IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Query("DELETE FROM $PROFILE_TABLE")
    abstract suspend fun deleteAll()

    /**
     * An unknown id deletes nothing and raises no error.
     */
    @Query("DELETE FROM $PROFILE_TABLE WHERE id == :id")
    abstract suspend fun delete(id: String)

    @Query("SELECT * FROM $PROFILE_TABLE")
    abstract fun obtainProfiles(): LiveData<List<ProfileEntity>>

    /**
     * This is not suspend, so the query runs synchronously on the caller's thread. It returns null
     * when no row has this id.
     */
    @Query("SELECT * FROM $PROFILE_TABLE WHERE id = :id")
    abstract fun getProfile(id: String): ProfileEntity?

    companion object {
        const val PROFILE_TABLE = "profiles"
    }
}
