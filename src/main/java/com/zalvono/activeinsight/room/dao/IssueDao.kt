/*
 * Stores issue rows through BaseDao and supplies its id hooks plus a replace step scoped to one
 * status. doGetIdList and doDeleteByIdList map BaseDao's hooks onto the id queries here.
 * deleteByStatusAndInsertAll uses them to swap out the issues of one status. getAllLiveData and
 * getIssueLiveData let observers follow the table.
 */
package com.zalvono.activeinsight.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zalvono.activeinsight.base.room.BaseDao
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem

@Dao
abstract class IssueDao : BaseDao<IssueItem>() {
    override fun doGetIdFromEntity(entity: IssueItem): String = entity.id

    @Query("SELECT id FROM $ISSUE_TABLE")
    protected abstract suspend fun getIssueIds(): List<String>

    @Query("DELETE FROM $ISSUE_TABLE WHERE id IN (:idList)")
    protected abstract suspend fun deleteById(idList: List<String>)

    @Update
    abstract suspend fun update(issueItem: IssueItem)

    @Query("SELECT * FROM $ISSUE_TABLE")
    abstract fun getAllLiveData(): LiveData<List<IssueItem>>

    @Query("SELECT * FROM $ISSUE_TABLE WHERE status = :status")
    abstract suspend fun getIssues(status: IssueListVo.Status): List<IssueItem>

    /**
     * LIMIT 1 returns a single row, or null when no issue has this id.
     */
    @Query("SELECT * FROM $ISSUE_TABLE WHERE id = :id LIMIT 1")
    abstract suspend fun getIssue(id: String): IssueItem?

    @Query("SELECT * FROM $ISSUE_TABLE WHERE id = :id LIMIT 1")
    abstract fun getIssueLiveData(id: String): LiveData<IssueItem?>

    @Query("DELETE FROM $ISSUE_TABLE")
    abstract suspend fun deleteAll()

    override suspend fun doGetIdList() = getIssueIds()
    override suspend fun doDeleteByIdList(idList: List<String>) = deleteById(idList)

    /**
     * Only rows whose stored status matches are deleted. For example, with rows a and b in that
     * status and new issues b and c, it deletes a and b, then passes b and c to set. Rows of other
     * statuses are left alone. The transaction commits both steps together.
     */
    @Transaction
    open suspend fun deleteByStatusAndInsertAll(
        status: IssueListVo.Status,
        issues: List<IssueItem>
    ) {
        getIssues(status).map { it.id }.apply { doDeleteByIdList(this) }
        set(issues, false)
    }

    companion object {
        /**
         * The queries above splice in this table name, and Room checks them against the schema at
         * compile time.
         */
        const val ISSUE_TABLE = "issues"
    }
}
