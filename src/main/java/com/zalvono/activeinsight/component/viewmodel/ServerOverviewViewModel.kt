/*
 * Backs a single server's detail view. It exposes the repository's device info combined with the
 * string helper's update event, and runs fetch and removal work on the IO dispatcher. Both fetch
 * methods post to one shared finished event, so an observer cannot tell which fetch completed.
 * Removal goes through the session's connection manager and posts only its success flag to a
 * separate event.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.component.repository.DeviceRepository
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.util.ApiConst
import com.zalvono.activeinsight.util.LiveUtil
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ServerOverviewViewModel(private val mSessionManager: SessionManager,
                                   private val mDeviceRepository: DeviceRepository,
                                   private val mStringHelper: StringHelper)
    : ViewModel() {
    /**
     * A getter rather than a stored value, so each call uses the connection manager the session
     * holds at that moment.
     */
    private val mConnectionManager: ConnectionManager
        get() = mSessionManager.connectionManager
    private val mFetchFinishedEvent = LiveEvent<Boolean>()
    private val mRemoveFinishedEvent = LiveEvent<Boolean>()

    fun getDeviceOverviewInfo(deviceId: String): LiveData<DeviceOverviewInfo> {
        // The update event's value is ignored and only the device entity is passed on.
        return LiveUtil.combineLatest(mStringHelper.getUpdateLiveEvent(), mDeviceRepository.getDeviceInfo(deviceId)) { _, deviceEntity -> deviceEntity }
    }

    val fetchInfoFinished: LiveData<Boolean> get() = mFetchFinishedEvent

    val removeFinished: LiveData<Boolean> get() = mRemoveFinishedEvent

    fun fetchDeviceFullInfo(deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mFetchFinishedEvent.post(mDeviceRepository.fetchDeviceFullInfo(deviceId))
        }
    }

    fun fetchDeviceInfo(deviceId: String, vararg extraInfo: ApiConst.DeviceInfos) {
        viewModelScope.launch(Dispatchers.IO) {
            // The vararg is spread into a new array, so calling with no extras passes an empty
            // array.
            mFetchFinishedEvent.post(mDeviceRepository.fetchDeviceInfo(deviceId, arrayOf(*extraInfo)))
        }
    }

    fun removeDevice(deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mConnectionManager.removeDevice(deviceId)
            // Only the success flag is forwarded, and any other data in the result is dropped.
            mRemoveFinishedEvent.post(result.success)
        }
    }

    /**
     * The three dependencies are field-injected, so create fails on an uninitialized lateinit
     * property if it is called before injection.
     */
    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit internal var repository: DeviceRepository

        @Inject
        lateinit internal var sessionManager: SessionManager

        @Inject
        lateinit internal var stringHelper: StringHelper

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ServerOverviewViewModel(sessionManager, repository, stringHelper) as T
        }

    }
}
