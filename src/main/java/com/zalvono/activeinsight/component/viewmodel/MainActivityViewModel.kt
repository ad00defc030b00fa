package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.room.entity.DiskStatusCategoryEntity
import com.zalvono.activeinsight.room.entity.DiskStatusEntity
import com.zalvono.activeinsight.room.entity.ServiceKeysEntity
import com.zalvono.activeinsight.room.entity.StringEntity
import com.zalvono.activeinsight.room.entity.VolumeStatusEntity
import com.zalvono.activeinsight.util.ToolPack
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainActivityViewModel(toolPack: ToolPack) : ViewModel() {
    private val mSessionManager: SessionManager = toolPack.sessionManager
    private val mConnectionManager: ConnectionManager
        get() = mSessionManager.connectionManager
    private val mRoomDatabase: MibRoomDataBase
        get() = mSessionManager.database

    // For badge display.
    val mShowIssuesUnreadBadge: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getStrings() {
        viewModelScope.launch {
            val result = mConnectionManager.getStrings()

            if (result.success) {
                val strings = result.get()?.strings ?: listOf()
                mRoomDatabase.stringDao()
                    .set(strings.map(::StringEntity))
            }
        }
    }

    fun getServiceKeys() {
        viewModelScope.launch {
            val result = mConnectionManager.getServiceKeys()

            if (result.success) {
                val services = result.get()?.services ?: listOf()
                mRoomDatabase.serviceKeysDao()
                    .set(services.map(::ServiceKeysEntity))
            }
        }
    }

    fun getStorageStatus() {
        viewModelScope.launch {
            val result = mConnectionManager.getStorageStatus()

            if (result.success) {
                result.get().let {
                    val storageSpaceStatus = it?.storageSpaceStatus ?: listOf()
                    mRoomDatabase.volumeStatusDao()
                        .set(storageSpaceStatus.map(::VolumeStatusEntity))

                    val driveStatus = it?.driveStatus
                    mRoomDatabase.diskStatusCategoryDao()
                        .set(driveStatus?.keys?.map(::DiskStatusCategoryEntity) ?: listOf())

                    mRoomDatabase.diskStatusDao()
                        .set(
                            driveStatus?.flatMap { (deviceName, statusList) ->
                                statusList.map { status ->
                                    DiskStatusEntity(deviceName, status)
                                }
                            } ?: listOf()
                        )
                }
            }
        }
    }

    fun getIssuesUnreadCount() {
        viewModelScope.launch {
            val result = mConnectionManager.getIssuesUnreadCount()

            if (result.success) {
                val count = result.get()?.count ?: 0
                mSessionManager.preferenceManager.issuesUnreadCount
                    .setCount(count)
                mShowIssuesUnreadBadge.postValue(count > 0)
            } else {
                mShowIssuesUnreadBadge.postValue(false)
            }
        }
    }

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject lateinit var toolPack: ToolPack
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainActivityViewModel(toolPack) as T
    }
}
