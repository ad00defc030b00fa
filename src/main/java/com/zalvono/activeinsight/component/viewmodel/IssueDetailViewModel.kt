/*
 * Backs an issue detail screen by reading one issue from the session's Room DAO, merging its
 * change stream with connectivity, and sending snooze, resolve, read and fetch requests to the
 * server. Local rows are written only after a successful response, and failed snooze or resolve
 * calls post an ApiFailEvent on EventBus instead. The DAO, connection manager and providers are
 * getters that re-read the session manager on every access rather than caching. mLastIssueItem is
 * shared state between the change stream and resetLastIssueItem. The nested Factory builds
 * instances from an injected Context and ToolPack.
 */
package com.zalvono.activeinsight.component.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.event.ApiFailEvent
import com.zalvono.activeinsight.event.IssuesUnreadCountChangeEvent
import com.zalvono.activeinsight.extensions.getExceptionOr
import com.zalvono.activeinsight.extensions.millisToSec
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.provider.ConnectionManagerProvider
import com.zalvono.activeinsight.provider.DataBaseProvider
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.room.dao.IssueDao
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.LiveUtil
import com.zalvono.activeinsight.util.NetworkLiveData
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

class IssueDetailViewModel(private val mContext: Context, private val toolPack: ToolPack) : ViewModel() {
    private val mSessionManager = toolPack.sessionManager
    private val mIssueHelper = toolPack.issueHelper
    private val mConnectionData: NetworkLiveData
    /**
     * Resolved from the session's current database on each access, so callers get whichever
     * database the session manager holds at that moment.
     */
    private val mIssueDao: IssueDao
        get() = database.issueDao()
    private val mConnectionManager: ConnectionManager
        get() = mSessionManager.connectionManager
    private val mConnectionManagerProvider: ConnectionManagerProvider
        get() = mSessionManager.connectionManagerProvider
    private val mDatabaseProvider: DataBaseProvider
        get() = mSessionManager.databaseProvider
    private val database: MibRoomDataBase
        get() = mSessionManager.database
    /**
     * Last value delivered by the DAO stream, used to drop emissions whose content has not
     * changed; null lets the next non-null issue through unconditionally.
     */
    private var mLastIssueItem: IssueItem? = null

    init {
        mConnectionData = NetworkLiveData(mContext)
	}

    /**
     * runBlocking holds the calling thread until the DAO query returns, and the snooze and resolve
     * methods call this before launching their coroutines.
     */
    fun getIssue(id: String): IssueItem? {
        return runBlocking {
            mIssueDao.getIssue(id)
        }
    }

    /**
     * Each changed issue is passed through fixIssueItem and paired with the connectivity value
     * from NetworkLiveData.
     */
    fun getIssueAndNetworkLiveData(id: String): LiveData<Pair<IssueItem, Boolean>> = LiveUtil.combineLatest(getIssueDetailChangeLiveData(id), mConnectionData) { issueItem, isConnected ->
        Pair(mIssueHelper.fixIssueItem(issueItem), isConnected)
    }

    /**
     * Clearing it makes the next non-null issue emitted by getIssueDetailChangeLiveData pass even
     * if its content matches the one seen before.
     */
    fun resetLastIssueItem() {
        mLastIssueItem = null
    }

    fun deleteSession(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mSessionManager.deleteSession(userId)
        }
    }

    fun switchAccount(userId: String): LiveData<SwitchAccountUtil.Result> {
        val liveData = MutableLiveData<SwitchAccountUtil.Result>()

        viewModelScope.launch(Dispatchers.IO) {
            val result = SwitchAccountUtil.switchAccount(mSessionManager, userId)
            liveData.postValue(result)
        }

        return liveData
    }

    /**
     * Uses the connection manager and database of jumpUserID rather than the current session. The
     * HTTP result is posted before the parsed issue is stored, so observers can see success before
     * the row exists.
     */
    fun fetchIssue(id: String, jumpUserID: String): LiveData<HttpResult<IssueListVo.IssueVo>> {
        val liveData = MutableLiveData<HttpResult<IssueListVo.IssueVo>>()

        viewModelScope.launch(Dispatchers.IO) {
            val connectionManager = mConnectionManagerProvider.get(jumpUserID)

            val result = connectionManager.fetchIssue(id)
            liveData.postValue(result)

            if (!result.success) {
                return@launch
            }

            val vo = result.get()
            if (vo != null) {
                val issueItem = mIssueHelper.parseIssueItemFromVo(vo)
                mDatabaseProvider.get(jumpUserID).issueDao().set(issueItem, false)
            }
        }

        return liveData
    }

    fun setReminder(id: String, snoozeEndTime: Long) {
        // The snapshot is read before the request, so the later update writes this copy back; if
        // no row exists, the server changes but nothing is stored locally.
        val issue = getIssue(id)

        viewModelScope.launch {
            val result = mConnectionManager.setIssueSnooze(id, snoozeEndTime)

            if (!result.success) {
                EventBus.getDefault().post(ApiFailEvent(result.getExceptionOr(ApiCodeException(result.code)), "ISSUE_SNOOZE"))
                return@launch
            }

            issue?.let {
                issue.snoozeEndTime = snoozeEndTime
                issue.status = IssueListVo.Status.SNOOZED
                mIssueDao.update(issue)
            }
        }
    }

    fun deleteReminder(id: String) {
        val issue = getIssue(id)

        viewModelScope.launch {
            val result = mConnectionManager.deleteIssueSnooze(id)

            if (!result.success) {
                EventBus.getDefault().post(ApiFailEvent(result.getExceptionOr(ApiCodeException(result.code)), "ISSUE_SNOOZE_DELETE"))
                return@launch
            }

            issue?.let {
                // Zero end time with status NEW is how a cleared reminder is stored.
                issue.snoozeEndTime = 0
                issue.status = IssueListVo.Status.NEW
                mIssueDao.update(issue)
            }
        }
    }

    fun setResolved(id: String) {
        val issue = getIssue(id)

        // Runs in GlobalScope, so unlike the other requests it keeps going and updates the row
        // after the ViewModel is cleared.
        GlobalScope.launch {
            val result = mConnectionManager.setIssueResolved(id)

            if (!result.success) {
                EventBus.getDefault().post(ApiFailEvent(result.getExceptionOr(ApiCodeException(result.code)), "ISSUE_RESOLVE"))
                return@launch
            }

            issue?.let {
                // Stored as seconds via millisToSec, not milliseconds.
                issue.resolvedTime = System.currentTimeMillis().millisToSec()
                issue.status = IssueListVo.Status.RESOLVED
                mIssueDao.update(issue)
            }
        }
    }

    /**
     * The item is marked read in memory and the unread-count event posted before the DAO update,
     * and only after server success.
     */
    fun setAlreadyRead(item: IssueItem) {
        viewModelScope.launch {
            val result = mConnectionManager.setIssueAlreadyRead(item.id)

            if (result.success) {
                item.alreadyRead = true
                EventBus.getDefault().post(IssuesUnreadCountChangeEvent())
                mIssueDao.update(item)
            }
        }
    }

    // Emits the stored issue only when it is non-null and its content differs from the last one seen
    private fun getIssueDetailChangeLiveData(issueId: String): LiveData<IssueItem> {
        val mutableLiveData = MediatorLiveData<IssueItem>()
        val issueDetailLiveData = mIssueDao.getIssueLiveData(issueId)

        mutableLiveData.addSource(issueDetailLiveData) {
            // Trace: first issue A with mLastIssueItem null emits; A again is dropped; a null row
            // is dropped but resets the state, so A after it emits.
            if (it != null && (mLastIssueItem == null || !it.isContentTheSame(mLastIssueItem!!))) {
                mutableLiveData.post(it)
            }

            // Assigned even when the emission was dropped, so comparison is always against the
            // latest DAO value.
            mLastIssueItem = it
        }

        return mutableLiveData
    }

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        internal lateinit var mContext: Context

        @Inject
        internal lateinit var toolPack: ToolPack

        /**
         * Ignores modelClass and always builds IssueDetailViewModel, so the cast holds only when
         * that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) : T {
            return IssueDetailViewModel(mContext, toolPack) as T
        }
    }
}
