/*
 * Keeps overview counts and license banner fields as string key-value rows. setOverviewCount
 * flattens an OverviewVo into seven entries and passes them to BaseDao's set in one call.
 * obtainOverviewCount observes exactly those seven keys, so the companion constants tie the writer
 * to the reader. The remaining overrides connect BaseDao's id hooks to the key column.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.data.local.BannerStatus
import com.zalvono.activeinsight.data.remote.OverviewVo
import com.zalvono.activeinsight.room.entity.KeyValueEntity

@Dao
abstract class KeyValueDao : BaseDao<KeyValueEntity>() {
    override fun doGetIdFromEntity(entity: KeyValueEntity) = entity.key

    /**
     * EXISTS yields 0 or 1, so this is true only for 1, and a null result also counts as absent.
     */
    override suspend fun doCheckHasId(id: String) = checkHasId(id) == 1

    override suspend fun doDeleteByIdList(idList: List<String>) = deleteById(idList)

    override suspend fun doGetIdList() = getKeyList()

    @Query("SELECT key FROM $TABLE")
    protected abstract suspend fun getKeyList(): List<String>

    @Query("SELECT EXISTS(SELECT 1 FROM $TABLE WHERE key = :key)")
    protected abstract suspend fun checkHasId(key: String): Int?

    @Query("DELETE FROM $TABLE WHERE key IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    /**
     * The keys are inlined as compile-time constants. A key added to setOverviewCount must also be
     * listed here, or observers of this LiveData will never receive it.
     */
    @Query("SELECT * FROM $TABLE WHERE key = '$KEY_OV_CRITICAL' " +
            "OR key = '$KEY_OV_WARNING' " +
            "OR key = '$KEY_OV_SERVERS' " +
            "OR key = '$KEY_NO_LICENSED_HOSTS' " +
            "OR key = '$KEY_BANNER_STATUS' " +
            "OR key = '$KEY_BANNER_END_AT' " +
            "OR key = '$KEY_BANNER_REMOVE_AT'")
    abstract fun obtainOverviewCount(): LiveData<List<KeyValueEntity>>

    /**
     * Every value is stored as text, so readers must parse it back; for example, a warningCount of
     * 3 is stored as "3".
     */
    suspend fun setOverviewCount(vo: OverviewVo) {
        mutableListOf<KeyValueEntity>().apply {
            add(KeyValueEntity(KEY_OV_WARNING, vo.warningCount.toString()))
            add(KeyValueEntity(KEY_OV_CRITICAL, vo.criticalCount.toString()))
            add(KeyValueEntity(KEY_OV_SERVERS, vo.serverCount.toString()))
            add(KeyValueEntity(KEY_NO_LICENSED_HOSTS, vo.noLicensedHosts.toString()))
            add(KeyValueEntity(KEY_BANNER_STATUS, vo.bannerStatus.status))
            // The banner end time depends on the grace period phase
            val endAt = when (vo.bannerStatus.status) {
                // In phase 1, licensesRemovedAt wins and gracePeriodEndAt is only the fallback
                // when it is null. Phase 2 uses the data removal time, and any other status uses
                // gracePeriodEndAt.
                BannerStatus.GracePeriodPhase1.status -> vo.bannerStatus.licensesRemovedAt
                    ?: vo.bannerStatus.gracePeriodEndAt
                BannerStatus.GracePeriodPhase2.status -> vo.bannerStatus.dataWillBeRemovedAt
                else -> vo.bannerStatus.gracePeriodEndAt
            }
            // A null endAt would be written as the text "null", since Kotlin's toString accepts
            // null receivers.
            add(KeyValueEntity(KEY_BANNER_END_AT, endAt.toString()))
            add(KeyValueEntity(KEY_BANNER_REMOVE_AT, vo.bannerStatus.dataWillBeRemovedAt.toString()))
            set(this, false)
        }
    }

    companion object {
        /**
         * This table holds every key, so the key constants below must stay distinct to avoid
         * overwriting each other's rows.
         */
        const val TABLE = "key_values"

        const val KEY_OV_CRITICAL = "overview_critical_count"
        const val KEY_OV_WARNING = "overview_warning_count"
        const val KEY_OV_SERVERS = "overview_server_count"
        const val KEY_NO_LICENSED_HOSTS = "no_licensed_hosts"
        const val KEY_BANNER_STATUS = "banner_status"
        const val KEY_BANNER_END_AT = "banner_end_at"
        const val KEY_BANNER_REMOVE_AT = "banner_remove_at"
    }
}
