/*
 * Reads and writes issues and devices through the DAOs and connection manager of the current
 * session, which are looked up from SessionManager on every access. Fetched issue pages are parsed
 * and written to the issue table. The observable issue list, the filtered view and the string
 * re-parse all read back from that table. That LiveData is created on first use and then kept.
 */
package com.zalvono.activeinsight.component.repository

import androidx.lifecycle.LiveData
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.room.dao.DeviceDao
import com.zalvono.activeinsight.room.dao.IssueDao
import com.zalvono.activeinsight.room.entity.DeviceEntity
import com.zalvono.activeinsight.util.IssueHelper
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.map
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.runBlocking

@Singleton
class IssueRepository @Inject constructor(
    private val mSessionManager: SessionManager,
    private val issueHelper: IssueHelper,
    private val stringHelper: StringHelper
) {

    // Resolved from the current session on every access
    private val mConnectionManager: ConnectionManager
        get() = mSessionManager.connectionManager

    private val mDatabase: MibRoomDataBase
        get() = mSessionManager.database

    private val issueDao: IssueDao
        get() = mDatabase.issueDao()

    private val deviceDao: DeviceDao
        get() = mDatabase.deviceDao()

    /**
     * NONE skips locking, so the first access must come from a single thread.
     */
    val stringMap: LiveData<HashMap<String, String>> by lazy(LazyThreadSafetyMode.NONE) {
        stringHelper.mStringMap
    }

    /**
     * Created once on first access and shared by getAllValidIssueItems and updateAllIssuesString.
     */
    private val allIssueItems: LiveData<List<IssueItem>> by lazy(LazyThreadSafetyMode.NONE) {
        mSessionManager.wrap { _, _ ->
            return@wrap issueDao.getAllLiveData()
        }
    }

    /**
     * Each call builds a new derived LiveData over the one shared source, running
     * filterAndFixIssueItem on every emitted list.
     */
    fun getAllValidIssueItems(): LiveData<List<IssueItem>> =
        allIssueItems.map { it -> issueHelper.filterAndFixIssueItem(it) }

    suspend fun fetchIssuesApi(
        severity: String?,
        status: String?,
        deviceId: String?,
        offset: Int
    ): HttpResult<IssueListVo> {
        val result = mConnectionManager.fetchIssues(severity, status, deviceId, offset)
        if (result.code != -1 && result.code == 200) {
            val issues = result.get()
            val items = issueHelper.parseIssueItemListFromVo(issues)
            // Offset 0 is the first page, so stored rows of that status are deleted and replaced
            // and issues missing from the response drop out. A later page, such as offset 20, is
            // only written through set without deleting anything.
            if (offset == 0) {
                val statusEnum = IssueListVo.Status.fromName(status)
                issueDao.deleteByStatusAndInsertAll(statusEnum, items)
            } else {
                issueDao.set(items, false)
            }
        }
        return result
    }

    suspend fun updateAllIssuesString() {
        // This read does not observe, so it is null until the LiveData has emitted, and then
        // nothing is written.
        val unparsedList = allIssueItems.value
        val parsedList = ArrayList<IssueItem>()
        unparsedList?.forEach {
            // Each item goes to parseFieldRelatedToStringMap and is then stored as that same
            // object.
            issueHelper.parseFieldRelatedToStringMap(it)
            parsedList.add(it)
        }
        // Skips the DAO write when there is nothing to store. The value may lag behind the table,
        // so the rows are only replaced and rows stored since then stay.
        if (parsedList.isNotEmpty()) {
            issueDao.set(parsedList, false)
        }
    }

    /**
     * runBlocking blocks the calling thread until the DAO query returns.
     */
    fun queryDeviceFromDB(deviceId: String): DeviceEntity? = runBlocking {
        deviceDao.getDevice(deviceId)
    }
}
