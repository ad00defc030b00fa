/*
 * Creates a support ticket for an issue and publishes the HTTP result through one LiveData.
 * createTicket calls the connection manager in viewModelScope. On success it writes the returned
 * ticket id onto the locally stored issue before publishing. Every call returns the same LiveData,
 * so a later call overwrites the earlier result. resetLiveData sets it back to null.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zalvono.activeinsight.data.remote.CreateTicketVo
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.room.dao.IssueDao

import javax.inject.Inject

import kotlinx.coroutines.launch

class CreateSupportTicketViewModel(private val mSessionManager: SessionManager) : ViewModel() {

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        internal lateinit var mSessionManager: SessionManager

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreateSupportTicketViewModel(mSessionManager) as T
        }
    }

    /**
     * These getters re-read the session manager on each access rather than caching its connection
     * manager, database or DAO.
     */
    private val mConnectionManager: ConnectionManager
        get() = mSessionManager.connectionManager

    private val mDatabase: MibRoomDataBase
        get() = mSessionManager.database

    private val mIssueDao: IssueDao
        get() = mDatabase.issueDao()

    /**
     * Holds null until the first result and again after resetLiveData, so observers must handle
     * null.
     */
    private val mCreateTicketLiveData: MutableLiveData<HttpResult<CreateTicketVo>> = MutableLiveData()

    /**
     * Lets an observer drop a consumed result, so a re-subscribed observer does not react to it
     * again.
     */
    fun resetLiveData() {
        mCreateTicketLiveData.value = null
    }

    fun createTicket(id: String, failedStep: String, errorMessage: String, otherInfo: String, crossBorderAgreement: Boolean?): LiveData<HttpResult<CreateTicketVo>> {
        // viewModelScope runs on the main dispatcher, which is what allows the direct value
        // assignments below.
        viewModelScope.launch {
            val httpResult = mConnectionManager.createSupportTicket(id, failedStep, errorMessage, otherInfo, crossBorderAgreement)
            val createTicketVo = httpResult.get()
            // A non-null payload from get() is taken as success.
            if (createTicketVo != null) {
                // If no issue is stored under this id, the ticket id is not persisted, but the
                // result is still published.
                val issue = mIssueDao.getIssue(id)
                issue?.let {
                    it.ticketId = createTicketVo.ticketId
                    mIssueDao.update(it)
                }

                mCreateTicketLiveData.value = httpResult
            } else {
                mCreateTicketLiveData.value = httpResult
            }
        }

        // Returned at once; the result arrives later, when the coroutine sets the value.
        return mCreateTicketLiveData
    }
}
